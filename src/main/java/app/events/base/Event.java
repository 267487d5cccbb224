package app.events.base;

import app.events.visitor.EventVisitor;

/**
 * An event with a name that hands itself to the matching method of the visitor it is
 * dispatched to.
 */
public abstract class Event {

    private final String name;

    protected Event(String name) {
        this.name = name;
    }

    public abstract void dispatch(EventVisitor visitor);

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

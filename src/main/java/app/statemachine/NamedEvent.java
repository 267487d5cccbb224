/*
 * Base event that prints as its given name, which the state-machine debug logs use.
 */
package app.statemachine;

public abstract class NamedEvent implements app.scheduler.Event {
    private final String name;

    public NamedEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

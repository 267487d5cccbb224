// Stand-in for the chat SDK's appointment of its in-chat scheduler (renamed vendor SDK, no registry
// serves it): one appointment slot, the same as another of its id.
package model;

public class Appointment {
    private final String id;

    public Appointment(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Appointment && id.equals(((Appointment) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}

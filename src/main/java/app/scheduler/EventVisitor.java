/*
 * State contract with enter and exit hooks, used as the state type bound in StateHolder.
 */
package app.scheduler;

public interface EventVisitor {

    void enter();

    void exit();
}

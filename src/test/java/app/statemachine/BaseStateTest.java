/*
 * Checks the order of steps in BaseState.transitionAndSend. The old state is exited, the new one
 * entered, and then the event goes to the new state, which getState returns afterward.
 */
package app.statemachine;

import static org.junit.Assert.assertEquals;

import app.scheduler.EventVisitor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseStateTest {

    /**
     * A single log shared by every state and the event lambda, so the assertion can check the
     * order of all calls together.
     */
    private final List<String> calls = new ArrayList<>();

    private EventVisitor state(String name) {
        return new EventVisitor() {
            @Override
            public void enter() {
                calls.add("enter " + name);
            }

            @Override
            public void exit() {
                calls.add("exit " + name);
            }

            @Override
            public String toString() {
                // Returning the name makes the event lambda's "event at " + visitor read as "event
                // at busy".
                return name;
            }
        };
    }

    @Test
    public void transitionExitsTheOldStateAndEntersTheNewOne() {
        // The empty braces create an anonymous subclass of BaseState.
        BaseState machine = new BaseState("test") { };
        EventVisitor idle = state("idle");
        EventVisitor busy = state("busy");
        // setCurrentState adds no "enter idle" to the log, which is why the expected list begins
        // with "exit idle".
        machine.setCurrentState(idle);

        machine.transitionAndSend(busy, visitor -> calls.add("event at " + visitor));

        assertEquals(List.of("exit idle", "enter busy", "event at busy"), calls);
        assertEquals(busy, machine.getState());
    }
}

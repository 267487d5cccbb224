/*
 * Fixes Iterations.iterate's contract. It runs the action on an input and asks the second function
 * for the next input. It stops when that function returns null or after maxCount attempts, and
 * returns the last outcome.
 */
package app.retry;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class IterationsTest {

    @Test
    public void retriesWithTheNextInputUntilTheConditionStops() {
        List<Integer> seen = new ArrayList<>();
        String result = Iterations.iterate(5, 1,
                input -> {
                    seen.add(input);
                    return input >= 3 ? "done" : "failed";
                },
                (input, outcome) -> outcome.equals("done") ? null : input + 1);
        assertEquals("done", result);
        assertEquals(List.of(1, 2, 3), seen);
    }

    @Test
    public void stopsAfterMaxCountAttempts() {
        int[] attempts = {0};
        String result = Iterations.iterate(3, "x",
                input -> "attempt " + (++attempts[0]),
                (input, outcome) -> input);
        assertEquals(3, attempts[0]);
        assertEquals("attempt 3", result);
    }
}

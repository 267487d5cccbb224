/*
 * Checks ViewUtils.setDebouncedClickListener with a 500 ms interval. Two immediate clicks run the
 * action once. After the Robolectric system clock moves 600 ms, past the interval, a third click
 * runs it again. The one-element array lets the lambda change the count, and the lambda returns
 * Unit because the listener takes a Kotlin function.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class IntervalClickListenerTest {

    @Test
    public void clicksWithinTheIntervalRunTheActionOnce() {
        int[] clicks = {0};
        View view = new View(RuntimeEnvironment.getApplication());
        ViewUtils.setDebouncedClickListener(view, 500L, v -> {
            clicks[0]++;
            return kotlin.Unit.INSTANCE;
        });

        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}

/*
 * Checks that sending through a transport whose destination names an unregistered backend ends in
 * the send's failure callback, with an IllegalArgumentException that names the backend.
 */
package transport.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.transport.Encoding;
import app.transport.Sender;

@RunWith(RobolectricTestRunner.class)
public class TransportRuntimeTest {

    @Test
    public void anEventForABackendNobodyRegisteredFailsThroughItsCallback() throws Exception {
        TransportRuntime.initialize(RuntimeEnvironment.getApplication());
        // The destination's name "cct" is the backend looked up; nothing in this test registers a
        // backend under that name.
        Event destination = new Event() {
            @Override
            public String getName() {
                return "cct";
            }

            @Override
            public byte[] getExtras() {
                return null;
            }
        };
        // String::getBytes turns each String payload into the bytes sent under the "proto"
        // encoding.
        Sender<String> sender = TransportRuntime.getInstance().createTransport(destination)
                .create("logs", String.class, Encoding.of("proto"), String::getBytes);
        // The failure callback completes this future, so the test can wait for the reported error.
        CompletableFuture<Exception> failure = new CompletableFuture<>();
        sender.sendWithFailure(app.transport.Event.ofDefault("hello"), failure::complete);

        // If the callback never fires, get throws a TimeoutException after 30 seconds and the test
        // fails.
        Exception e = failure.get(30, TimeUnit.SECONDS);
        assertTrue(e instanceof IllegalArgumentException);
        assertEquals("Transport backend 'cct' is not registered", e.getMessage());
    }
}

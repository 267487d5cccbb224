/*
 * Callback contract for Android Message objects, plus a nested handler that ignores every message.
 */
package app.util2;

import android.os.Message;

public interface MessageHandler {

    void handle(Message message);

    class EmptyMessageHandler implements MessageHandler {
        @Override
        public void handle(Message message) {
        }
    }
}

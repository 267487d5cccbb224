// Stand-in for the chat SDK's messaging session id (renamed vendor SDK, no registry serves it):
// one id for the life of the process.
package app.util2;

import java.util.UUID;

public class AmsSession {
    private static final AmsSession instance = new AmsSession();
    private final String sessionId = UUID.randomUUID().toString();

    public static AmsSession getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}

// Stand-in for the chat SDK's container (renamed vendor SDK, no registry serves it): the current
// messaging session.
package core;

import session.AppSession;

public class AppContainer {
    private static final AppContainer instance = new AppContainer();
    private AppSession appSession;

    public static AppContainer getInstance() {
        return instance;
    }

    public AppSession getAppSession() {
        return appSession;
    }

    /** The session under the name the SDK's screens call it by. */
    public AppSession getController() {
        return appSession;
    }

    public void setAppSession(AppSession appSession) {
        this.appSession = appSession;
    }
}

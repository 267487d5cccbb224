// Stand-in for the chat SDK's messaging session (renamed vendor SDK, no registry serves it): one
// brand's consumer, its authentication and what the conversation screen shows first.
package bg;

import android.content.Context;

import com.evdedex.infra.c_2;

public class ChatSession {
    private final Context context;
    private final String brandId;
    private final String appId;
    private dg.a_2 profile;
    private gc.a_2 authParams;
    private c_2 viewParams;

    ChatSession(Context context, String brandId, String appId) {
        this.context = context;
        this.brandId = brandId;
        this.appId = appId;
    }

    public String getBrandId() {
        return brandId;
    }

    public dg.a_2 getProfile() {
        return profile;
    }

    public c_2 getViewParams() {
        return viewParams;
    }

    void setProfile(dg.a_2 profile) {
        this.profile = profile;
    }

    void connect(gc.a_2 authParams, c_2 viewParams) {
        this.authParams = authParams;
        this.viewParams = viewParams;
    }

    void reconnect(gc.a_2 authParams) {
        this.authParams = authParams;
    }

    void logout() {
        shutdown();
    }

    void shutdown() {
        authParams = null;
    }
}

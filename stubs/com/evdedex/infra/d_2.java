// Stand-in for the chat SDK's brand check under its minified name (renamed vendor SDK, no registry
// serves it): whether a brand is the one the SDK's running session serves, whose consumer and
// connection state are kept.
package com.evdedex.infra;

import core.AppContainer;
import session.AppSession;

public class d_2 {
    private static final d_2 instance = new d_2();

    public static d_2 b() {
        return instance;
    }

    public boolean a(String brandId) {
        AppSession session = AppContainer.getInstance().getAppSession();
        return session != null && session.getBrandId().equals(brandId);
    }
}

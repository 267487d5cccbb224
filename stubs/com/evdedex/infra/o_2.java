// Stand-in for the chat SDK's monitoring init params (renamed vendor SDK, no registry serves it).
package com.evdedex.infra;

public class o_2 {
    private final String appInstallId;

    public o_2(String appInstallId) {
        this.appInstallId = appInstallId;
    }

    public String getAppInstallId() {
        return appInstallId;
    }
}

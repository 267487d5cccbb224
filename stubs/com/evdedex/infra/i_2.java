// Stand-in for the chat SDK's init params (renamed vendor SDK, no registry serves it): brand,
// host app id, optional monitoring params and the init callback.
package com.evdedex.infra;

import hc.c_2;

public class i_2 {
    private final String brandId;
    private final String appId;
    private final o_2 monitoringParams;
    private final c_2 initCallback;

    public i_2(String brandId, String appId, c_2 initCallback) {
        this(brandId, appId, null, initCallback);
    }

    public i_2(String brandId, String appId, o_2 monitoringParams, c_2 initCallback) {
        this.brandId = brandId;
        this.appId = appId;
        this.monitoringParams = monitoringParams;
        this.initCallback = initCallback;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getAppId() {
        return appId;
    }

    public o_2 getMonitoringParams() {
        return monitoringParams;
    }

    public c_2 getInitCallback() {
        return initCallback;
    }
}

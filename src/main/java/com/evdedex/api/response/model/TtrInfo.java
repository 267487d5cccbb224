package com.evdedex.api.response.model;

import org.json.JSONObject;

/**
 * A model for time to response information.
 */
public class TtrInfo {
    public String ttrType;
    public int ttrValue;

    public TtrInfo(JSONObject jsonTtr) {
        ttrType = jsonTtr.optString("ttrType");
        // -1 marks a missing or non-numeric "value". ttrType becomes "" when missing.
        ttrValue = jsonTtr.optInt("value", -1);
    }
}

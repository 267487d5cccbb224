/*
 * Parses a relative path and a required queryParams object into SignedUrlParams, then logs the
 * expiry. getJSONObject throws JSONException when queryParams is absent, and a null argument
 * leaves both fields null.
 */
package app.response;

import com.evdedex.api.response.model.SignedUrlParams;

import evdedex.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TempUrl {
    private static final String TAG = "zb.b";
    public String relativePath;
    public SignedUrlParams tempUrl;

    public TempUrl(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null)
            return;

        relativePath = jsonObject.optString("relativePath");
        JSONObject tempUrlObject = jsonObject.getJSONObject("queryParams");
        tempUrl = new SignedUrlParams(tempUrlObject);
        Logger.INSTANCE.debug(TAG, "RELATIVE_PATH:"+relativePath +" EXPIRE_TIME:"+tempUrl.tempUrlExpires);
    }
}

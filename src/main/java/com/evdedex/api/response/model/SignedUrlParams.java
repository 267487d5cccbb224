/*
 * Carries the two signed-URL query values, temp_url_sig and temp_url_expires. It reads them from
 * JSON or from an existing Uri and appends them to a Uri.Builder.
 */
package com.evdedex.api.response.model;

import android.net.Uri;

import org.json.JSONObject;

/**
 * A model for SignedUrl params that are sent as query parameters.
 */
public class SignedUrlParams {
    public String tempUrlSig;
    public String tempUrlExpires;

    public SignedUrlParams(JSONObject jObject) {
        this.tempUrlSig = jObject.optString("temp_url_sig");
        this.tempUrlExpires = jObject.optString("temp_url_expires");
    }

    public SignedUrlParams(Uri uri) {
        // getQueryParameter returns null for an absent parameter, whereas the JSON constructor
        // gets empty text.
        this.tempUrlSig = uri.getQueryParameter("temp_url_sig");
        this.tempUrlExpires = uri.getQueryParameter("temp_url_expires");
    }

    public void appendTo(Uri.Builder builder) {
        builder.appendQueryParameter("temp_url_sig", tempUrlSig);
        builder.appendQueryParameter("temp_url_expires", tempUrlExpires);
    }
}

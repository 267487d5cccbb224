/*
 * Holds one cookie as URI text, name and value. It is built from a "uri=name=value" string or from
 * the three parts directly, and can be rebuilt from a Parcel. It can be written back to the same
 * three-part string, or to "name=value". addTo puts it into a java.net CookieStore under its URI.
 */
package com.lanrono.blinkandroid.service.components.manageaccount;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;

public class AuthCookie implements Parcelable {

    private static final String SEPARATOR = "=";

    /**
     * The raw text is kept alongside the parsed uri so that toPasswordString and the Parcel
     * write-out reproduce exactly what came in.
     */
    public final String uriText;
    public final String name;
    public final String value;
    public final URI uri;

    public AuthCookie(String rawCookieString) {
        // Expected format: uri=name=value
        String[] cookieString = rawCookieString.split(SEPARATOR, 3);
        // A string with no separator gives one part, so name and value are left empty; addTo then
        // adds nothing.
        if (cookieString.length < 2) {
            this.uriText = cookieString[0];
            this.name = "";
            this.value = "";
            // URI.create throws IllegalArgumentException when the text is not a valid URI, so a
            // malformed string fails construction.
            this.uri = URI.create(this.uriText);
            return;
        }
        this.uriText = cookieString[0];
        this.name = cookieString[1];
        // With exactly two parts, as in "u=sid", the value is empty rather than missing.
        this.value = cookieString.length > 2 ? cookieString[2] : "";
        this.uri = URI.create(this.uriText);
    }

    public AuthCookie(String uri, String name, String value) {
        this.uriText = uri;
        this.name = name;
        this.value = value;
        this.uri = URI.create(this.uriText);
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them; the two methods must
     * change together.
     */
    private AuthCookie(Parcel p) {
        this.uriText = p.readString();
        this.name = p.readString();
        this.value = p.readString();
        this.uri = URI.create(this.uriText);
    }

    public static final Parcelable.Creator<AuthCookie> CREATOR
        = new Parcelable.Creator<AuthCookie>() {
        @Override
        public AuthCookie createFromParcel(Parcel p) {
            return new AuthCookie(p);
        }

        @Override
        public AuthCookie[] newArray(int size) {
            return new AuthCookie[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(uriText);
        p.writeString(name);
        p.writeString(value);
    }

    public String toPasswordString() {
        // Inverse of the one-string constructor: the result parses back into the same three
        // fields.
        return uriText + SEPARATOR + name + SEPARATOR + value;
    }

    public String toCookieString() {
        return name + SEPARATOR + value;
    }

    public void addTo(CookieStore cookieStore) {
        // A cookie with no name, such as one parsed from a string with no separator, is skipped;
        // HttpCookie rejects an empty name.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        cookieStore.add(uri, new HttpCookie(name, value));
    }
}

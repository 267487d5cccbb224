/*
 * Bridges OkHttp's CookieJar to a java.net CookieManager. Cookies from each response are turned
 * into HttpCookie objects and added to the manager's store under the response URL. For each
 * request, the store's cookies for the request URL are turned back into OkHttp cookies.
 */
package com.lanrono.blinkandroid.util;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps OkHttp's cookies in the one CookieManager the app shares, so the session cookie the
 * server sets is sent with every later request.
 */
public class SingleCookieJar implements CookieJar {
    private final CookieManager mCookieManager;

    public SingleCookieJar(CookieManager cookieManager) {
        mCookieManager = cookieManager;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        URI uri = url.uri();
        for (Cookie cookie : cookies) {
            HttpCookie httpCookie = new HttpCookie(cookie.name(), cookie.value());
            httpCookie.setPath(cookie.path());
            httpCookie.setSecure(cookie.secure());
            httpCookie.setHttpOnly(cookie.httpOnly());
            if (cookie.persistent()) {
                // OkHttp keeps an absolute expiry in epoch milliseconds, while HttpCookie wants
                // seconds left. An expiry 5000 ms away gives 5, and one already past gives 0.
                // Session cookies keep HttpCookie's default of -1.
                httpCookie.setMaxAge(Math.max(0, (cookie.expiresAt() - System.currentTimeMillis()) / 1000));
            }
            mCookieManager.getCookieStore().add(uri, httpCookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (HttpCookie httpCookie : mCookieManager.getCookieStore().get(url.uri())) {
            Cookie.Builder builder = new Cookie.Builder()
                    .name(httpCookie.getName())
                    .value(httpCookie.getValue())
                    .domain(url.host());
            if (httpCookie.getSecure()) builder.secure();
            cookies.add(builder.build());
        }
        return cookies;
    }
}

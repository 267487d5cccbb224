/*
 * Decides whether a throwable is worth logging by comparing its class, and its direct cause's
 * class, against a fixed list of network, HTTP and Stripe exception types.
 */
package com.lanrono.blinkandroid.util;

import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.CardException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.internal.http2.StreamResetException;

import retrofit2.HttpException;

public class ErrorUtils {

    /**
     * Matching is by exact class, so SSLHandshakeException is listed even though it extends
     * SSLException, and a subclass of any listed type is still logged.
     */
    private static final Class[] IGNORED_EXCEPTIONS = new Class[]{
            UnknownHostException.class,
            SocketTimeoutException.class,
            SSLHandshakeException.class,
            ConnectException.class,
            SSLException.class,
            StreamResetException.class,
            HttpException.class,
            retrofit2.adapter.rxjava2.HttpException.class,
            APIConnectionException.class,
            CardException.class
    };

    // Exceptions of an ignored type, or caused directly by one, are not logged.
    public static boolean shouldExceptionBeLogged(final Throwable throwable) {
        for (Class ignoredException: IGNORED_EXCEPTIONS) {
            // Only the immediate cause is examined; a listed type wrapped two levels deep is still
            // logged. A throwable must be non-null.
            if (throwable.getClass() == ignoredException ||
                (throwable.getCause() != null && throwable.getCause().getClass() == ignoredException)) {
                return false;
            }
        }
        return true;
    }

}

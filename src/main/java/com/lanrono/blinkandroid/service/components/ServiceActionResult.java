/*
 * Holds the outcome of one ServiceAction. completed is false only when the work could not finish,
 * and statusCode then holds one of the negative local codes; otherwise statusCode is the HTTP
 * status.
 */
package com.lanrono.blinkandroid.service.components;

import android.os.Bundle;

public class ServiceActionResult {
    public static final int STATUS_CODE_OK = 200;
    /**
     * Local failure codes are negative, so they never collide with HTTP status codes such as 200
     * or 404.
     */
    public static final int STATUS_CODE_FAILED_TO_CONNECT = -1;
    public static final int STATUS_CODE_INVALID_ARGUMENTS = -2;
    public static final int STATUS_CODE_UNEXPECTED_EXCEPTION = -3;

    public final boolean completed;
    public final int statusCode;
    public final String reasonPhrase;
    public final Bundle result;

    public ServiceActionResult(boolean completed, int statusCode, String reasonPhrase, Bundle result) {
        this.completed = completed;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.result = result;
    }
}

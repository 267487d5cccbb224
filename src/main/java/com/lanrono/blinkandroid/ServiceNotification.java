package com.lanrono.blinkandroid;

import android.content.Context;
import android.os.Bundle;

import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.service.components.ServiceAction;

/**
 * The outcome of one service action as its listeners get it: the request id the AppController
 * returned for it, the HTTP status (or a negative local failure code) and the action's arguments
 * with what it added to them.
 */
public class ServiceNotification {
    public final Context context;
    public final String reqId;
    public final int actionCode;
    public final int statusCode;
    public final String reasonPhrase;
    public final Bundle args;

    public ServiceNotification(Context context, String reqId, int actionCode, int statusCode,
                               String reasonPhrase, Bundle args) {
        this.context = context;
        this.reqId = reqId;
        this.actionCode = actionCode;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.args = args;
    }

    /** The error body the server sent, or null. */
    public BlinkApiError getError() {
        return (BlinkApiError) args.getSerializable(ServiceAction.RESULT_ERROR);
    }

    /** The message for a failure that brought no error text of its own. */
    public String getGenericErrorString(Context context) {
        return context.getString(R.string.generic_request_error);
    }

    public long getRequestTime() {
        return args.getLong(ServiceAction.REQUEST_TIMESTAMP);
    }
}

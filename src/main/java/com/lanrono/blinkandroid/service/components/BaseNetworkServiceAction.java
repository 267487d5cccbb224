/*
 * Runs one OkHttp request that a subclass builds and turns its outcome into a ServiceActionResult.
 * doAction asks createRequest for a builder, optionally cancels earlier requests and tags the new
 * one, then executes it through AppManager. A 2xx reply goes to onSuccess and any other reply goes
 * to onError, which by default parses the body as a BlinkApiError into the arguments bundle. Every
 * result carries that same bundle, so the hooks report data by writing into it.
 */
package com.lanrono.blinkandroid.service.components;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.managers.AppManager;
import com.squareup.moshi.JsonDataException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;

public abstract class BaseNetworkServiceAction extends ServiceAction {
    private static final int NETWORK_ARTIFICIAL_WAIT_MS = 1000;

    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle arguments) {
        Request request;

        try {
            Request.Builder builder = createRequest(arguments);
            if (cancelPriorRequests()) {
                // Cancelling happens before the new request is built or tagged, so the new request
                // can never be among those cancelled.
                AppManager.cancelRequests(this);
                builder.tag(this);
            }
            request = builder.build();
        } catch (IOException e) {
            // Nothing has been sent yet, so a failure inside createRequest is reported as
            // incomplete with STATUS_CODE_INVALID_ARGUMENTS (-2).
            return incompleteResult(ServiceActionResult.STATUS_CODE_INVALID_ARGUMENTS,
                    "Fail to serialize request.", arguments);
        }

        try {
            SystemClock.elapsedRealtime();
            Response response = AppManager.executeRequest(request);
            if (response.isSuccessful()) {
                onSuccess(arguments, request, response);
                // Any 2xx is reported as 200 with a null reason, so a 201 or 204 reply also yields
                // STATUS_CODE_OK.
                return completedResult(ServiceActionResult.STATUS_CODE_OK, null, arguments);
            } else {
                // The raw OkHttp response is wrapped as a Retrofit error response so onError can
                // use the Retrofit converter; the HTTP code and message, such as 404 and "Not
                // Found", become the completed result.
                onError(arguments, retrofit2.Response.error(response.body(), response));
                return completedResult(response.code(), response.message(), arguments);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException thrown by onSuccess or onError while reading the body also lands here
            // and is reported as a connection failure with code -1.
            return incompleteResult(ServiceActionResult.STATUS_CODE_FAILED_TO_CONNECT,
                    "Failed to connect to the internet", arguments);
        }
    }

    protected abstract Request.Builder createRequest(Bundle arguments) throws IOException;

    protected abstract void onSuccess(Bundle arguments, Request request, Response response) throws IOException;

    protected void onError(Bundle arguments, retrofit2.Response response) throws IOException {
        try {
            Converter converter = AppManager.getRetrofit().responseBodyConverter(BlinkApiError.class,
                    new Annotation[0]);
            BlinkApiError error = (BlinkApiError) converter.convert(response.errorBody());
            arguments.putSerializable(RESULT_ERROR, error);
        } catch (JsonDataException | EOFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses override this to return true when a new run should cancel requests tagged by
     * earlier runs of this action.
     */
    protected boolean cancelPriorRequests() {
        return false;
    }

}

/*
 * Runs one Retrofit call and maps its outcome to a ServiceActionResult, following the same success
 * and error split as the OkHttp-based base class. onPreExecute runs first, then createCall builds
 * a Call from the shared BlinkApiService, which may first cancel earlier calls. The call then
 * executes synchronously on the calling thread, and its parsed body goes to onSuccess or the whole
 * response goes to onError. Results return the arguments bundle that the hooks fill in.
 */
package com.lanrono.blinkandroid.service.components;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.managers.AppManager;
import com.lanrono.blinkandroid.service.BlinkApiService;
import com.squareup.moshi.JsonDataException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;

public abstract class BaseRetrofitServiceAction<T> extends ServiceAction {
    @NonNull
    @Override
    public ServiceActionResult doAction(Bundle arguments) {

        // This hook runs outside the try block, so an exception it throws is not turned into a
        // result and propagates to the caller.
        onPreExecute();

        try {
            BlinkApiService service = AppManager.getApiService();
            Call<T> call = createCall(service, arguments);

            if (cancelPriorRequests()) {
                // The call is handed over before execute(), so any cancellation AppManager
                // performs happens before this call starts.
                AppManager.cancelPreviousCalls(call);
            }

            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                // With Retrofit the body can be null on a 2xx reply that has no content, such as a
                // 204, so onSuccess must accept null.
                onSuccess(arguments, response.body());
                return completedResult(ServiceActionResult.STATUS_CODE_OK, null, arguments);
            } else {
                onError(arguments, response);
                return completedResult(response.code(), response.message(), arguments);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Only execute() and onError can throw IOException here, and both cases are reported
            // as a connection failure with code -1.
            return incompleteResult(ServiceActionResult.STATUS_CODE_FAILED_TO_CONNECT,
                    "Failed to connect to the internet", arguments);
        }
    }

    public abstract Call<T> createCall(BlinkApiService service, Bundle arguments);

    protected abstract void onSuccess(Bundle arguments, T body);

    protected void onError(Bundle arguments, Response response) throws IOException {
        try {
            Converter converter = AppManager.getRetrofit().responseBodyConverter(BlinkApiError.class,
                    new Annotation[0]);
            BlinkApiError error = (BlinkApiError) converter.convert(response.errorBody());
            arguments.putSerializable(RESULT_ERROR, error);
        } catch (JsonDataException | EOFException e) {
            e.printStackTrace();
        }
    }

    protected void onPreExecute() {

    }

    protected boolean cancelPriorRequests() {
        return false;
    }

}

/*
 * Adapts Retrofit service calls into RxJava 2 types that run the request on the io scheduler,
 * deliver results on the Android main thread and turn HTTP error responses into
 * ApiManager.ApiErrorException. The factory hands adapter creation to a stock
 * RxJava2CallAdapterFactory and wraps each adapter it returns. The wrapper then composes a
 * per-type transformer onto the adapted stream. Every transformer routes errors through
 * handleApiError, which parses the error body with Moshi adapters built once in the constructor
 * and reports loggable errors to CrashUtil.
 */
package com.lanrono.blinkandroid.util;

import android.support.annotation.Nullable;

import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.models.ApiError;
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse;
import com.lanrono.blinkandroid.models.LegacyApiError;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

/**
 * Wraps around the RxJava2CallAdapterFactory so we can handle main thread juggling in one place
 */
public class RxThreadingCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Delegate that builds the actual reactive adapters. Because it is created with the io
     * scheduler, each adapted call subscribes off the main thread, and only the observeOn in the
     * transformers brings results back.
     */
    private final RxJava2CallAdapterFactory original =
            RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    /**
     * Parses the current error envelope, whose error object carries a message and validation
     * errors; it is built once and shared by all calls.
     */
    private final JsonAdapter<GenericApiResponse<String>> errorAdapter;
    /**
     * Fallback parser for error bodies in the older shape, used when the envelope has no error
     * object or the body does not fit it.
     */
    private final JsonAdapter<LegacyApiError> legacyErrorAdapter;

    /**
     * Private, so instances come only from create().
     */
    private RxThreadingCallAdapterFactory() {
        final Moshi moshi = new Moshi.Builder().build();
        errorAdapter = moshi.adapter(
                Types.newParameterizedType(GenericApiResponse.class, String.class));
        legacyErrorAdapter = moshi.adapter(LegacyApiError.class);
    }

    @Override
    @Nullable
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate returns null for return types it does not handle, and passing null back
        // lets Retrofit try its next registered adapter factory.
        final CallAdapter adapter = original.get(type, annotations, retrofit);
        if (adapter != null) {
            return new RxCallAdapterWrapper<>(adapter);
        }
        return null;
    }

    public static CallAdapter.Factory create() {
        return new RxThreadingCallAdapterFactory();
    }

    /**
     * Inner, non-static class so the transformers can reach the enclosing factory's handleApiError
     * and Moshi adapters.
     */
    private class RxCallAdapterWrapper<T> implements CallAdapter<T, Object> {
        private final CallAdapter<T, Object> wrapped;

        public RxCallAdapterWrapper(CallAdapter<T, Object> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Retrofit uses this type to choose the response body converter, so it must stay the
            // delegate's type.
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<T> call) {
            // The delegate has already picked the reactive type from the service method's return
            // type, and this only inspects the result; anything outside the five types is returned
            // unchanged.
            Object result = wrapped.adapt(call);
            if (result instanceof Observable) {
                return ((Observable) result).compose(observableTransformer());
            } else if (result instanceof Flowable) {
                return ((Flowable) result).compose(flowableTransformer());
            } else if (result instanceof Single) {
                return ((Single) result).compose(singleTransformer());
            } else if (result instanceof Maybe) {
                return ((Maybe) result).compose(maybeTransformer());
            } else if (result instanceof Completable) {
                return ((Completable) result).compose(completableTransformer());
            }
            return result;
        }
    }

    private <T> ObservableTransformer<T, T> observableTransformer() {
        // observeOn comes before onErrorResumeNext, so the error reaches handleApiError on the
        // main thread. The mapped throwable is re-emitted as a terminal error, so no error is
        // swallowed; the other four transformers follow the same pattern.
        return observable -> observable.observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext((Throwable throwable) -> Observable.error(handleApiError(throwable)));
    }

    private <T> FlowableTransformer<T, T> flowableTransformer() {
        return flowable -> flowable.observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext((Throwable throwable) -> Flowable.error(handleApiError(throwable)));
    }

    private <T> SingleTransformer<T, T> singleTransformer() {
        return t -> t.observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Single.error(handleApiError(throwable)));
    }

    private <T> MaybeTransformer<T, T> maybeTransformer() {
        return t -> t.observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext((Throwable throwable) -> Maybe.error(handleApiError(throwable)));
    }

    private <T> CompletableTransformer completableTransformer() {
        return t -> t.observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> Completable.error(handleApiError(throwable)));
    }

    /**
     * Returns either a new ApiErrorException or the throwable it was given, and the stream fails
     * with whichever comes back. For example, a 422 response whose body has an error object
     * becomes ApiErrorException(422, path, ApiError(message, validationErrors)). A 500 response
     * whose body lacks an error object is parsed again with the legacy adapter. Non-HTTP failures
     * pass through unchanged but still reach the logging decision.
     */
    private Throwable handleApiError(Throwable err) {
        // all api error responses are parsed here and converted to ApiErrorException
        final Throwable originalErr = err;
        if (err instanceof HttpException) {
            try {
                retrofit2.Response<?> response = ((HttpException) err).response();
                // The body is read once into a string, since an OkHttp response body can be
                // consumed only once, and both parse attempts reuse it.
                String body = response.errorBody().string();
                String path = null;
                try {
                    // The path only adds context to crash reports, so failing to read it must not
                    // stop the error conversion.
                    path = response.raw().request().url().encodedPath();
                } catch (Exception e) {
                    // path stays null
                }
                try {
                    GenericApiResponse<String> genericApiResponse = errorAdapter.fromJson(body);
                    // A body that parses as the envelope but has no error object is treated as a
                    // legacy error body.
                    if (genericApiResponse.getError() == null) {
                        ApiError parsedError = tryParseLegacyApiError(body);
                        err = new ApiManager.ApiErrorException(response.code(), path, parsedError);
                    } else {
                        err = new ApiManager.ApiErrorException(response.code(), path, new ApiError(genericApiResponse.getError().getMessage(),
                                genericApiResponse.getError().getValidationErrors()));
                    }
                } catch (JsonDataException e) {
                    ApiError parsedError = tryParseLegacyApiError(body);
                    err = new ApiManager.ApiErrorException(response.code(), path, parsedError);
                }
                Timber.d("handleApiError(): err = [%s]", err.getMessage());
            } catch (IOException e) {
                Timber.e(e, "handleApiError(): ");
            }
        } else {
            Timber.d("handleApiError(): Not a HttpException, but: %s", err.getClass());
        }
        // ErrorUtils decides which errors are reported, and API errors carry their request path as
        // extra context in the report.
        if (ErrorUtils.shouldExceptionBeLogged(err)) {
            if (err instanceof ApiManager.ApiErrorException) {
                CrashUtil.logException(err, "Api Path: " + ((ApiManager.ApiErrorException) err).getPath());
            } else {
                CrashUtil.logException(err);
            }
        } else {
            Timber.d("handleApiError(): Not logging %s", originalErr.getClass());
        }

        return err;
    }

    /**
     * Reads the legacy body and keeps only its error value as the ApiError; the caller supplies
     * the HTTP code and path.
     */
    private ApiError tryParseLegacyApiError(String err) throws IOException {
        LegacyApiError responseErr = legacyErrorAdapter.fromJson(err);
        return new ApiError(responseErr.getError());
    }
}

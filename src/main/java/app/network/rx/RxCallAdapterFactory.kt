package app.network.rx

import app.events.Event
import app.events.EventBus
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Wraps RxJava2CallAdapterFactory: calls run on the io scheduler, and an HTTP error whose body is
 * an API error ({"error": {...}}) reaches subscribers as the matching BlinkError; a 401 on the user
 * endpoint also posts Event.Empty, the end of the session.
 */
class RxCallAdapterFactory private constructor(private val eventBus: EventBus) : CallAdapter.Factory() {

    private val original = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

    private val errorAdapter: JsonAdapter<GenericApiResponse<Any>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(GenericApiResponse::class.java, Any::class.java))

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val adapter = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = adapter.responseType()

            override fun adapt(call: Call<Any>): Any = when (val result = adapter.adapt(call)) {
                is Single<*> -> result.onErrorResumeNext { Single.error(toBlinkError(it)) }
                is Completable -> result.onErrorResumeNext { Completable.error(toBlinkError(it)) }
                is Observable<*> -> result.onErrorResumeNext { t: Throwable -> Observable.error(toBlinkError(t)) }
                is Flowable<*> -> result.onErrorResumeNext { t: Throwable -> Flowable.error(toBlinkError(t)) }
                is Maybe<*> -> result.onErrorResumeNext { t: Throwable -> Maybe.error(toBlinkError(t)) }
                else -> result
            }
        }
    }

    /**
     * An HttpException becomes a BlinkError chosen by the body's error_type; a body that is not an
     * API error gives a CommonError with the status code. Other errors pass through as they are.
     */
    fun toBlinkError(throwable: Throwable): Throwable {
        if (throwable !is HttpException) return throwable
        val code = throwable.code()
        // A 401 on the user endpoint means the session has ended: the screens go back to a start.
        if (code == 401 && throwable.response()?.raw()?.request?.url?.encodedPath?.endsWith("v2/user") == true) eventBus.post(Event.Empty)
        val error = runCatching {
            throwable.response()?.errorBody()?.string()?.let { errorAdapter.fromJson(it)?.error }
        }.getOrNull() ?: return BlinkError.CommonError(throwable.message(), code, null)
        val message = error.platformMessage?.text ?: error.message
        @Suppress("UNCHECKED_CAST")
        val methods = error.verificationMethods as? Map<String, String>
        return when (error.errorType) {
            "mfa_challenge" -> BlinkError.MfaChallengeError(message, code, methods)
            "mfa_verify" -> BlinkError.MfaVerifyError(message, code, methods)
            "expired_password" -> BlinkError.ExpiredPasswordError(message, code)
            "too_many_attempts" -> BlinkError.TooManyAttemptsError(message, code)
            else -> if (error.platformMessage != null) {
                BlinkError.MessageError(message, error.platformTitle?.text, code, error.errorType, null)
            } else {
                BlinkError.CommonError(message, code, error.code)
            }
        }
    }

    companion object {
        fun create(eventBus: EventBus): CallAdapter.Factory = RxCallAdapterFactory(eventBus)
    }
}

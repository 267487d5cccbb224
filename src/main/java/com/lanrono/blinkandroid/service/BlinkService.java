/*
 * Runs service actions off the main thread and reports their results back to callers. Work arrives
 * either as a started-service intent, whose action string selects the ServiceAction, or as a
 * message to the bound Messenger, whose arg1 is the action code. Each request becomes an
 * ExecutionRunnable on a cached thread pool. Its result is posted to the main looper and delivered
 * through a BlinkServiceResponder or a reply Messenger. Started requests are tracked by start id,
 * so the service stops itself only after every one has finished. onCreate builds the shared OkHttp
 * client, cookie handling and Retrofit API that actions reach through the getters.
 */
package com.lanrono.blinkandroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;

import app.network.config.ServerUrl;
import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.api.BlinkAPI;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.util.CrashUtil;
import com.lanrono.blinkandroid.util.NetworkUtil;
import com.lanrono.blinkandroid.util.SingleCookieJar;
import com.lanrono.blinkandroid.util.log.SLog;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public class BlinkService extends Service {

	/**
	 * Extra key for the parcelable BlinkServiceCallback that supplies the responder of a started
	 * request.
	 */
	public static final String EXTRA_CALLBACK = "ibinder";
	public static final String EXTRA_ACTION_CODE = "action_code";
	public static final String EXTRA_RESPONSE_CODE = "resp_code";
	public static final String EXTRA_REASON_PHRASE = "reason_phrase";
	public static final String EXTRA_REQUEST_ID = "rid";

	/**
	 * Created during field initialization on the thread that constructs the service, so incoming
	 * messages run on that thread's looper.
	 */
	private final Handler mServiceHandler = new BlinkServiceHandler(this);
	private final Messenger mMessenger = new Messenger(mServiceHandler);
	/**
	 * Result runnables are posted here, so responders and attemptStop run on the main thread and
	 * share mStartIds without locking.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private CookieManager mCookieManager;
	private OkHttpClient mHttpClient;
	private Retrofit mRetrofit;
	private BlinkApiService mApiService;
	protected ExecutorService mExecutor;
	/**
	 * Maps each start id to whether its action has finished, kept in insertion order.
	 */
	private LinkedHashMap<Integer, Boolean> mStartIds;

	@Override
	public IBinder onBind(Intent intent) {
		return mMessenger.getBinder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public BlinkApiService getApiService() {
		return mApiService;
	}

	public Retrofit getRetrofit() { return mRetrofit; }

	@Override
	public void onCreate() {
		super.onCreate();

		mCookieManager = BlinkSession.get(this).getCookieManager();
		// Accepts cookies from every host into the session's cookie manager, which backs the
		// OkHttp cookie jar below.
		mCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

		// implement okhttp3
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
				.cookieJar(new SingleCookieJar(mCookieManager))
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS);
		// Application interceptor applied to every call made through mHttpClient, including
		// executeRequest.
		httpClientBuilder.addInterceptor(
				new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						Request original = chain.request();
						Request.Builder requestBuilder = original.newBuilder();

						// Appends platform, app, version code and device UUID query parameters to
						// each request URL.
						HttpUrl originalHttpUrl =  original.url();
						// add default params
						HttpUrl.Builder httpUrlBuilder = originalHttpUrl.newBuilder()
								.addQueryParameter("c_platform", "android")
								.addQueryParameter("c_app", "rx")
								.addQueryParameter("c_version", BlinkAPI.getVersionCodeString(BlinkService.this))
								.addQueryParameter("c_uuid", BlinkAPI.getUUID(BlinkService.this));

						AuthCookie cookie = BlinkSession.get(BlinkService.this).getSessionTokenCookie();
						if (cookie != null) {
							// header() replaces any Cookie header already on the request with the
							// stored session token cookie.
							requestBuilder.header("Cookie", cookie.toCookieString());
						}
						Request request = requestBuilder.url(httpUrlBuilder.build()).build();

						return chain.proceed(request);
					}
				}
		);

		mHttpClient = httpClientBuilder.build();

		// NullPrimitiveAdapter turns JSON null for int, boolean and double into 0, false and 0
		// instead of failing.
		Moshi moshi = new Moshi.Builder()
				.add(new NullPrimitiveAdapter()) // build in custom type adapter for primitive types
				.build();

		// validateEagerly checks every BlinkApiService method when create() runs, so a malformed
		// declaration fails in onCreate, not on first use.
		mRetrofit = new Retrofit.Builder()
				.baseUrl(ServerUrl.of("https://api.rx-service.example/"))
				.addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
				.client(mHttpClient)
				.validateEagerly(true)
				.build();

		mApiService = mRetrofit.create(BlinkApiService.class);

		// A cached pool grows a thread per concurrent action and reuses idle ones.
		mExecutor = Executors.newCachedThreadPool();
		mStartIds = new LinkedHashMap<>(50, 50f);
	}

	/**
	 * Marks the start id done and stops the service only once every tracked id is done; e.g. with
	 * ids 3 and 4, finishing 3 leaves {3:true, 4:false} and returns, then finishing 4 calls
	 * stopSelf(3) and stopSelf(4).
	 */
	private void attemptStop(int startId) {
		mStartIds.put(startId, true);
		for (Map.Entry<Integer, Boolean> entry : mStartIds.entrySet()) {
			if (!entry.getValue()) {
				return;
			}
		}

		// stopSelf(int) stops the service only when the id is the most recent start id, so issuing
		// all of them lets the newest one take effect.
		for (Integer id : mStartIds.keySet()) {
			stopSelf(id);
		}
		// Clearing resets tracking for later start commands.
		mStartIds.clear();
	}

	/**
	 * Runs synchronously on the calling thread through the same client, interceptor and cookies,
	 * so it blocks until the response arrives.
	 */
	public Response executeRequest(Request request) throws IOException{
		return mHttpClient.newCall(request).execute();
	}

	public CookieStore getCookieStore() {
		return mCookieManager.getCookieStore();
	}

	/**
	 * Scans every URI in the cookie store; if several hold session_token, the last one seen wins,
	 * and null is returned when none does.
	 */
	public AuthCookie getAuthCookieFromCookieStore() {
		AuthCookie authCookie = null;
		CookieStore cs = getCookieStore();
		List<URI> uris = cs.getURIs();
		for (URI uri: uris) {
			List<HttpCookie> cookies = cs.get(uri);
			SLog.d("cookie size: " + cookies.size());
			for (HttpCookie cookie: cookies) {
				SLog.d(cookie.getName());
				if ("session_token".equals(cookie.getName())) {
					SLog.i("Uri: {}", uri);
					authCookie = new AuthCookie(
							uri.toString(), cookie.getName(), cookie.getValue());
					SLog.i("Cookie: {}", cookie.getName());
				}
			}
		}

		return authCookie;
	}

	public void cancelRequests(Object tag) {
		NetworkUtil.cancelCallWithTag(mHttpClient, tag);
	}

	public void cancelPreviousCalls(Call call) {
		NetworkUtil.cancelCallWithParams(mHttpClient, call);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent is ignored, and START_NOT_STICKY is still returned.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			BlinkServiceCallback cb = intent.getParcelableExtra(EXTRA_CALLBACK);
			BlinkServiceResponder responder = cb != null ? cb.getResponder() : null;

			// Missing extras throw before any work is queued or tracked.
			if (bundle == null) {
				throw new IllegalArgumentException("Intent must contain extras: " + intent);
			}

			// The action is found from intent.getAction(), and replies go to the callback's
			// responder if present.
			mExecutor.execute(new ExecutionRunnable(startId, bundle, responder, intent));
			// Recorded after queuing, but before attemptStop can see this id: both run on the main
			// looper, and the result is posted there.
			mStartIds.put(startId, false);
		}

		// START_NOT_STICKY means the system will not recreate the service with a null intent after
		// killing it.
		return START_NOT_STICKY;
	}

	private void handleMessage(Message msg) {
		// Sets the app class loader so parcelable values in the message bundle can be
		// unmarshalled.
		msg.getData().setClassLoader(getClassLoader());
		// Bound requests use arg1 as the action code and start id 0, so they never take part in
		// attemptStop.
		mExecutor.execute(new ExecutionRunnable(msg.arg1, msg.getData(), msg.replyTo));
	}

	/**
	 * Runs one action on a pool thread, then posts its result to the main thread for delivery.
	 */
	private class ExecutionRunnable implements Runnable {

		private final int mStartId;
		private final Bundle mBundle;
		private final BlinkServiceResponder mResponder;
		private final Messenger mMessenger;
		private final ServiceAction mAction;
		private final int mActionCode;

		/**
		 * Started-service form, with the action chosen by intent action string and action code -1.
		 */
		public ExecutionRunnable(int startId, Bundle bundle, BlinkServiceResponder responder, Intent intent) {
			this(startId, bundle, responder, null,
					BlinkApplication.get().actionMapProvider().getAction(intent.getAction()), -1);
		}

		/**
		 * Messenger form, with the action chosen by numeric code and start id 0.
		 */
		public ExecutionRunnable(int actionCode, Bundle bundle, Messenger mesenger) {
			this(0, bundle, null, mesenger,
					BlinkApplication.get().actionMapProvider().getAction(actionCode), actionCode);
		}

		private ExecutionRunnable(int startId, Bundle bundle, BlinkServiceResponder responder,
								  Messenger mesenger, ServiceAction action, int actionCode) {
			mStartId = startId;
			mBundle = bundle;
			mResponder = responder;
			mMessenger = mesenger;
			mAction = action;
			mActionCode = actionCode;
		}

		@Override
		public void run() {
			ServiceActionResult result;

			// Lowers this pool thread to background priority for the rest of the run.
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

			if (mAction != null) {
				SLog.i("Executing service action {} - {}", mAction.getName(), mActionCode);
			}

			// Any Throwable from the action becomes a failed result with status -3 and the
			// exception's localized message.
			try {
				result = mAction.doAction(mBundle);
			} catch (Throwable e) {
				if (mAction != null) {
					SLog.e("Failed to execute service action {}.", mAction.getName(), e);
				}
				result = new ServiceActionResult(false, -3,
						e.getLocalizedMessage(), mBundle);
			}

			int statusCode = result.statusCode;
			String reasonPhrase = result.reasonPhrase;

			Runnable responderRunnable = null;
			// A responder is preferred, then a reply Messenger. With neither, a ResponderRunnable
			// with a null responder is still posted so start-id tracking completes.
			if (mResponder != null) {
				responderRunnable = new ResponderRunnable(
						mResponder, mActionCode, statusCode, reasonPhrase, mBundle, mStartId);
			} else if (mMessenger != null) {
				responderRunnable = new MessengerResponderRunnable(
						mMessenger, mActionCode, statusCode, reasonPhrase, mBundle, mStartId);
			} else {
				responderRunnable = new ResponderRunnable(
						null, mActionCode, statusCode, reasonPhrase, mBundle, mStartId);
			}

			if (responderRunnable != null) {
				mMainHandler.post(responderRunnable);
			}
		}
	}

	/**
	 * Delivers a result to a BlinkServiceResponder on the main thread, then updates start-id
	 * tracking.
	 */
	private class ResponderRunnable implements Runnable {

		private final BlinkServiceResponder mResponder;
		private final int mActionCode;
		private final int mStatusCode;
		private final String mReasonPhrase;
		private final Bundle mBundle;
		private final int mStartId;

		public ResponderRunnable(BlinkServiceResponder responder, int actionCode, int statusCode,
								 String reasonPhrase, Bundle bundle, int startId) {
			mResponder = responder;
			mActionCode = actionCode;
			mStatusCode = statusCode;
			mReasonPhrase = reasonPhrase;
			mBundle = bundle;
			mStartId = startId;
		}

		@Override
		public void run() {
			if (mResponder != null) {
				mResponder.onServiceResponse(mActionCode, mStatusCode, mReasonPhrase, mBundle);
			}

			// Only started requests have a positive start id. Bound requests pass 0 and skip this.
			if (mStartId > 0) attemptStop(mStartId);
		}
	}

	/**
	 * Delivers a result as a Message to the client's reply Messenger, then updates start-id
	 * tracking.
	 */
	private class MessengerResponderRunnable implements Runnable {

		private final Messenger mResponder;
		private final int mActionCode;
		private final int mStatusCode;
		private final String mReasonPhrase;
		private final Bundle mBundle;
		private final int mStartId;

		public MessengerResponderRunnable(Messenger responder, int actionCode, int statusCode,
								 String reasonPhrase, Bundle bundle, int startId) {
			mResponder = responder;
			mActionCode = actionCode;
			mStatusCode = statusCode;
			mReasonPhrase = reasonPhrase;
			mBundle = bundle;
			mStartId = startId;
		}

		@Override
		public void run() {

			if (mResponder != null) {
				// The reply carries the action code in what and the status code in arg1.
				Message msg = new Message();
				msg.what = mActionCode;
				msg.arg1 = mStatusCode;
				Bundle b = msg.getData();
				b.putString(EXTRA_REASON_PHRASE, mReasonPhrase);
				// Copied after the reason phrase, so a reason_phrase key in the action's bundle
				// overwrites it.
				b.putAll(mBundle);
				try {
					mResponder.send(msg);
				} catch (Exception e) {
					// Send failures are logged and not rethrown, so start-id tracking below still
					// runs.
					CrashUtil.logException(e, "Error sending service response");
				}
			}

			if (mStartId > 0) attemptStop(mStartId);
		}
	}

	private static class BlinkServiceHandler extends Handler {

		/**
		 * A weak reference keeps pending messages from holding the service alive; messages that
		 * arrive after collection are dropped.
		 */
		private final WeakReference<BlinkService> mService;

		private BlinkServiceHandler(BlinkService service) {
			mService = new WeakReference<>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			BlinkService service = mService.get();
			if (service != null) {
				service.handleMessage(msg);
			}
		}
	}

	@Retention(RetentionPolicy.RUNTIME)
	@interface Nullable {}


	// To handle primitive types being null
	private class NullPrimitiveAdapter {
		@FromJson
		public int intFromJson(@Nullable Integer intValue) {
			return intValue == null ? 0 : intValue ;
		}
		@FromJson
		public boolean booleanFromJson(@Nullable Boolean booleanValue) {
			return booleanValue == null ? false : booleanValue ;
		}
		@FromJson
		public double doubleFromJson(@Nullable Double doubleValue) {
			return doubleValue == null ? 0 : doubleValue ;
		}
	}
}

/*
 * Runs a ServiceAction's doAction off the main thread and turns its outcome into events on the
 * default EventBus. execute wraps the action in an Observable that computes on an io thread,
 * delivers on the main thread, converts any thrown error into a result with status -3, and then
 * routes the result: a 401 from any action other than login or logout posts a SessionExpiredEvent,
 * an exception result posts a ServiceExceptionEvent, and every other result goes to the action's
 * own listeners. init must run with a Context before results are routed, since those notifications
 * carry the stored application context.
 */
package com.lanrono.blinkandroid.service;

import android.content.Context;
import android.os.Bundle;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionResult;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LoginServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LogoutServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.SessionExpiredEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

/**
 * Executes a {@link ServiceAction}, and handles user log out.
 */
public class ServiceActionExecutor {
    private static EventBus sEventBus;

    /**
     * Null until init is called; a ServiceNotification built before then gets a null context.
     */
    private static Context sContext;

    static {
        sEventBus = EventBus.getDefault();
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Cold: nothing runs until subscription, and each subscriber runs doAction again and routes
     * its own result. A null from doAction fails the map with a NullPointerException, which also
     * becomes a -3 result. onErrorReturn sits after observeOn, so errors are converted and routed
     * on the main thread.
     */
    public static Observable<ServiceActionResult> execute(final ServiceAction action, final Bundle args) {
        return Observable.just(action)
                .map(a -> a.doAction(args))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(e -> {
                    Timber.e(e, "Service action %s errored: %s", action.getName(), e.toString());
                    // -3 marks a result produced from an exception
                    return new ServiceActionResult(false, -3, e.getLocalizedMessage(), args);
                })
                .map(result -> {
                    int statusCode = result.statusCode;

                    // A session-ending 401 posts only a session-expired event. Neither listeners nor
                    // the exception event are notified in that case.
                    if (isLoggedOut(action, statusCode)) {
                        sEventBus.post(new SessionExpiredEvent());
                    } else {
                        Timber.i("Service action %s notified.", action.getName());
                        if (statusCode == -3) {
                            sEventBus.post(new ServiceExceptionEvent(action.getClass(), result.result, null));
                        } else {
                            // The request id comes from the result's bundle under
                            // EXTRA_REQUEST_ID; the third argument is always 0.
                            action.notifyListeners(sEventBus, new ServiceNotification(sContext, result.result.getString(BlinkService.EXTRA_REQUEST_ID), 0, statusCode, result.reasonPhrase, result.result));
                        }

                        Timber.i("Service action %s completed.", action.getName());
                    }
                    return result;
                });
    }

    public static boolean isLoggedOut(ServiceAction action, int statusCode) {
        // A 401 from login or logout themselves is their answer, not an expired session
        // (AuthenticateAttribute.isLoggedOut).
        return statusCode == 401 && !(action instanceof LoginServiceAction) && !(action instanceof LogoutServiceAction);
    }

    public static class ServiceExceptionEvent {
        public final Class<? extends ServiceAction> actionClass;
        public final Bundle args;
        public final Throwable e;

        public ServiceExceptionEvent(Class<? extends ServiceAction> actionClass, Bundle args, Throwable e) {
            this.actionClass = actionClass;
            this.args = args;
            this.e = e;
        }
    }
}

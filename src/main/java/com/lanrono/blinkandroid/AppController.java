package com.lanrono.blinkandroid;

import android.content.Context;
import android.os.Bundle;

import com.lanrono.blinkandroid.managers.AppManager;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.service.BlinkService;
import com.lanrono.blinkandroid.service.ServiceActionExecutor;
import com.lanrono.blinkandroid.service.components.Components;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;

import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import timber.log.Timber;

/**
 * The older screens' way into the app: runs service actions by their codes and carries events to
 * the screens' listeners on one event bus. The first call sets up the preferences, the HTTP stack,
 * the user data refreshes (UserManager) and the service action map; the application has started
 * both databases.
 */
public class AppController {
    private static AppController sInstance;

    private final EventBus mBus = EventBus.getDefault();
    private final ServiceActionMapProvider mActionMapProvider;
    private final AtomicInteger mLastRequestId = new AtomicInteger();

    private AppController(Context context) {
        SharedPreferencesUtils.init(context);
        AppManager.init(context);
        ServiceActionExecutor.init(context);
        UserManager.init(context);

        ServiceActionMapProvider.Builder builder = new ServiceActionMapProvider.Builder();
        for (Components component : Components.values()) {
            component.get().registerActions(builder);
        }
        mActionMapProvider = builder.build();
    }

    public static synchronized AppController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppController(context.getApplicationContext());
        }
        return sInstance;
    }

    public ServiceActionMapProvider actionMapProvider() {
        return mActionMapProvider;
    }

    /**
     * Runs the action registered under the code with the arguments, off the main thread. Its
     * listeners hear of the outcome on the main thread, through a notification that carries the
     * request id returned here.
     */
    public String executeServiceAction(int actionCode, Bundle args) {
        ServiceAction action = mActionMapProvider.getAction(actionCode);
        if (action == null) {
            throw new IllegalStateException("No service action for code " + actionCode);
        }
        String requestId = String.valueOf(mLastRequestId.incrementAndGet());
        args.putString(BlinkService.EXTRA_REQUEST_ID, requestId);
        ServiceActionExecutor.execute(action, args).subscribe(
                result -> Timber.d("%s: %d", action.getName(), result.statusCode),
                e -> Timber.e(e, "%s failed", action.getName()));
        return requestId;
    }

    public void postEvent(Object event) {
        mBus.post(event);
    }

    public void addListener(AppSessionListener listener) {
        listener.attach(mBus);
    }

    public void removeListener(AppSessionListener listener) {
        listener.detach();
    }
}

package com.lanrono.blinkandroid.ui.main;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Joins the support chat to the main screen for the screen's lifetime: while the screen lives, the
 * chat's requests to open one of the app's modals go to the screen's navigation listener. The chat
 * SDK itself is not part of this build, so no such request arrives.
 */
public class DranebexController implements DefaultLifecycleObserver {

    /** Opens one of the main screen's modals on the chat's request. */
    public interface NavigationListener {
        void onNavigateToModal(int modal);
    }

    private NavigationListener listener;

    public DranebexController(NavigationListener listener, Lifecycle lifecycle) {
        this.listener = listener;
        lifecycle.addObserver(this);
    }

    /** Hands a modal request from the chat to the screen, while the screen lives. */
    void navigateToModal(int modal) {
        if (listener != null) {
            listener.onNavigateToModal(modal);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        listener = null;
    }
}

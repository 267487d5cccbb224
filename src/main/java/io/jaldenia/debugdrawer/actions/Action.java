/*
 * Declares an item of a debug drawer, with callbacks named after start, stop, resume and pause, a
 * view built for a parent layout, and drawer open and close notifications.
 */
package io.jaldenia.debugdrawer.actions;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base interface for drawer action
 */
public interface Action {

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    View getView(@NonNull LayoutInflater inflater, @NonNull LinearLayout parent);

    void onOpened();

    void onClosed();
}

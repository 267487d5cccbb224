/*
 * Holds a current value in a BehaviorSubject, so readers can fetch it directly or subscribe and
 * receive the latest value first, then each update.
 */
package com.lanrono.blinkandroid.util;

import android.support.annotation.Nullable;

import com.lanrono.blinkandroid.common.Optional;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Contains the current state and emits updates when the state changes
 */
public class StateHolder<T> {

    private BehaviorSubject<Optional<T>> mState;

    public StateHolder() {
        this(null);
    }

    public StateHolder(@Nullable T initialState) {
        // Values are wrapped in Optional because RxJava 2 subjects reject null items.
        mState = BehaviorSubject.createDefault(Optional.of(initialState));
    }

    public void updateState(T newState) {
        mState.onNext(Optional.of(newState));
    }

    @Nullable
    public T getState() {
        return mState.getValue().get();
    }

    public Observable<Optional<T>> queryForUpdates() {
        return mState;
    }
}

// Stand-in for com.google.firebase.appindexing.FirebaseUserActions (firebase-appindexing, not
// served here): keeps the actions the app starts until it ends them.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    private final List<Action> started = new ArrayList<>();

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public synchronized Task<Void> start(Action action) {
        started.add(action);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        // an action ends when one with the same type and url was started
        for (int i = 0; i < started.size(); i++) {
            if (started.get(i).sameAs(action)) {
                started.remove(i);
                return Tasks.forResult(null);
            }
        }
        return Tasks.forException(new IllegalStateException("action was not started"));
    }
}

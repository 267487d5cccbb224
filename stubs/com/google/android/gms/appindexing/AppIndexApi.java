// Stand-in for com.google.android.gms.appindexing.AppIndexApi (play-services-appindexing, not
// served): records which actions are being viewed, started and ended against a client.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class AppIndexApi {
    private final List<Action> started = new ArrayList<>();

    AppIndexApi() {
    }

    public synchronized PendingResult<Status> start(GoogleApiClient client, Action action) {
        started.add(action);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    public synchronized PendingResult<Status> end(GoogleApiClient client, Action action) {
        // an action ends when one with the same type and url was started
        for (int i = 0; i < started.size(); i++) {
            if (started.get(i).sameAs(action)) {
                started.remove(i);
                return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
            }
        }
        return PendingResults.immediatePendingResult(Status.RESULT_INTERNAL_ERROR);
    }
}

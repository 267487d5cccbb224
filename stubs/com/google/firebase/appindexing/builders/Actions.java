// Stand-in for com.google.firebase.appindexing.builders.Actions (firebase-appindexing, not served
// here): builds the view action on a named url.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    private Actions() {
    }

    public static Action newView(String name, String url) {
        return new Action("ViewAction", name, url);
    }
}

// Stand-in for com.google.firebase.appindexing.builders.Indexables (firebase-appindexing, not
// served here): builds a plain indexable of a name and a url.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

public final class Indexables {
    private Indexables() {
    }

    public static Indexable newSimple(String name, String url) {
        return new Indexable(name, url);
    }
}

// Stand-in for com.google.firebase.appindexing.Indexable (firebase-appindexing, not served here):
// a piece of the app's content, a name and its url.
package com.google.firebase.appindexing;

public final class Indexable {
    private final String name;
    private final String url;

    public Indexable(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    String getUrl() {
        return url;
    }
}

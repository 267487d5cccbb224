// Stand-in for com.google.firebase.appindexing.Action (firebase-appindexing, which no registry
// reachable here serves): a user action, its type, the name of what it acts on and that url.
package com.google.firebase.appindexing;

public final class Action {
    private final String type;
    private final String name;
    private final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    boolean sameAs(Action other) {
        return other != null && type.equals(other.type) && url.equals(other.url);
    }
}

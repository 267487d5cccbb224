// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.Activities;

import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dranebex.kustomersdk.BaseClasses.KUSBaseActivity;

public class KUSSessionsActivity extends KUSBaseActivity {
    Button btnNewConversation;
    LinearLayout footerLayout;
    ViewStub viewStub;

    /** No chat service here: a new conversation can't be started. */
    void newConversationClicked() {
    }

    /** No chat service here: there is nothing to load again. */
    void userTappedRetry() {
    }
}

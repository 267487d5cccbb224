// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.Activities;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.dranebex.kustomersdk.BaseClasses.KUSBaseActivity;
import com.dranebex.kustomersdk.Views.KUSEmailInputView;
import com.dranebex.kustomersdk.Views.KUSInputBarView;
import com.dranebex.kustomersdk.Views.KUSMLFormValuesPickerView;
import com.dranebex.kustomersdk.Views.KUSOptionsPickerView;

public class KUSChatActivity extends KUSBaseActivity {
    RecyclerView rvMessages;
    KUSEmailInputView emailInputView;
    AppBarLayout appBarLayout;
    KUSInputBarView kusInputBarView;
    KUSOptionsPickerView kusOptionPickerView;
    TextView tvStartANewConversation;
    TextView tvClosedChat;
    Button btnEndChat;
    ImageView ivNonBusinessHours;
    KUSMLFormValuesPickerView mlFormValuesPickerView;
    LinearLayout footerLayout;

    /** No chat service here: a new conversation can't be started. */
    void startNewConversationClicked() {
    }

    /** Ending the chat closes the screen. */
    void endChatClicked() {
        finish();
    }
}

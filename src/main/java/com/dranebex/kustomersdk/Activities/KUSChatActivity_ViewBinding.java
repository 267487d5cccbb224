/*
 * Looks up each view the chat screen needs inside the given root view and stores it in the
 * matching field of the chat activity, after the base binding has filled the shared fields. It
 * also attaches debounced click handlers to the new-conversation text and the end-chat button.
 * Because the fields are set directly from this class, they must be visible from within the
 * package.
 */
package com.dranebex.kustomersdk.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dranebex.kustomersdk.BaseClasses.KUSBaseActivity_ViewBinding;
import com.dranebex.kustomersdk.Views.KUSEmailInputView;
import com.dranebex.kustomersdk.Views.KUSInputBarView;
import com.dranebex.kustomersdk.Views.KUSMLFormValuesPickerView;
import com.dranebex.kustomersdk.Views.KUSOptionsPickerView;

import generated.res.view.ViewIds;

public class KUSChatActivity_ViewBinding extends KUSBaseActivity_ViewBinding {
  public KUSChatActivity_ViewBinding(KUSChatActivity target, View source) {
    super(target, source);

    // Each description string becomes part of the error thrown when the id is missing from the
    // layout or the view has the wrong class, so binding fails at once rather than leaving a null
    // field.
    target.rvMessages = Utils.findRequiredViewAsType(source, ViewIds.rvMessages, "field 'rvMessages'", RecyclerView.class);
    target.emailInputView = Utils.findRequiredViewAsType(source, ViewIds.emailInputView, "field 'emailInputView'", KUSEmailInputView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, ViewIds.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.kusInputBarView = Utils.findRequiredViewAsType(source, ViewIds.kusInputBarView, "field 'kusInputBarView'", KUSInputBarView.class);
    target.kusOptionPickerView = Utils.findRequiredViewAsType(source, ViewIds.kusOptionPickerView, "field 'kusOptionPickerView'", KUSOptionsPickerView.class);
    View view;
    // Finding the untyped view first and casting it afterwards keeps one reference that serves
    // both the typed field and the click listener.
    view = Utils.findRequiredView(source, ViewIds.tvStartANewConversation, "field 'tvStartANewConversation' and method 'startNewConversationClicked'");
    target.tvStartANewConversation = Utils.castView(view, ViewIds.tvStartANewConversation, "field 'tvStartANewConversation'", TextView.class);
    // The debouncing listener drops taps that come in while an earlier tap is still being handled,
    // so a double tap starts only one new conversation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startNewConversationClicked();
      }
    });
    target.tvClosedChat = Utils.findRequiredViewAsType(source, ViewIds.tvClosedChat, "field 'tvClosedChat'", TextView.class);
    // Binds the end-chat button in the same way as the new-conversation text: the field and the
    // listener share one lookup.
    view = Utils.findRequiredView(source, ViewIds.btnEndChat, "field 'btnEndChat' and method 'endChatClicked'");
    target.btnEndChat = Utils.castView(view, ViewIds.btnEndChat, "field 'btnEndChat'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endChatClicked();
      }
    });
    target.ivNonBusinessHours = Utils.findRequiredViewAsType(source, ViewIds.ivNonBusinessHours, "field 'ivNonBusinessHours'", ImageView.class);
    target.mlFormValuesPickerView = Utils.findRequiredViewAsType(source, ViewIds.mlFormValuesPicker, "field 'mlFormValuesPickerView'", KUSMLFormValuesPickerView.class);
    // This is the final lookup, so any view missing from the layout is reported before the
    // constructor returns.
    target.footerLayout = Utils.findRequiredViewAsType(source, ViewIds.footerLayout, "field 'footerLayout'", LinearLayout.class);
  }
}

/*
 * Binds the sessions screen's views to fields on a KUSSessionsActivity and routes their taps to
 * its methods, running once in the constructor after the base activity's bindings are done.
 */
package com.dranebex.kustomersdk.Activities;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranebex.kustomersdk.BaseClasses.KUSBaseActivity_ViewBinding;

import generated.res.view.ViewIds;

public class KUSSessionsActivity_ViewBinding extends KUSBaseActivity_ViewBinding {
    public KUSSessionsActivity_ViewBinding(final KUSSessionsActivity target, View source) {
        super(target, source);

        View view;
        // A missing required view stops binding with an error that quotes this description; the
        // found view serves both the field and the click listener.
        view = Utils.findRequiredView(source, ViewIds.btnNewConversation, "field 'btnNewConversation' and method 'newConversationClicked'");
        target.btnNewConversation = Utils.castView(view, ViewIds.btnNewConversation, "field 'btnNewConversation'", Button.class);
        // The debouncing listener drops taps that arrive while an earlier tap is still being
        // handled, so quick double taps start one conversation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.newConversationClicked();
            }
        });
        target.footerLayout = Utils.findRequiredViewAsType(source, ViewIds.footerLayout, "field 'footerLayout'", LinearLayout.class);
        target.viewStub = Utils.findRequiredViewAsType(source, ViewIds.stub, "field 'viewStub'", ViewStub.class);
        // The retry button is optional in the layout
        view = source.findViewById(ViewIds.btnRetry);
        // Without a retry button, retry taps are simply never delivered.
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.userTappedRetry();
                }
            });
        }
    }
}

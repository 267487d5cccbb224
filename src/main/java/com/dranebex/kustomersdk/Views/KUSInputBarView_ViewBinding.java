/*
 * Binds the input bar's message field, send control, attachment icon and thumbnail list from its
 * layout. It also wires two click listeners: the send control calls sendPressed and the attachment
 * icon calls attachmentClicked. Any required view that is absent, or of the wrong type, makes the
 * constructor throw.
 */
package com.dranebex.kustomersdk.Views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import generated.res.view.ViewIds;

public class KUSInputBarView_ViewBinding implements Unbinder {
    public KUSInputBarView_ViewBinding(final KUSInputBarView target, View view) {
        target.etTypeMessage = Utils.findRequiredViewAsType(view, ViewIds.etTypeMessage, "field 'etTypeMessage'", EditText.class);
        target.btnSendMessage = Utils.findRequiredView(view, ViewIds.btnSendMessage, "field 'btnSendMessage' and method 'sendPressed'");
        // The debouncing listener drops repeat clicks that come in quick succession, so a rapid
        // double tap calls sendPressed only once.
        target.btnSendMessage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendPressed();
            }
        });
        // The view is found once as a plain View and then cast, so the same object fills
        // ivAttachment and gets the click listener.
        View attachmentView = Utils.findRequiredView(view, ViewIds.ivAttachment, "field 'ivAttachment' and method 'attachmentClicked'");
        target.ivAttachment = Utils.castView(attachmentView, ViewIds.ivAttachment, "field 'ivAttachment'", ImageView.class);
        attachmentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.attachmentClicked();
            }
        });
        target.rvThumbnailAttachment = Utils.findRequiredViewAsType(view, ViewIds.rvThumbnailAttachment, "field 'rvThumbnailAttachment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}

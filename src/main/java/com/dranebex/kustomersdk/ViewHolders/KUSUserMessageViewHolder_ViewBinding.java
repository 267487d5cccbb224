/*
 * Looks up each child view of a user-message row by its id and stores it in the matching field of
 * the holder, so the holder's code can use those fields once this constructor returns. Every
 * lookup is required: a missing id, or a view of an unexpected type, makes the constructor throw
 * an exception that names the field.
 */
package com.dranebex.kustomersdk.ViewHolders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranebex.kustomersdk.Views.KUSSquareFrameLayout;

import generated.res.view.ViewIds;

public class KUSUserMessageViewHolder_ViewBinding implements Unbinder {
    public KUSUserMessageViewHolder_ViewBinding(KUSUserMessageViewHolder holder, View view) {
        // The quoted string is used only in the error message and does not affect which view is
        // found.
        holder.tvMessage = Utils.findRequiredViewAsType(view, ViewIds.tvMessage, "field 'tvMessage'", TextView.class);
        holder.tvDate = Utils.findRequiredViewAsType(view, ViewIds.tvDate, "field 'tvDate'", TextView.class);
        holder.ivAttachmentImage = Utils.findRequiredViewAsType(view, ViewIds.ivAttachmentImage, "field 'ivAttachmentImage'", ImageView.class);
        holder.attachmentLayout = Utils.findRequiredViewAsType(view, ViewIds.attachmentLayout, "field 'attachmentLayout'", FrameLayout.class);
        holder.progressBarImage = Utils.findRequiredViewAsType(view, ViewIds.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
        holder.retry = Utils.findRequiredViewAsType(view, ViewIds.retry, "field 'retry'", ImageView.class);
        holder.ivAttachmentType = Utils.findRequiredViewAsType(view, ViewIds.ivAttachmentType, "field 'ivAttachmentType'", ImageView.class);
        holder.tvAttachmentName = Utils.findRequiredViewAsType(view, ViewIds.tvAttachmentName, "field 'tvAttachmentName'", TextView.class);
        // This id must resolve to the custom square layout class, not to the plain FrameLayout
        // used for attachmentLayout.
        holder.imageAttachmentLayout = Utils.findRequiredViewAsType(view, ViewIds.imageAttachmentLayout, "field 'imageAttachmentLayout'", KUSSquareFrameLayout.class);
    }

    /**
     * Empty, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}

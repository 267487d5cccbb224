// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.ViewHolders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranebex.kustomersdk.Views.KUSSquareFrameLayout;

public class KUSUserMessageViewHolder extends RecyclerView.ViewHolder {
    TextView tvMessage;
    TextView tvDate;
    ImageView ivAttachmentImage;
    FrameLayout attachmentLayout;
    ProgressBar progressBarImage;
    ImageView retry;
    ImageView ivAttachmentType;
    TextView tvAttachmentName;
    KUSSquareFrameLayout imageAttachmentLayout;

    public KUSUserMessageViewHolder(View itemView) {
        super(itemView);
    }
}

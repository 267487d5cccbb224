/*
 * Row showing a loading progress bar. When the lp_progress_bar_image resource resolves, it
 * replaces the indeterminate drawable. When the resource is missing, the NotFoundException is
 * caught and the default spinner stays.
 */
package ams.agent.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import evdedex.logging.Logger;
import res.DrawableRes;
import res.IdRes;
import app.viewholder.AgentMessageHolder;

public class LoadMoreViewHolder extends AgentMessageHolder {
    private static final String TAG = LoadMoreViewHolder.class.getSimpleName();

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        ProgressBar loadingProgress = (ProgressBar) itemView.findViewById(IdRes.lp_loading_bar);
        try {
            Drawable drawable = itemView.getResources().getDrawable(DrawableRes.lp_progress_bar_image);
            Logger.INSTANCE.debug(TAG, "AmsLoadMoreViewHolder: lp_progress_bar_image provided by host app. Replacing...");
            loadingProgress.setIndeterminateDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            // lp_progress_bar_image is not provided by host app => do nothing
        }
        applyStyles();
    }

    @Override
    public void onExtrasApplied() {
        setContentDescriptionText(messageText.getText().toString());
    }

    /**
     * No extra styling is applied; the constructor still calls this hook.
     */
    public void applyStyles() {

    }
}

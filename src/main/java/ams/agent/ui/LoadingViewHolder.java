/*
 * Shows a loading indicator in place of the message and time text. The indicator starts hidden;
 * showLoading makes it visible and starts its frame animation, and release or bindText hide and
 * stop it again.
 */
package ams.agent.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import res.IdRes;

public class LoadingViewHolder extends BaseViewHolder {
    protected ImageView loadingView;

    public LoadingViewHolder(View view ){
        super(view);
        loadingView = view.findViewById(IdRes.loading_indicator);
        loadingView.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);
    }
    
    @Override
    public void release() {
        super.release();
        loadingView.setVisibility(View.GONE);
        ((AnimationDrawable) loadingView.getDrawable()).stop();
    }

    @Override
    public void bindText(String text, boolean handleLinks) {
        super.bindText(text, handleLinks);
        loadingView.setVisibility(View.GONE);
        ((AnimationDrawable) loadingView.getDrawable()).stop();
    }

    /**
     * Each method here casts the indicator's drawable to AnimationDrawable, so the layout must
     * give it an animation drawable.
     */
    public void showLoading() {
        timeText.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        ((AnimationDrawable) loadingView.getDrawable()).start();
    }
}

/*
 * Abstract helper that drives a file attachment's status icon (spinner, failure icon or nothing)
 * from a load status saved in a bundle. restoreFromBundle takes the download path when a local
 * file or a full image exists, and the upload path otherwise. Each path maps the status to the
 * subclass hooks onCompleted, onNotStarted and onProcessing, or to the failure display. For voice
 * messages the voice icon is hidden or shown along with the failure state. A non-null animation on
 * fileStatusView marks a spinner or failure animation as already running.
 */
package ams.agent.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.conversation2.MessageModel;
import app.db.FilesSchema;
import evdedex.logging.Logger;
import res.AnimRes;
import res.DrawableRes;
import res.IdRes;
import util.ViewUtils;

/**
 * Base class for presenting a file attachment in either upload or download contexts
 */
public abstract class DownloadableFileViewProcessor {
    protected ImageView fileStatusView;
    /**
     * -1 means no row id has been assigned. restoreFromBundle keeps the current value when the
     * bundle lacks the key.
     */
    protected long fileRowId = -1;
    public String localUrl;
    public String previewUrl;
    public String fileType;
    private View view;
    private MessageModel.SenderType consumerType;

    public DownloadableFileViewProcessor(View itemView, MessageModel.SenderType contentType) {
        view = itemView;
        fileStatusView = itemView.findViewById(IdRes.lp_ams_file_status);
        consumerType = contentType;
        Logger.INSTANCE.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " ctor AmsConsumerFileViewHolder. holder hashcode: " + hashCode());
    }

    protected void hideVoiceIndicator() {
        if (consumerType == MessageModel.SenderType.CONSUMER_VOICE) {
            view.findViewById(IdRes.lp_consumer_voice_icon).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A missing status (-1) leaves only the fields updated. Otherwise the index is used as an
     * ordinal into FileLoadStatus.values() and must be in range. A non-empty localUrl or a full
     * image selects the download path. With no local file, no full image, no preview URL and no
     * preview flag, the method returns without changes unless the sender type is document or
     * voice.
     */
    public void restoreFromBundle(Bundle bundle){
        fileRowId = bundle.getLong("EXTRA_FILE_ROW_ID", fileRowId);
        localUrl = bundle.getString("EXTRA_LOCAL_URL",null);
        previewUrl = bundle.getString("EXTRA_PREVIEW", null);
        fileType = bundle.getString("EXTRA_FILE_TYPE", null);
        int statusIndex = bundle.getInt("EXTRA_LOAD_STATUS", -1);
        if(statusIndex > -1) {
            boolean fullExists = bundle.getBoolean("EXTRA_FULL_IMAGE_EXISTS", false);
            FilesSchema.FileLoadStatus loadStatus = FilesSchema.FileLoadStatus.values()[statusIndex];
            if(!TextUtils.isEmpty(localUrl) || fullExists) {
                applyDownloadStatus(loadStatus);
            } else {
                boolean previewExists = bundle.getBoolean("EXTRA_PREVIEW_IMAGE_EXISTS", false);
                if (TextUtils.isEmpty(previewUrl) && !previewExists) {
                    if(consumerType != MessageModel.SenderType.CONSUMER_DOCUMENT
                            && consumerType != MessageModel.SenderType.CONSUMER_VOICE) {
                        return;
                    }
                }
                applyUploadStatus(loadStatus);
            }
        }
    }

    /**
     * NOT_STARTED and PREVIEW_ERROR call onNotStarted. FAILED stops any animation, shows the
     * failure icon and hides the voice icon, so a voice message ends with its icon hidden.
     * Processing, downloading, uploading and URL requests call onProcessing. COMPLETED calls
     * onCompleted.
     */
    protected void applyUploadStatus(FilesSchema.FileLoadStatus loadStatus){


        Logger.INSTANCE.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " applyLoadStatusForUploadFlow " + loadStatus);

        switch(loadStatus) {
            case NOT_STARTED:
            case PREVIEW_ERROR:
                onNotStarted();
                break;
            case FAILED:
                clearFailedState();
                fileStatusView.setVisibility(View.VISIBLE);
                fileStatusView.setImageResource(getFailedIconRes());
                hideVoiceIndicator();
                break;
            case PROCESSING:
            case DOWNLOADING:
            case UPLOADING:
            case REQUESTING_URL:
                onProcessing();
                break;
            case COMPLETED:
                onCompleted();
                break;

        }
    }

    /**
     * The status icon is hidden first. NOT_STARTED is treated like COMPLETED. FAILED only clears
     * the animation and leaves the icon hidden. PREVIEW_ERROR matches no case and leaves only the
     * hidden icon.
     */
    protected void applyDownloadStatus(FilesSchema.FileLoadStatus loadStatus){

        Logger.INSTANCE.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " applyLoadStatusForUploadFlow " + loadStatus);
        fileStatusView.setVisibility(View.INVISIBLE);
        switch(loadStatus) {
            case NOT_STARTED:
            case COMPLETED:
                onCompleted();
                break;
            case FAILED:
                clearFailedState();
                break;
            case PROCESSING:
            case DOWNLOADING:
            case UPLOADING:
            case REQUESTING_URL:
                onProcessing();
                break;

        }
    }

    /**
     * Voice attachments use the plain exclaim icon; all other types use the circled one.
     */
    protected int getFailedIconRes() {
        if(consumerType == MessageModel.SenderType.CONSUMER_VOICE) {
            return DrawableRes.lp_exclaim_icon;
        }
        return DrawableRes.lp_exclaim_circle_icon;
    }
    
    protected abstract void onCompleted();

    public void setFileRowId(long rowId){
        fileRowId = rowId;
    }

    /**
     * Starts the rotation only when no animation is running, so repeated calls do not restart it.
     */
    public void startFailedAnimation() {
        Logger.INSTANCE.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " startFailedAnimation mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        if (fileStatusView.getAnimation() == null) {
            Animation anim = AnimationUtils.loadAnimation(fileStatusView.getContext(), AnimRes.lp_voice_message_error_rotation);
            fileStatusView.setImageResource(DrawableRes.lp_exclaim_icon);
            fileStatusView.startAnimation(anim);
        }
    }

    protected abstract void onNotStarted();

    protected abstract void onProcessing();

    /**
     * Like startFailedAnimation, this does nothing while any animation is already set on the icon.
     */
    protected void showProgressBar() {
        Logger.INSTANCE.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        if (fileStatusView.getAnimation() == null) {
            ViewUtils.startSpinAnimation(fileStatusView, DrawableRes.lp_spinner);
        }
    }

    /**
     * Stops any running spinner or failure animation. For voice messages it shows the voice icon
     * that hideVoiceIndicator hid.
     */
    protected void clearFailedState() {
        Logger.INSTANCE.debug("AmsDownloadableFileViewProcessor", fileStatusView.hashCode() + " startProgressBar mFileStatusView.getAnimation() = " + fileStatusView.getAnimation());
        if (fileStatusView.getAnimation() != null) {
            fileStatusView.clearAnimation();
        }
        if(consumerType == MessageModel.SenderType.CONSUMER_VOICE) {
            view.findViewById(IdRes.lp_consumer_voice_icon).setVisibility(View.VISIBLE);
        }
    }

}

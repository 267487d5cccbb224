/*
 * Shows a file attachment inside a message bubble: it picks a type-specific placeholder or loads a
 * thumbnail into the preview image, and tracks download state through an AttachmentHolder whose
 * callbacks drive the status icon and progress. Data arrives either through applyExtras from a
 * Bundle or through bindFile from explicit URLs and a load status. Both paths call setFileTypeIcon
 * before loading, because the loaders read the knownType and placeholderRes it leaves behind.
 * These two fields persist across binds of a reused holder. The class also builds an accessibility
 * announcement from the sender type, message text, timestamp and visible status.
 */
package ams.agent.ui;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.db.FilesSchema;
import app.conversation2.MessageModel;
import app.errors.codes.ErrorCode;
import app.util2.ImageLoader;

import core.AppContainer;

import evdedex.logging.Logger;

import model.consumer.ActionContext;

import files.FileType;

import util.FileTypeUtil;

import java.io.File;

import res.DrawableRes;
import res.IdRes;
import res.StringRes;

public class ConsumerFileViewHolder extends MessageViewHolder {
    protected AttachmentHolder attachment;
    protected ImageView iconImage;
    protected MessageModel.SenderType senderType2;
    private ImageView previewImage;
    private RelativeLayout previewContainer;
    /**
     * Stays 0 until a known file type is seen; the loaders use it only when knownType is also
     * true.
     */
    private int placeholderRes;
    private boolean knownType;

    public ConsumerFileViewHolder(View rootView, MessageModel.SenderType senderType) {
        super(rootView, senderType);
        previewImage = (ImageView) rootView.findViewById(IdRes.thumbnailImageView);
        iconImage = (ImageView) rootView.findViewById(IdRes.fileTypeImageView);
        previewContainer = (RelativeLayout) rootView.findViewById(IdRes.file_preview_container);
        this.senderType2 = senderType;

        // The three callbacks map load states to the status icon: loaded hides it, not loaded
        // shows the closed-menu icon without progress, and loading shows the icon together with
        // the progress indicator.
        attachment = new AttachmentHolder(rootView, senderType) {
            @Override
            protected void onLoaded() {
                attachment.hideProgress();
                attachment.statusIcon.setVisibility(View.INVISIBLE);
            }

            @Override
            protected void onNotLoaded() {
                attachment.hideProgress();
                attachment.statusIcon.setVisibility(View.VISIBLE);
                attachment.statusIcon.setImageResource(DrawableRes.ams_ic_menu_closed);
            }

            @Override
            protected void onLoading() {
                attachment.statusIcon.setVisibility(View.VISIBLE);
                attachment.showProgress();
            }
        };
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        // Clears the preview when the view detaches, so a reused holder does not keep showing the
        // previous file's image.
        previewImage.setImageDrawable(null);
    }

    @Override
    public void updateContentDescription() {
        // Get the strings that need to be announced
        Context context = getContext();
        if (context == null) {
            return;
        }
        String messageTypeDescription = context.getResources().getString(StringRes.ams_message_description);
        String fileTypeDescription;
        // The sender type given to the constructor decides between the document and image labels;
        // every non-document sender is announced as an image.
        if (senderType2 == MessageModel.SenderType.CONSUMER_DOCUMENT) {
            fileTypeDescription = context.getResources().getString(StringRes.ams_document);
        } else {
            fileTypeDescription = context.getResources().getString(StringRes.ams_image);
        }
        // For example, this joins the error string, a space and the document label into the error
        // icon's description.
        String errorTypeDescription = context.getResources().getString(StringRes.ams_error) + " " + fileTypeDescription;
        String visibleStatus = getVisibleStatus();

        // Set the announcement
        setContentDescriptionText(messageTypeDescription + ", "
                + fileTypeDescription + ": "
                + messageText.getText().toString() + ", "
                + timestamp + " "
                + visibleStatus);

        // Set the message type descriptor for the preview image and the error icon
        previewImage.setContentDescription(fileTypeDescription);
        errorIcon.setContentDescription(errorTypeDescription);
    }

    @Override
    protected int getErrorMessageRes(ActionContext actionContext, MessageModel.SenderType senderType) {
        // The message depends on the attachment's current load status as well as the action
        // states, so it reflects the latest status the holder has recorded.
        return AppContainer.getInstance().getController().getFileErrorMessageRes(actionContext.getPrimaryState(), actionContext.getSecondaryState(), attachment.loadStatus, senderType);
    }

    @Override
    public void applyExtras(Bundle data, ActionContext actionContext) {
        super.applyExtras(data, actionContext);
        // Fills the attachment's fileType, thumbnailPath and previewPath, which the steps below
        // read.
        attachment.readExtras(data);

        Logger.INSTANCE.debug("AmsConsumerFileViewHolder", "File type: " + attachment.fileType);
        // With an empty type the knownType and placeholderRes from an earlier bind stay in effect.
        if (!TextUtils.isEmpty(attachment.fileType)) {
            setFileTypeIcon(attachment.fileType);

        }
        // A thumbnail path takes precedence over a preview path; if both are empty the preview
        // image is left unchanged.
        if (!TextUtils.isEmpty(attachment.thumbnailPath)) {
            loadThumbnail(Uri.parse(attachment.thumbnailPath));
        } else if (!TextUtils.isEmpty(attachment.previewPath)) {
            loadImageNoPlaceholder(Uri.parse(attachment.previewPath));
        }
    }

    @Override
    public void bindText(String text, boolean finalizedMessage) {
        super.bindText(text, finalizedMessage);
        // Hides the text view when there is no caption, so the bubble shows only the preview.
        if (TextUtils.isEmpty(text)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }
    }

    public AttachmentHolder getAttachmentHolder() {
        return attachment;
    }

    private void setFileTypeIcon(String fileType) {
        // Lowercasing makes "PDF" and "pdf" resolve to the same type; fileType must be non-null
        // here.
        FileType fType = FileType.fromString(fileType.toLowerCase());
        // knownType is recomputed on every call, but placeholderRes is written only for known
        // types, so a stale value may remain while knownType is false and is then ignored.
        this.knownType = FileTypeUtil.isKnownType(fType);
        if (knownType) {
            switch (fType) {
                case PDF:
                    placeholderRes = DrawableRes.placeholder_pdf;
                    break;
                case DOCX:
                    placeholderRes = DrawableRes.placeholder_doc;
                    break;
                case XLSX:
                    placeholderRes = DrawableRes.placeholder_xls;
                    break;
                case PPTX:
                    placeholderRes = DrawableRes.placeholder_ppt;
                    break;
                // Known types other than the four listed get the generic file placeholder.
                default:
                    placeholderRes = DrawableRes.placeholder_generic_file;
                    break;
            }
        }
    }

    private void loadThumbnail(final Uri fileURI) {
        try {
            Resources r = iconImage.getContext().getResources();
            Resources.Theme t = iconImage.getContext().getTheme();
            // The error drawable is built before the branch, even when the placeholder path below
            // does not use it.
            final VectorDrawableCompat errorDrawable = VectorDrawableCompat.create(r, DrawableRes.image_load_error, t);
            // Known file types show their placeholder icon instead of a loaded preview.
            if (knownType && placeholderRes != 0) {
                previewImage.setImageResource(placeholderRes);
            } else {
                // A URI with no scheme or a "file" scheme is treated as a local path, so
                // "/sdcard/a.jpg" becomes a file Uri; other schemes such as https are passed to
                // the loader unchanged.
                String path = fileURI.getPath();
                String scheme = fileURI.getScheme();
                boolean local = scheme == null || "file".equalsIgnoreCase(scheme);
                ImageLoader.with(itemView.getContext())
                        .load(local ? Uri.fromFile(new File(path)) : fileURI)
                        .placeholder(DrawableRes.placeholder_generic_file)
                        .error(errorDrawable)
                        .fit()
                        .centerInside()
                        .into(previewImage);
            }
        } catch (Exception ex) {
            // Any failure while resolving resources or starting the load is only logged, and the
            // preview keeps its previous drawable.
            Logger.INSTANCE.error("AmsConsumerFileViewHolder", ErrorCode.ERR_00000112, "Failed to set message image: ", ex);
        }
    }

    /**
     * Unlike loadThumbnail, this always treats the URI's path as a local file and has no exception
     * handling.
     */
    private void loadImageNoPlaceholder(Uri fileURI) {
        if (knownType && placeholderRes != 0) {
            previewImage.setImageResource(placeholderRes);
        } else {
            Logger.INSTANCE.debug("AmsConsumerFileViewHolder", "At setMessageImageNoPlaceholder: " + knownType + " " + placeholderRes);
            String path = fileURI.getPath();
            ImageLoader.with(itemView.getContext())
                    .load(new File(path))
                    .placeholder(DrawableRes.placeholder_generic_file)
                    .noPlaceholder()
                    .fit()
                    .centerInside()
                    .into(previewImage);
        }
    }

    /**
     * Both the image and its container get the same listener; the null checks cover layouts that
     * lack either view.
     */
    public void setPreviewClickListener(View.OnClickListener listener) {
        if (previewImage != null) {
            previewImage.setOnClickListener(listener);
        }
        if (previewContainer != null) {
            previewContainer.setOnClickListener(listener);
        }
    }

    public void setPreviewLongClickListener(View.OnLongClickListener listener) {
        if (previewImage != null) {
            previewImage.setOnLongClickListener(listener);
        }
        if (previewContainer != null) {
            previewContainer.setOnLongClickListener(listener);
        }
    }

    /**
     * Takes one of three branches. With no local file and an unknown type, a remote URL loads a
     * remote thumbnail and updates the remote status. With no URL at all, the preview is marked as
     * failed and shows the generic placeholder. Any other case goes through the local path with
     * the given status.
     */
    public void bindFile(String fileUrl,
                         String localFileUrl,
                         final FilesSchema.FileLoadStatus fileLoadStatus,
                         String fileType) {
        setFileTypeIcon(fileType);
        if (TextUtils.isEmpty(localFileUrl) && !knownType) {
            if (!TextUtils.isEmpty(fileUrl)) {
                loadThumbnail(Uri.parse(fileUrl));
                attachment.updateRemoteLoadStatus(fileLoadStatus);
            } else {
                attachment.setLoadStatus(FilesSchema.FileLoadStatus.PREVIEW_ERROR);
                previewImage.setImageResource(DrawableRes.placeholder_generic_file);
            }
        } else {
            // null is passed only when the type is known, and then loadThumbnail shows the
            // placeholder without reading the Uri.
            loadThumbnail(TextUtils.isEmpty(localFileUrl) ? null : Uri.parse(localFileUrl));
            attachment.setLoadStatus(fileLoadStatus);
        }
    }
}

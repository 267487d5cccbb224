/*
 * Resends an image whose full file and thumbnail already exist on disk. It keeps the base
 * constructor's step order but loads both bitmaps from stored paths, ignores orientation and blur,
 * and returns the stored paths instead of writing new files. It still fills the compressed bytes
 * and thumbnail Base64 text that getFullImageBytes and getThumbnailBase64 return.
 */
package app.messaging2;

import android.graphics.Bitmap;

import app.core.AppContainer;
import evdedex.logging.Logger;
import app.requests.ReUploadImageRequest;
import app.upload.image.ImageReUploadParams;
import app.util2.Base642;

import com.evdedex.messaging.exception.FileSharingException;

public class ReUploadImageTask extends UploadImageTask {

    public ReUploadImageTask(ImageReUploadParams imageParams, Integer localId) throws FileSharingException {
        super(imageParams, localId);

        eventId = imageParams.getEventId();

        Logger.INSTANCE.debug("ReUploadImageTask" + Thread.currentThread(), "imageTypeExtension = " + this.params.getImageTypeExtension() + ", imageContentType = " + this.params.getImageContentType());
    }

    /**
     * Builds a re-upload request that also carries the file row id and event id from the re-upload
     * params, then starts it.
     */
    @Override
    protected void onImagesReady(String thumbnailUrl, String fullImageUrl) {
            request = new ReUploadImageRequest(AppContainer.getInstance().getSession(),
                    params.getTargetId(),
                    params.getBrandId(),
                    params.getImageContentType(),
                    thumbnailUrl,
                    fullImageUrl,
                    params.getImageTypeExtension(),
                    ((ImageReUploadParams) params).getFileRowId(),
                    params.getCaption(),
                    ((ImageReUploadParams) params).getEventId());

            upload();
    }

    @Override
    protected Bitmap loadOriginalBitmap(int orientation, boolean isPortrait) {
        // The orientation and portrait arguments are ignored; the file is decoded as stored,
        // without scaling.
        Bitmap originalBitmap = Base642.loadBitmap(params.getFilePath());
        Logger.INSTANCE.debug("ReUploadImageTask" + Thread.currentThread(), "originalBitmap size (w, h): " + originalBitmap.getWidth() + ", " + originalBitmap.getHeight());

        return originalBitmap;
    }

    @Override
    protected Bitmap createThumbnailBitmap(int orientation, boolean isPortrait, boolean shouldApplyBlurEffect) {
        // Loaded from the stored thumbnail path; no scaling or blur is applied here.
        Bitmap thumbnailBitmap = Base642.loadBitmap(((ImageReUploadParams)params).getThumbnailPath());
        return thumbnailBitmap;
    }

    @Override
    protected String saveFullImageFile(Bitmap originalBitmap) {
        // Only fills the compressed full-image bytes; unlike the base class, no size limit is
        // checked and no file is written, so the existing path is returned.
        compressFullImage(originalBitmap, params.getImageTypeExtension());
        return params.getFilePath();
    }

    @Override
    protected String processThumbnail(Bitmap thumbnailBitmap) {

            byte[] thumbnailBytes = Base642.compressBitmap(thumbnailBitmap, 100, params.getImageTypeExtension());
            // Returns null here instead of throwing as the base class does.
            if (thumbnailBytes == null) {
                return null;
            }
            thumbnailBase64 = Base642.toBase64(thumbnailBytes);

            Logger.INSTANCE.debug("ReUploadImageTask" + Thread.currentThread(), "processThumbnailImage: Thumbnail Base64: " + thumbnailBase64);

            return ((ImageReUploadParams) params).getThumbnailPath();

    }
}

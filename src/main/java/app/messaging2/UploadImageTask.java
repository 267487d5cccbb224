/*
 * Prepares an image for upload and starts it, all inside the constructor. The constructor reads
 * the EXIF orientation, builds a scaled thumbnail and a scaled full image, and compresses and
 * saves both. It keeps the full-image bytes and the thumbnail Base64 text in fields, then
 * onImagesReady builds the request and calls upload(). Each step is a protected method, so a
 * subclass can change loading and saving while the constructor keeps the order. Save failures
 * throw FileSharingException, and an IOException is reported through notifyError and rethrown as
 * one.
 */
package app.messaging2;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import app.config.FeatureFlags;
import app.core.AppContainer;
import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;
import app.requests.UploadImageRequest;
import app.res.ImageConfigKeys;
import app.upload.UploadParams;
import app.upload.UploadTaskBase;
import app.upload.image.ImageUploadParams;
import app.util2.Base642;

import com.evdedex.infra.h_2;
import com.evdedex.messaging.exception.FileSharingException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UploadImageTask extends UploadTaskBase {

    protected ImageUploadParams params;

    /**
     * Filled by the thumbnail step and returned by getThumbnailBase64; stays null until then.
     */
    protected String thumbnailBase64 = null;
    /**
     * Filled by compressFullImage and returned by getFullImageBytes; null if compression failed.
     */
    private byte[] fullImageBytes = null;


    public UploadImageTask(ImageUploadParams imageParams, Integer localId) throws FileSharingException {
        super(localId);

        // Checked before any step, since every step below reads params.
        if (imageParams == null) {
            throw new FileSharingException("Params is null");
        }
        params = imageParams;

        Logger.INSTANCE.debug("UploadImageTask" + Thread.currentThread(), "imageTypeExtension = " + this.params.getImageTypeExtension() + ", imageContentType = " + this.params.getImageContentType());

        try {
            int orientation;
            // Only a missing file falls back to an undefined orientation; other IOExceptions reach
            // the outer catch and abort the task.
            try {
                ExifInterface exifInterface = new ExifInterface(params.getFilePath());
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            } catch (FileNotFoundException e) {
                Logger.INSTANCE.warn("UploadImageTask", "UploadImageTask: cannot get orientation from exif. Using default (0)", e);
                orientation = ExifInterface.ORIENTATION_UNDEFINED;
            }

            // The thumbnail is created before the full image and saved before it, so a thumbnail
            // failure stops the task before any full-image work.
            Bitmap thumbnailBitmap = createThumbnailBitmap(orientation, params.isFromCamera(), params.shouldApplyBlur());
            Bitmap originalBitmap = loadOriginalBitmap(orientation, params.isFromCamera());
            String thumbnailPath = processThumbnail(thumbnailBitmap);
            String fullImagePath = saveFullImageFile(originalBitmap);

            Logger.INSTANCE.debug("UploadImageTask", "UploadImageTask: Image and thumbnail created. Continue to send image to server");
            // Runs only when both saves returned paths, since a failed save throws first.
            onImagesReady(thumbnailPath, fullImagePath);
        } catch (IOException e) {
            Logger.INSTANCE.error("UploadImageTask" + Thread.currentThread(), ErrorCode.ERR_000000B0, "error resizing or saving image", e);
            notifyError(e);
            throw new FileSharingException("error resizing or saving image");
        }
    }


    /**
     * Returns null when compression fails or the result is over the size limit. Otherwise a camera
     * image is written to outputPath and any other image is saved as a FULL image under the brand.
     */
    private String convertAndSaveFullImage(Bitmap bitmapImage, String outputPath, boolean shouldSaveFullImage, String imageExtension) {
        compressFullImage(bitmapImage, imageExtension);
        if (fullImageBytes == null) {
            return null;
        }
        Logger.INSTANCE.debug("UploadImageTask", "convertAndSaveFullImage: size of full image file (after compression): " + fullImageBytes.length);

        int maxImageFileSize = FeatureFlags.getInteger(ImageConfigKeys.maxImageFileSize);
        // The setting counts thousands of bytes, e.g. a value of 500 allows up to 500,000 bytes,
        // so 500,001 bytes returns null.
        if (fullImageBytes.length > maxImageFileSize * 1000) {
            return null;
        }

        if (shouldSaveFullImage) {
            return Base642.saveToFile(fullImageBytes, new File(outputPath));
        } else {
            return Base642.saveImage(h_2.instance.e(), fullImageBytes, params.getBrandId(), Base642.ImageType.FULL, imageExtension);
        }
    }

    private String saveThumbnailFile(Bitmap thumbnailImage, String imageExtension) {
        // Any other extension is replaced for the thumbnail only, e.g. "gif" gives a jpg thumbnail
        // while the full image keeps "gif".
        if (!imageExtension.equals("jpg") && !imageExtension.equals("png")) {
            imageExtension = "jpg";
        }

        // Quality 100 is passed for the thumbnail, while the full image uses the configured
        // compression rate.
        byte[] thumbnailBytes = Base642.compressBitmap(thumbnailImage, 100, imageExtension);
        if (thumbnailBytes == null) {
            return null;
        }
        thumbnailBase64 = Base642.toBase64(thumbnailBytes);

        Logger.INSTANCE.debug("UploadImageTask" + Thread.currentThread(), "run: Thumbnail Base64: " + thumbnailBase64);

        return Base642.saveImage(h_2.instance.e(), thumbnailBytes, params.getBrandId(), Base642.ImageType.PREVIEW, imageExtension);
    }

    /**
     * Stores its result in fullImageBytes rather than returning it, which is how the save step and
     * getFullImageBytes both see it.
     */
    protected void compressFullImage(Bitmap originalBitmap, String imageTypeExtension) {
        int compressionRate = FeatureFlags.getInteger(ImageConfigKeys.compressionRate);
        Logger.INSTANCE.debug("UploadImageTask", "convertAndSaveFullImage: compression rate for full image: " + compressionRate);

        fullImageBytes = Base642.compressBitmap(originalBitmap, compressionRate, imageTypeExtension);
    }

    /**
     * Builds the upload request from the saved paths and starts it; because this runs inside the
     * constructor, the upload begins while the object is still being built.
     */
    protected void onImagesReady(String thumbnailPath, String fullImagePath) {
        request = new UploadImageRequest(AppContainer.getInstance().getSession(),
                params.getTargetId(),
                params.getBrandId(),
                params.getImageContentType(),
                thumbnailPath,
                fullImagePath,
                params.getImageTypeExtension(),
                params.getCaption());

        upload();

    }

    protected Bitmap loadOriginalBitmap(int orientation, boolean isPortrait) throws IOException {
        int maxImageSize = FeatureFlags.getInteger(ImageConfigKeys.maxImageSize);

        // Scaled to the configured maximum size, using the orientation read from EXIF.
        Bitmap originalBitmap = Base642.loadScaledBitmap(params.getImageUri(), maxImageSize, orientation, isPortrait);
        Logger.INSTANCE.debug("UploadImageTask" + Thread.currentThread(), "originalBitmap size (w, h): " + originalBitmap.getWidth() + ", " + originalBitmap.getHeight());

        return originalBitmap;
    }

    protected Bitmap createThumbnailBitmap(int orientation, boolean isPortrait, boolean shouldApplyBlurEffect) throws IOException {
        int maxThumbnailImageSize = FeatureFlags.getInteger(ImageConfigKeys.maxThumbnailImageSize);
        int blurEffectRadius = FeatureFlags.getInteger(ImageConfigKeys.blurEffectRadius);

        Bitmap thumbnailBitmap = Base642.loadScaledBitmap(params.getImageUri(), maxThumbnailImageSize, orientation, isPortrait);

        // A blur failure is only logged; the unblurred thumbnail is used instead.
        if (shouldApplyBlurEffect) {
            try {
                thumbnailBitmap = Base642.blur(blurEffectRadius, thumbnailBitmap);
            } catch (Exception e) {
                Logger.INSTANCE.warn("UploadImageTask", "Failed to add blur effect to an image. Radius: " + blurEffectRadius + " Error: " + e);
            }
        }
        Logger.INSTANCE.debug("UploadImageTask" + Thread.currentThread(), "thumbnailBitmap size: " + thumbnailBitmap.getWidth() + ", " + thumbnailBitmap.getHeight());

        return thumbnailBitmap;
    }

    protected String saveFullImageFile(Bitmap originalBitmap) throws FileSharingException {
        String fullImagePath = convertAndSaveFullImage(originalBitmap, params.getFilePath(), params.isFromCamera(), params.getImageTypeExtension());
        // A null path comes either from a compression failure or from the size limit; both give
        // this same exception.
        if (fullImagePath == null) {
            Logger.INSTANCE.debug("UploadImageTask", "UploadImageTask: file is too large after compression");
            throw new FileSharingException("File is too large after compression");
        }
        return fullImagePath;

    }

    protected String processThumbnail(Bitmap thumbnailBitmap) throws FileSharingException {
        String thumbnailPath = saveThumbnailFile(thumbnailBitmap, params.getImageTypeExtension());
        // A null path from compression or saving aborts the task with this exception.
        if (thumbnailPath == null) {
            Logger.INSTANCE.error("UploadImageTask" + Thread.currentThread(), ErrorCode.ERR_000000B1, "run: Could not save image thumbnail to disk");
            throw new FileSharingException("Could not save thumbnailBitmap image to disk");
        }
        return thumbnailPath;
    }

    @Override
    protected byte[] getFullImageBytes() {
        return fullImageBytes;
    }

    @Override
    public int getMaxFileSize() {
        return params.getMaxFileSize();
    }

    @Override
    public String getThumbnailBase64() {
        return thumbnailBase64;
    }

    @Override
    protected UploadParams getParams() {
        return params;
    }
}

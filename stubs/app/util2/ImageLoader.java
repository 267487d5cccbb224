// Stand-in for the chat SDK's image loader (renamed vendor SDK, no registry serves it): loads a
// URL into an image view through Picasso, the served library that does that work.
package app.util2;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public final class ImageLoader {
    private static Picasso picasso;

    private final RequestCreator request;

    private ImageLoader(RequestCreator request) {
        this.request = request;
    }

    public static Loader with(Context context) {
        synchronized (ImageLoader.class) {
            if (picasso == null) {
                picasso = new Picasso.Builder(context.getApplicationContext()).build();
            }
            return new Loader(picasso);
        }
    }

    /** The shared Picasso, for callers that build their own requests. */
    public static Picasso getPicasso(Context context) {
        return with(context).picasso;
    }

    public ImageLoader centerCrop() {
        // Picasso crops to the target's size, which it measures first
        request.fit().centerCrop();
        return this;
    }

    public ImageLoader fit() {
        request.fit();
        return this;
    }

    public ImageLoader transform(Transformation transformation) {
        request.transform(transformation);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }

    public static final class Loader {
        private final Picasso picasso;

        private Loader(Picasso picasso) {
            this.picasso = picasso;
        }

        public ImageLoader load(String url) {
            return new ImageLoader(picasso.load(url));
        }
    }
}

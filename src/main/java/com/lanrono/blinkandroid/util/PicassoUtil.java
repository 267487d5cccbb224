package com.lanrono.blinkandroid.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Images are first loaded from the disk cache only; when they aren't cached the callback loads
 * them from the network.
 */
public final class PicassoUtil {
    private PicassoUtil() {
    }

    public static Callback diskCacheCallback(final Context context, final ImageView imageView, final String url) {
        return new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(url).into(imageView);
            }
        };
    }
}

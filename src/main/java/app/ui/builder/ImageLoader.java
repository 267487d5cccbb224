package app.ui.builder;

import android.widget.ImageView;

/**
 * The host of built structured content: loads its images and hears of layout and paging changes.
 */
public interface ImageLoader {

    void loadImage(ImageView view, String url);

    void onLayoutChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}

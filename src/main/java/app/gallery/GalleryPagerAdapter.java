/*
 * Feeds a ViewPager with one image page per list item, building each page view on demand and
 * removing it when the pager discards it. Each page is a fresh ImageItemView given the view config
 * and a default loader, and the list item binds its data into it. The adapter registers itself on
 * each view. Its loadImage forwards to the caller-supplied loader and does nothing when that
 * loader is null. Page width comes from a fraction resource, adjusted by the font scale.
 */
package app.gallery;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.content.ContentSource;
import app.gallery.item.ListItem;
import app.image.DefaultImageLoader;
import app.image.ImageItemView;
import app.image.ImageLoader;
import app.structuredcontent.Dimens;

public class GalleryPagerAdapter extends PagerAdapter implements ImageLoadable {

    private Context context;
    private List<ListItem> items;

    private ImageLoader imageLoader;
    private ContentSource viewConfig;

    private ImageLoader defaultImageLoader = new DefaultImageLoader();

    public GalleryPagerAdapter(Context context, List<ListItem> items,
                               ImageLoader imageLoader, ContentSource viewConfig) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.viewConfig = viewConfig;
    }

    private int screenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void loadImage(ImageView view, String path) {
        if (imageLoader != null) {
            imageLoader.loadImage(view, path);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items != null ? items.size() : 0;
    }

    @Override
    public float getPageWidth(int position) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        TypedValue outParam = new TypedValue();
        context.getResources().getValue(Dimens.pageWidthFraction, outParam, true);
        float fraction = 0.0f;
        // A resource that is not a fraction leaves the fraction at 0, so the width becomes 0.1
        // times the font-scale ratio.
        if (outParam.type == TypedValue.TYPE_FRACTION) {
            fraction = outParam.getFraction(1.0f, 1.0f);
        }

        // The width terms cancel, leaving (fraction + 0.1) × scaledDensity / density; for example,
        // fraction 0.8, scaledDensity 3.3 and density 3.0 give 0.9 × 1.1 = 0.99 of the pager
        // width.
        return (((fraction * screenWidth() / screenWidth()) + 0.1f) * metrics.scaledDensity / metrics.density);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No view is reused; every call builds a new one.
        ImageItemView itemView = new ImageItemView(context, viewConfig, defaultImageLoader, null);
        itemView.setPagerAdapter(this);
        items.get(position).bind(itemView);
        container.addView(itemView.getView());
        return itemView.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // them.
        return view == object;
    }
}

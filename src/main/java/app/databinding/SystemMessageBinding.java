/*
 * Holds the banner's views: a background, the message text, a container, a dismiss image, a
 * separator, an IconView and a mark-as-read text. It also holds the state item they are bound
 * from. setItem is abstract, so copying the item's values into these views is the subclass's job.
 * The inflate methods create view_system_message with its binding in one step. The three-argument
 * form passes the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.views.IconView;
import app.prescriptions.mapping.ReverieViewState;

/**
 * Base binding for the system message banner, bound from a ReverieViewState.SystemMessageState.
 */
public abstract class SystemMessageBinding extends ViewDataBinding {

    // variables
    protected ReverieViewState.SystemMessageState mItem;

    // views
    public final View background;
    public final TextView bannerTextView;
    public final LinearLayout container;
    public final ImageView dismiss;
    public final View horizontalSeparator;
    /**
     * Typed as the app's own IconView, so the layout must use that class for this view or the cast
     * fails.
     */
    public final IconView iconImageView;
    public final TextView markAsRead;

    protected SystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View background
        , android.widget.TextView bannerTextView
        , android.widget.LinearLayout container
        , android.widget.ImageView dismiss
        , android.view.View horizontalSeparator
        , com.lanrono.blinkandroid.widgets.views.IconView iconImageView
        , android.widget.TextView markAsRead
        ) {
        // The base class keeps the component, the root and the slot count. The seven view fields
        // are final once set here.
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.bannerTextView = bannerTextView;
        this.container = container;
        this.dismiss = dismiss;
        this.horizontalSeparator = horizontalSeparator;
        this.iconImageView = iconImageView;
        this.markAsRead = markAsRead;
    }
    public abstract void setItem(ReverieViewState.SystemMessageState Item);

    /**
     * Returns mItem, which is null until a subclass stores an item.
     */
    public ReverieViewState.SystemMessageState getItem() {
        return mItem;
    }
    // Methods
    public static SystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates view_system_message under root, attaching it only when attachToRoot is true.
        return (SystemMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_system_message, root, attachToRoot, bindingComponent);
    }
}

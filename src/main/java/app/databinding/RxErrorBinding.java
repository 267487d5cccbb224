/*
 * Declares the error screen's views: two icons, retry and call buttons, and six texts. It also
 * declares three click listeners, for retry, call and back. Each listener has an abstract setter
 * and a concrete getter over a protected field, so the subclass decides where each listener is
 * attached and what the getters return. The inflate methods create fragment_rx_error together with
 * its binding. The three-argument form passes the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RxErrorBinding extends ViewDataBinding {

    // listeners
    protected android.view.View.OnClickListener mRetryClickListener;
    protected android.view.View.OnClickListener mCallClickListener;
    protected android.view.View.OnClickListener mBackClickListener;
    /**
     * Abstract: which view receives this listener is decided by the implementing subclass.
     */
    public abstract void setRetryClickListener(android.view.View.OnClickListener RetryClickListener);

    /**
     * Returns the stored field, which is null until a subclass assigns it.
     */
    public android.view.View.OnClickListener getRetryClickListener() {
        return mRetryClickListener;
    }
    public abstract void setCallClickListener(android.view.View.OnClickListener CallClickListener);

    public android.view.View.OnClickListener getCallClickListener() {
        return mCallClickListener;
    }
    public abstract void setBackClickListener(android.view.View.OnClickListener BackClickListener);

    public android.view.View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }

    // views
    public final ImageView errorIcon;
    public final ImageView alertIcon;
    public final Button retryButton;
    public final Button callButton;
    public final TextView messageTitle;
    public final TextView messageText;
    public final TextView detailText;
    public final TextView hintText;
    public final TextView contactHeader;
    public final TextView contactText;

    protected RxErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView errorIcon
        , android.widget.ImageView alertIcon
        , android.widget.Button retryButton
        , android.widget.Button callButton
        , android.widget.TextView messageTitle
        , android.widget.TextView messageText
        , android.widget.TextView detailText
        , android.widget.TextView hintText
        , android.widget.TextView contactHeader
        , android.widget.TextView contactText
        ) {
        // The base class keeps the component, the root and the slot count. The ten view fields are
        // final for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.errorIcon = errorIcon;
        this.alertIcon = alertIcon;
        this.retryButton = retryButton;
        this.callButton = callButton;
        this.messageTitle = messageTitle;
        this.messageText = messageText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.contactHeader = contactHeader;
        this.contactText = contactText;
    }
    // Methods
    public static RxErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RxErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates fragment_rx_error under root, attaching it only when attachToRoot is true, and
        // returns the binding created with it.
        return (RxErrorBinding)ViewDataBinding.inflateInternal(inflater, com.lanrono.blinkandroid.R.layout.fragment_rx_error, root, attachToRoot, bindingComponent);
    }
}

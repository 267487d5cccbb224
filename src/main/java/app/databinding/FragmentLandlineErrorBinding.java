/*
 * Exposes the five views of the landline error layout as final fields and keeps a retry click
 * listener for a subclass to bind. inflate resolves the layout through the default binding
 * component and casts the result. setRetryClickListener is left to the subclass, which decides
 * where the listener is attached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class FragmentLandlineErrorBinding extends ViewDataBinding {
    public final TextView messageLabel;
    public final Button retryButton;
    public final TextView subtitleLabel;
    public final ImageView errorIcon;
    public final TextView detailLabel;
    // listeners
    protected View.OnClickListener mRetryClickListener;

    protected FragmentLandlineErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageLabel
        , Button retryButton
        , TextView subtitleLabel
        , ImageView errorIcon
        , TextView detailLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageLabel = messageLabel;
        this.retryButton = retryButton;
        this.subtitleLabel = subtitleLabel;
        this.errorIcon = errorIcon;
        this.detailLabel = detailLabel;
    }
    public static FragmentLandlineErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the shared default DataBindingComponent, so any custom binding adapters
        // come from that global setting.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLandlineErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the layout's binding is not this type.
        return (FragmentLandlineErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_landline_error, root, attachToRoot, bindingComponent);
    }

    public abstract void setRetryClickListener(View.OnClickListener RetryClickListener);
}

/*
 * Holds a single button view and a label string for a primary button layout; inflate builds the
 * layout and casts it, and a subclass implements setLabel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public abstract class PrimaryButtonBinding extends ViewDataBinding {

    public final Button primaryButton;

    /**
     * No code in this class reads or assigns the label, so its value comes only from the subclass
     * setLabel.
     */
    protected String label;

    protected PrimaryButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button primaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
    }

    public abstract void setLabel(String label);

    /**
     * Passes the default binding component to the overload below, which inflates the button layout
     * and casts the result to this type.
     */
    public static PrimaryButtonBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrimaryButtonBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ((PrimaryButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.button_blink_primary, root, attachToRoot, component));
    }
}

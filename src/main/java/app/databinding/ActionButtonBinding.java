/*
 * Binds a button-style item and a click listener onto an icon, a button, a count text and a
 * progress bar, and tracks pending work as bits in dirtyFlags. The setters store their value, set
 * a bit and request a rebind. executeBindings later takes and clears the bits under the lock and
 * updates only the views whose inputs changed. Bit 0x1 marks the item, 0x2 the listener and 0x4 a
 * full invalidate, so the mask 0x5 means "item or everything" and the mask 0x6 means "listener or
 * everything".
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionButtonBinding extends ViewCartButtonBinding {

    private static final ViewDataBinding.IncludedLayouts LAYOUT_INCLUDES =
        null;

    private static final SparseIntArray VIEW_IDS = null;

    private final ProgressBar progressBar;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4;
     * any nonzero value means bindings are pending.
     */
    private long dirtyFlags = -1;

    public ActionButtonBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View[] roots) {
        // mapBindings fills a 4-slot array that the private constructor reads by index: 0 is the
        // button, 1 the icon, 2 the count text and 3 the progress bar.
        this(
            bindingComponent, roots,
            mapBindings(bindingComponent, roots, 4, LAYOUT_INCLUDES, VIEW_IDS));
    }

    private ActionButtonBinding(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View[] roots,
        @NonNull Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[0]
            , (android.widget.TextView) bindings[2]
        );
        // Each captured view's tag is reset to null once the view is held in a field.
        this.iconImage.setTag(null);
        this.addButton.setTag(null);
        this.countText.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(roots);
        // Marking everything dirty makes the first executeBindings push every value, nulls
        // included, to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x4 alone matches both the 0x5 and 0x6 masks,
            // so every view is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, because it holds no child bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCartItem(@Nullable ui.cart.ButtonStyle item) {
        // The field is written before the bit is set, so a pass that sees 0x1 reads the new item.
        // Nothing registers the item for change notifications, so changes inside it show only
        // after another setItem call or invalidateAll.
        this.mCartItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // The id 40 sent here is the same id that setVariable routes to this setter.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickListener = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller that this layout has no such variable.
        if (40 == variableId) {
            setCartItem((ui.cart.ButtonStyle) variable);
        } else if (41 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered for observation here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String cartItemLabel = null;
        boolean cartItemLoading = false;
        java.lang.Integer cartItemTextColor = null;
        android.graphics.drawable.Drawable cartItemDrawable = null;
        boolean cartItemDrawableJavaLangObjectNull = false;
        ui.cart.ButtonStyle cartItem = this.mCartItem;
        android.view.View.OnClickListener clickHandler = this.mClickListener;
        boolean cartItemLabelJavaLangObjectNull = false;
        android.graphics.drawable.Drawable cartItemBackground = null;
        int cartItemTextColorUnbox = 0;



        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item every local keeps its default: the drawable and label stay
                // null, loading stays false and the color stays 0, so all three setVisible calls
                // receive false.
                if (cartItem != null) {
                    // read cartItem.drawable
                    cartItemDrawable = cartItem.getDrawable();
                    // read cartItem.textColor
                    cartItemTextColor = cartItem.getTextColor();
                    // read cartItem.label
                    cartItemLabel = cartItem.getLabel();
                    // read cartItem.loading
                    cartItemLoading = cartItem.getLoading();
                    // read cartItem.background
                    cartItemBackground = cartItem.getBackground();
                }


                // read cartItem.drawable != null
                cartItemDrawableJavaLangObjectNull = (cartItemDrawable) != (null);
                // read cartItem.label != null
                cartItemLabelJavaLangObjectNull = (cartItemLabel) != (null);
                // read androidx.databinding.ViewDataBinding.safeUnbox(cartItem.textColor)
                cartItemTextColorUnbox = androidx.databinding.ViewDataBinding.safeUnbox(cartItemTextColor);
        }
        // safeUnbox has already turned a null textColor into 0, so setTextColor gets a plain 0
        // rather than a null Integer.
        if ((dirtyFlags & 0x5L) != 0) {

            app.binding.ViewBindings.setVisible(this.iconImage, cartItemDrawableJavaLangObjectNull);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, cartItemDrawable);
            ViewBindingAdapter.setBackground(this.addButton, cartItemBackground);
            app.binding.ViewBindings.setVisible(this.countText, cartItemLabelJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.countText, cartItemLabel);
            this.countText.setTextColor(cartItemTextColorUnbox);
            app.binding.ViewBindings.setVisible(this.progressBar, cartItemLoading);
        }
        // The listener is applied only under 0x2 or 0x4, so a change to the item alone never
        // reattaches it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.addButton.setOnClickListener(clickHandler);
        }
    }
}

/*
 * Binds a screen whose only bound value is a click handler. setClickHandler, or setVariable with
 * id 57, stores the handler and sets bit 0x1, and executeBindings attaches it to the bypass
 * button. The header and sub-text views are located by id only. No object is observed, so
 * onFieldChange never asks for work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public class HeaderBinding extends VerificationBypassFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places the header and subText views at slots 2 and 3 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.subText, 3);
    }
    /**
     * Bit 0x1 marks a new click handler and 0x2 a full rebind. Starting at -1 keeps bindings
     * pending until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; executeBindings() checks 0x3, so either a full rebind or a handler
                // change rewrites the listener.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        // The handler is stored before the flag is raised, so the pass requested below reads the
        // new handler.
        this.clickHandler = clickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the click handler's variable id. Any other id returns false and changes nothing.
        if (57 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 observed fields, so no field change can arrive that needs
        // handling.
        return false;
    }
    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root, the bypass button and the two id-only text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
           );
        this.bypassButton.setTag(null);
        // Containing Views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass, which attaches whatever handler is set at that time, or null if
        // none is.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the flags under the lock, so a handler set during the pass is
            // picked up by the next one.
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickHandler;
        if ((dirtyFlags & 0x3L) != 0) {
            // The current handler is passed through as is, so a null handler replaces any earlier
            // one.
            this.bypassButton.setOnClickListener(clickHandler);
        }
    }
}

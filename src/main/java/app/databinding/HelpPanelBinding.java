/*
 * Binds one variable, a retry click listener, onto retryButton. setRetryClickListener marks bit
 * 0x1 and requests a rebind. executeBindings clears the flags under the lock and reattaches the
 * listener when bit 0x1 or the full-invalidate bit 0x2 is set. No observable fields are
 * registered, so onFieldChange never causes a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class HelpPanelBinding extends FragmentLandlineErrorBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1L;

    public HelpPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, retryButton at 1, and the four id-only views at 2 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone means full invalidate; the listener mask 0x3 includes it, so the
            // listener is re-set.
            dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 42 is accepted; any other id returns false.
        if (42 == variableId) {
            setRetryClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count passed to the superclass is 0), so there is
        // never a field change to handle.
        return false;
    }

    @Override
    public void setRetryClickListener(View.OnClickListener retryClickListener) {
        this.mRetryClickListener = retryClickListener;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so a listener set during the pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener retryClickListener = this.mRetryClickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            this.retryButton.setOnClickListener(retryClickListener);
        }
    }

    static {
        // This layout includes no other layouts.
        includes = null;

        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.lanrono.blinkandroid.R.id.header, 2);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.helpImage, 3);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.subHeader, 4);
        viewIdMap.put(com.lanrono.blinkandroid.R.id.body, 5);
    }


    private HelpPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        // Views are passed to the superclass by slot, with 0 observed local fields.
        super(bindingComponent, root, 0
            , (TextView) bindingObjects[5]
            , (Button) bindingObjects[1]
            , (TextView) bindingObjects[2]
            , (ImageView) bindingObjects[3]
            , (TextView) bindingObjects[4]
            );
        this.retryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingObjects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first pass, which attaches whatever listener is set at that point, even
        // null.
        invalidateAll();
    }


}

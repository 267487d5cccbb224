/*
 * Attaches three click listeners, held by RxErrorBinding, to the views of an account-reasons
 * layout. The constructor maps the view tree into a 12-slot array, passes the views to the
 * superclass, clears their tags and calls invalidateAll(). Each setter stores its listener, raises
 * one dirty bit and requests a rebind. executeBindings() takes and clears the bits under the lock
 * and reattaches only the listeners whose own bit, or the full-rebind bit, is set. No observable
 * fields are registered, so changes arrive only through the setters or setVariable().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class AccountReasonsBinding extends RxErrorBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have no binding expressions to their slots 4 to 11 in the
     * bindings array; slots 0 to 3 hold the root and the tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.header, 4);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.subText, 5);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.accountIcon, 6);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.reason1_header, 7);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.reason1_text, 8);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.blinkIcon, 9);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.reason2_header, 10);
        sViewsWithIds.put(com.lanrono.blinkandroid.R.id.reason2_text, 11);
    }

    /**
     * All bits set until invalidateAll() narrows it to the full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final TextView bodyText;

    public AccountReasonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the bindings array, one more than the highest slot index, 11, in
        // sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AccountReasonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no fields. The array slots must be
        // passed in the order of the RxErrorBinding constructor parameters.
        super(bindingComponent, root, 0, (android.widget.ImageView)bindings[6], (android.widget.ImageView)bindings[9], (android.widget.Button)bindings[2], (android.widget.Button)bindings[1], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[7], (android.widget.TextView)bindings[8], (android.widget.TextView)bindings[10], (android.widget.TextView)bindings[11], (android.widget.TextView)bindings[5]);
        // The layout tags that mapBindings used to find these views are cleared once each view has
        // been captured.
        retryButton.setTag(null);
        callButton.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        bodyText = (android.widget.TextView)bindings[3];
        bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in every mask in executeBindings(), so a full rebind sets all three listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means executeBindings() still has work to
            // do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id other than 42, 48 and 89, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (42 == variableId) {
            setRetryClickListener((android.view.View.OnClickListener) variable);
        } else if (48 == variableId) {
            setCallClickListener((android.view.View.OnClickListener) variable);
        } else if (89 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so there is no observed change to
        // handle.
        return false;
    }

    @Override
    public void setRetryClickListener(android.view.View.OnClickListener retryClickListener) {
        this.mRetryClickListener = retryClickListener;
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 belong to the retry, call and back listeners, each combined
            // with 0x8 in executeBindings().
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 42 changed; requestRebind() then schedules
        // executeBindings() rather than running it inline.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setCallClickListener(android.view.View.OnClickListener callClickListener) {
        this.mCallClickListener = callClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setBackClickListener(android.view.View.OnClickListener backClickListener) {
        this.mBackClickListener = backClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass marks bits for the next pass, and those bits are not lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener retryClickListener = mRetryClickListener;
        android.view.View.OnClickListener callClickListener = mCallClickListener;
        android.view.View.OnClickListener backClickListener = mBackClickListener;

        // Mask 0x9 is the retry bit 0x1 plus the full-rebind bit 0x8. For example, after only
        // setRetryClickListener the flags are 0x1, so only this branch runs.
        if ((dirtyFlags & 0x9L) != 0) {
            this.retryButton.setOnClickListener(retryClickListener);
        }
        // Mask 0xc pairs bit 0x4, set by setBackClickListener, with the full-rebind bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.callButton.setOnClickListener(backClickListener);
        }
        // Mask 0xa pairs bit 0x2, set by setCallClickListener, with 0x8. A null listener is passed
        // straight to setOnClickListener, which removes any earlier one.
        if ((dirtyFlags & 0xaL) != 0) {
            this.bodyText.setOnClickListener(callClickListener);
        }
    }
}

/*
 * Binding for the consent form layout that only locates its views and hands them to
 * FormScrollBinding; it declares no variables and binds no values, so a rebind just clears its
 * dirty flag. The constructor maps eleven view slots from the root, with slot 0 as the root
 * ConstraintLayout and slots 1 to 10 as the ids in sViewsWithIds. It then passes them to the
 * superclass in that constructor's parameter order, not by slot number.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public class ConsentFormBindingImpl extends FormScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array built by mapBindings, and these slot numbers must
        // match the casts in the private constructor; for example, accept_consent at slot 8
        // becomes the Button argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headline_tv, 1);
        sViewsWithIds.put(R.id.sub_headline_tv, 2);
        sViewsWithIds.put(R.id.form_view_cl, 3);
        sViewsWithIds.put(R.id.html_view_scroll_view, 4);
        sViewsWithIds.put(R.id.html_view_tv, 5);
        sViewsWithIds.put(R.id.terms_text_tv, 6);
        sViewsWithIds.put(R.id.terms_text_et, 7);
        sViewsWithIds.put(R.id.accept_consent, 8);
        sViewsWithIds.put(R.id.reject_consent, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single bit
     * 0x1.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ConsentFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ConsentFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observed objects, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[1]
                , (NestedScrollView) bindings[4]
                , (TextView) bindings[5]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (EditText) bindings[7]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping and replaced by setRootTag, so the root view
        // leads back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variable id is accepted, so every call stores nothing and reports false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, a rebind only clears the pending flag so that
            // hasPendingBindings turns false.
            dirtyFlags = 0;
        }
    }
}

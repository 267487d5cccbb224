/*
 * Binds a layout that has no variables or expressions: the header and subtext views are only
 * looked up by id. setVariable therefore always returns false, no field is observed and
 * executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;

public class NoMedicationsBinding extends CartNoMedicationsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids of the two plain text views, placed in slots 1 and 2; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.noMedicationsHeader, 1);
    sViewsWithIds.put(R.id.noMedicationsSubtext, 2);
  }

  public NoMedicationsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NoMedicationsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing is observed.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit; it just marks that one pass is still due.
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the bits is the whole pass, so hasPendingBindings turns false afterwards.
      this.dirtyFlags = 0L;
    }
  }
}

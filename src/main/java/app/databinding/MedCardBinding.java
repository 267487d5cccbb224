/*
 * Holds the views of a card layout for a binding with no variables and no expressions. mapBindings
 * fills 16 slots: the CardView root at slot 0 and fifteen id-mapped views at 1 to 15, which the
 * private constructor hands to the superclass. setVariable rejects every id, onFieldChange ignores
 * every callback, and executeBindings only clears the dirty flag. All of this binding's work is
 * therefore finished once the views are found.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView;
import com.lanrono.blinkandroid.widgets.reverie.MedStatusView;
import com.lanrono.blinkandroid.widgets.reverie.systemmessage.SystemMessageView;
import com.lanrono.blinkandroid.widgets.views.CartButton;

public class MedCardBinding extends ViewholderReverieMyMedBinding {

  private static final ViewDataBinding.IncludedLayouts includes;
  private final CardView cardView;
  /**
   * Starts all ones, so the binding reports pending work until the first executeBindings clears
   * it.
   */
  private long dirtyFlags = -1L;
  private static final SparseIntArray viewIdMap;

  public MedCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes,
        viewIdMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // executeBindings has nothing to refresh, so this value only makes hasPendingBindings true
      // until the next pass.
      dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // No variable is accepted; callers always get false.
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions, a pass only resets the flag.
    synchronized(this) {
        dirtyFlags = 0L;
    }

  }

  private MedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
    // Slots are passed in the superclass's parameter order, not in slot order, with 0 observed
    // local fields.
    super(bindingComponent, root, 0, (ImageView)bindingObjects[4], (BlackBoxView)bindingObjects[8],
        (TextView)bindingObjects[14], (ImageView)bindingObjects[6], (ConstraintLayout)bindingObjects[1], (MedStatusView)bindingObjects[10],
        (TextView)bindingObjects[5], (CartButton)bindingObjects[13], (Group)bindingObjects[15],
        (TextView)bindingObjects[12], (LinearLayout)bindingObjects[11], (TextView)bindingObjects[9],
        (TextView)bindingObjects[7], (SystemMessageView)bindingObjects[2], (TextView)bindingObjects[3]
        );
    // The CardView root is the only view kept in this class; its mapping tag is cleared.
    this.cardView = (CardView) bindingObjects[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    includes = null;

    // Every child view is found by id; slots 1 to 15 cover all but the root.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(com.lanrono.blinkandroid.R.id.medContainer, 1);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.systemMessageView, 2);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.title, 3);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.taltaZoIcon, 4);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.other_prices_tv, 5);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.imageView3, 6);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.subtitle, 7);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.black_box_view, 8);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.refillsRemaining, 9);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.medStatusView, 10);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.priceLayout, 11);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.priceDisplay, 12);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.payButton, 13);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.errorView, 14);
    viewIdMap.put(com.lanrono.blinkandroid.R.id.paymentGroup, 15);
  }


}

/*
 * Fills a pricing-option card from a PricingOption: a quantity text, a pricing-type text, an
 * option name and a blue or gray background that shows whether it is selected. The option is
 * registered as observable field 0, so its property changes arrive through onFieldChange and set
 * the per-property bits. Setters set their own bits, and executeBindings reads and clears them,
 * then refreshes only the views whose mask matches. A click on the card goes through a
 * ClickHandler back to onClick, which passes the option's pricing to the solviTra listener.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindings;
import app.callback.ClickHandler;
import app.medication2.FulfillmentType;
import androidx.appcompat.content.res.AppCompatResources;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.med_details.SolviTraClickListener;
import com.lanrono.blinkandroid.ecomm.med_details.PricingOption;

/**
 * Binds one pricing option card. The dirty bits are 0x1 for the option object, 0x2 for solviTra,
 * 0x4 to 0x20 for property ids 192 down to 189, and 0x40 for a full rebind.
 */
public class MedicationDetailBinding extends PricingOptionBinding implements ClickHandler.ClickCallback {

  /**
   * No includes and no id-only views: all four slots (the root plus three texts) carry bindings.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x40.
   */
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  /**
   * Built once with source id 1 and attached to the card only on full rebinds, since it never
   * changes.
   */
  private final View.OnClickListener clickHandler;

  public MedicationDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MedicationDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[1],
        (TextView) bindings[2]);
    this.priceText.setTag(null);
    this.nameText.setTag(null);
    this.detailText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.clickHandler = new ClickHandler(this, 1);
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
  public void setPricingOption(PricingOption pricingOption) {
    // Moves the property listener from the old option to the new one, so only the current option's
    // changes mark this binding dirty.
    updateRegistration(0, pricingOption);
    this.pricingOption = pricingOption;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(188);
    super.requestRebind();
  }

  @Override
  public void setSolviTra(SolviTraClickListener solviTra) {
    // Stored with a bit but not observed: onClick reads the field at click time, so a new listener
    // takes effect on the next click.
    this.solviTra = solviTra;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(168);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // 188 is the option and 168 the listener; any other id returns false.
    if (188 == variableId) {
      setPricingOption((PricingOption) variable);
    } else if (168 == variableId) {
      setSolviTra((SolviTraClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    // Local field 0 is the option registered in setPricingOption; no other field is observed.
    switch (localFieldId) {
      case 0:
        return onChangeMedication(
            (PricingOption) object, fieldId);
    }
    return false;
  }

  private boolean onChangeMedication(
      PricingOption object, int fieldId) {
    // Field id 0 means the whole option changed, so every option-derived view is redone; each
    // named id below touches one view.
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 192) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 191) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 190) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 189) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(final int sourceId, final View callbackArg_0) {
    // Both fields are read at click time, and if either is null the click does nothing. sourceId
    // goes unchecked because this binding creates only one ClickHandler.
    final PricingOption medDetailItemModelPricingOption = this.pricingOption;
    final SolviTraClickListener solviTra = this.solviTra;
    if (solviTra != null && medDetailItemModelPricingOption != null) {
      solviTra.onOptionSelected(medDetailItemModelPricingOption.getPricing());
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Takes and clears the bits atomically, so changes made during this pass are kept for the
      // next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    final PricingOption medDetailItemModelPricingOption = this.pricingOption;
    boolean medDetailItemModelPricingOptionSelected = false;
    Integer medDetailItemModelPricingOptionPricingTypeResourceInteger = null;
    Integer medDetailItemModelPricingOptionQuantityInteger;
    String medDetailItemModelPricingOptionOptionName;
    Drawable rootLayoutBackground;

    // 0x7d covers every bit except 0x2, because nothing displayed depends on solviTra.
    if ((dirtyFlags & 0x7dL) != 0L) {
      // 0x61 is 0x40, 0x20 (property 189) or 0x1, so the quantity is fetched only when it can have
      // changed; otherwise it stays null and is not applied.
      medDetailItemModelPricingOptionQuantityInteger =
          (dirtyFlags & 0x61L) != 0L && medDetailItemModelPricingOption != null
              ? medDetailItemModelPricingOption.getQuantity()
              : null;
      // 0x51 adds property 190 (0x10) to the option and full-rebind bits.
      medDetailItemModelPricingOptionOptionName =
          (dirtyFlags & 0x51L) != 0L && medDetailItemModelPricingOption != null
              ? medDetailItemModelPricingOption.getOptionName()
              : null;
      // 0x45 covers property 192 (0x4), a replaced option and a full rebind. With a null option,
      // selected stays false and the card gets the gray background.
      long selectedFlags = dirtyFlags & 0x45L;
      if (selectedFlags != 0L) {
        if (medDetailItemModelPricingOption != null) {
          medDetailItemModelPricingOptionSelected = medDetailItemModelPricingOption.getSelected();
        }
        if (selectedFlags != 0L) {
          // Records the branch taken in bits above 0x40: 0x100 when selected, 0x80 when not.
          dirtyFlags |= medDetailItemModelPricingOptionSelected ? 0x100L : 0x80L;
        }
        // Selected options get a blue card, the others a gray one
        Context rootLayoutContext;
        int backgroundRes;
        if (medDetailItemModelPricingOptionSelected) {
          rootLayoutContext = rootLayout.getContext();
          backgroundRes = R.drawable.background_card_view_blue;
        } else {
          rootLayoutContext = rootLayout.getContext();
          backgroundRes = R.drawable.background_card_view_gray;
        }
        rootLayoutBackground = AppCompatResources.getDrawable(rootLayoutContext, backgroundRes);
      } else {
        rootLayoutBackground = null;
      }
      // 0x49 adds property 191 (0x8). The type resource stays null if the option or its pricing is
      // null.
      if ((dirtyFlags & 0x49L) != 0L) {
        FulfillmentType medDetailItemModelPricingOptionPricing;
        if (medDetailItemModelPricingOption != null) {
          medDetailItemModelPricingOptionPricing = medDetailItemModelPricingOption.getPricing();
        } else {
          medDetailItemModelPricingOptionPricing = null;
        }
        if (medDetailItemModelPricingOptionPricing != null) {
          medDetailItemModelPricingOptionPricingTypeResourceInteger =
              medDetailItemModelPricingOptionPricing.getTypeResource();
        }
      }
    } else {
      // No option-related bit is set, so none of these values is applied; the assignments only
      // give each local a value.
      medDetailItemModelPricingOptionPricingTypeResourceInteger = null;
      rootLayoutBackground = null;
      medDetailItemModelPricingOptionQuantityInteger = null;
      medDetailItemModelPricingOptionOptionName = null;
    }
    if ((dirtyFlags & 0x61L) != 0L) {
      ViewBindings.setTextResourceOrHide(this.priceText,
          medDetailItemModelPricingOptionQuantityInteger);
    }
    // Example: a change to property 191 sets 0x8, and 0x8 & 0x49 is nonzero while 0x8 & 0x61, 0x51
    // and 0x45 are all zero, so only nameText is rewritten.
    if ((dirtyFlags & 0x49L) != 0L) {
      ViewBindings.setTextResourceOrHide(this.nameText,
          medDetailItemModelPricingOptionPricingTypeResourceInteger);
    }
    if ((dirtyFlags & 0x51L) != 0L) {
      TextViewBindingAdapter.setText(this.detailText, medDetailItemModelPricingOptionOptionName);
    }
    if ((dirtyFlags & 0x45L) != 0L) {
      ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
    }
    // The click listener is fixed, so it is attached only on a full rebind.
    if ((dirtyFlags & 0x40L) != 0L) {
      this.rootLayout.setOnClickListener(this.clickHandler);
    }
  }
}

/*
 * Base binding for a pharmacy screen, holding its card, address text, loading bar and list views.
 * It also carries two variables, a card action listener and the screen's view model, whose setters
 * a concrete subclass implements so it can push their values onto the views. Callers create it
 * through the static inflate helpers, which go to inflateInternal with fragment_ecomm_pharmacy,
 * then hand over the variables through the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.pharmacy.BlinkCardView;
import com.lanrono.blinkandroid.ecomm.pharmacy.CardActionListener;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyViewModel;

public abstract class EcommPharmacyFragmentBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView addressText;

  @androidx.annotation.NonNull
  public final ProgressBar loadingBar;

  /**
   * getPharmacyItem reads this field back; assigning it is left to the subclass's setter, so it
   * stays null until that runs.
   */
  protected com.lanrono.blinkandroid.ecomm.pharmacy.CardActionListener pharmacyItem;

  @androidx.annotation.NonNull
  public final BlinkCardView pharmacyCard;

  @androidx.annotation.NonNull
  public final RecyclerView pharmacyList;

  /**
   * Same pattern as pharmacyItem: getViewModel returns it as the subclass last stored it.
   */
  protected EcommPharmacyViewModel mViewModel;

  /**
   * The view arguments follow the subclass's bindings-array order, which differs from field
   * declaration order; a mismatched position would assign the wrong view.
   */
  protected EcommPharmacyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlinkCardView pharmacyCard, TextView addressText, ProgressBar loadingBar, RecyclerView pharmacyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pharmacyCard = pharmacyCard;
    this.addressText = addressText;
    this.loadingBar = loadingBar;
    this.pharmacyList = pharmacyList;
  }

  public abstract void setPharmacyItem(@androidx.annotation.Nullable CardActionListener PharmacyItem);

  @androidx.annotation.Nullable
  public com.lanrono.blinkandroid.ecomm.pharmacy.CardActionListener getPharmacyItem() {
      return pharmacyItem;
  }

  public abstract void setViewModel(@androidx.annotation.Nullable EcommPharmacyViewModel ViewModel);

  @androidx.annotation.Nullable
  public EcommPharmacyViewModel getViewModel() {
      return mViewModel;
  }

  @androidx.annotation.NonNull
  public static EcommPharmacyFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers that need a custom component have to go
    // through the deprecated overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static EcommPharmacyFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // As with LayoutInflater, root with attachToRoot false only supplies layout parameters and the
    // caller adds the returned root view itself.
    return (EcommPharmacyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ecomm_pharmacy, root, attachToRoot, component);
  }
}

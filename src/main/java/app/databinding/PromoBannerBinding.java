/*
 * Declares the views of the promo banner row and two bound variables, a MedicationListViewModel
 * and a click listener, for a concrete subclass to fill. Both setters are abstract and there are
 * no getters or inflate helpers, so instances come from the data binding library and the stored
 * values are read only by subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.medications.MedicationListViewModel;

public abstract class PromoBannerBinding extends ViewDataBinding {
    protected MedicationListViewModel mPromoItemModel;
    protected View.OnClickListener mClickListener;
    public final View bannerBackground;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout bannerLayout;
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;

    /**
     * Views are assigned strictly by position. The two ImageViews, two TextViews and two Views
     * share types, so swapping either pair still compiles.
     */
    protected PromoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 View bannerBackground, ImageView leftIcon, ImageView rightIcon,
                                 ConstraintLayout bannerLayout, Button actionButton, TextView titleText,
                                 TextView subtitleText, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerBackground = bannerBackground;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bannerLayout = bannerLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
    }

    public abstract void setPromoItemModel(MedicationListViewModel promoItemModel);

    public abstract void setClickListener(View.OnClickListener clickListener);
}

/*
 * Abstract binding for the prescription confirmation row. It keeps final references to twenty-one
 * views of the viewholder_rx_confirmation layout, among them two constraint Barriers and a Group.
 * It also holds two bound variables: a processing flag and an RxMedicationItem view model.
 * Subclasses implement both setters, and the getters return the stored fields. The static inflate
 * methods build the row from the layout through the data-binding inflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxMedicationItem;

public abstract class ViewholderRxConfirmationBinding extends ViewDataBinding  {

    /**
     * The Boolean is boxed, so null is a possible value. getProcessing returns whatever was
     * stored, without unboxing.
     */
    public abstract void setProcessing( Boolean processing);

    public Boolean getProcessing() {
        return processing;
    }
    public abstract void setViewModel( RxMedicationItem viewModel);
    /**
     * Stores the views in parameter order. Callers must keep exactly this order, because several
     * parameters share the TextView type, so a swap would still compile but bind the wrong view.
     */
    protected ViewholderRxConfirmationBinding(Object _bindingComponent,  View _root,  int _localFieldCount
        ,  TextView titleText
        ,  RadioButton firstOptionRadio
        ,  TextView subtitleText
        ,  RadioGroup optionsGroup
        ,  RadioButton secondOptionRadio
        ,  Group detailsGroup
        ,  Button confirmButton
        ,  TextView priceText
        ,  TextView quantityText
        ,  TextView strengthText
        ,  TextView copayText
        ,  TextView pharmacyText
        ,  TextView addressText
        ,  TextView continueText
        ,  Barrier priceBarrier
        ,  TextView noteText
        ,  ImageView infoIcon
        ,  ProgressBar loadingIndicator
        ,  TextView errorText
        ,  TextView footerText
        ,  Barrier footerBarrier) {
        // _localFieldCount is the number of observable objects the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.firstOptionRadio = firstOptionRadio;
        this.subtitleText = subtitleText;
        this.optionsGroup = optionsGroup;
        this.secondOptionRadio = secondOptionRadio;
        this.detailsGroup = detailsGroup;
        this.confirmButton = confirmButton;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.strengthText = strengthText;
        this.copayText = copayText;
        this.pharmacyText = pharmacyText;
        this.addressText = addressText;
        this.continueText = continueText;
        this.priceBarrier = priceBarrier;
        this.noteText = noteText;
        this.infoIcon = infoIcon;
        this.loadingIndicator = loadingIndicator;
        this.errorText = errorText;
        this.footerText = footerText;
        this.footerBarrier = footerBarrier;
    }
    public final TextView titleText;
    public final RadioButton firstOptionRadio;
    public final TextView subtitleText;
    public final RadioGroup optionsGroup;
    public final RadioButton secondOptionRadio;
    /**
     * A ConstraintLayout Group applies its visibility to all of its referenced views at once.
     */
    public final Group detailsGroup;
    public final Button confirmButton;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView strengthText;
    public final TextView copayText;
    public final TextView pharmacyText;
    public final TextView addressText;
    public final TextView continueText;
    /**
     * Barriers only position other views from the extent of the views they reference and draw
     * nothing themselves.
     */
    public final Barrier priceBarrier;
    public final TextView noteText;
    public final ImageView infoIcon;
    public final ProgressBar loadingIndicator;
    public final TextView errorText;
    public final TextView footerText;
    public final Barrier footerBarrier;
    protected Boolean processing;
    /**
     * attachToRoot works as in LayoutInflater: when true, the inflated row is added to root.
     */
    public static ViewholderRxConfirmationBinding inflate( LayoutInflater inflater,  ViewGroup root,  boolean attachToRoot) {
        // Delegates to the overload with the default component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderRxConfirmationBinding inflate( LayoutInflater inflater,  ViewGroup root,  boolean attachToRoot,  Object component) {
        // Inflates the row layout and creates its binding in one step, then casts the result to
        // this type.
        return (ViewholderRxConfirmationBinding) ViewDataBinding.inflateInternal(inflater, com.lanrono.blinkandroid.R.layout.viewholder_rx_confirmation, root, attachToRoot, component);
    }
    public RxMedicationItem getViewModel() {
        return viewModel;
    }
    /**
     * Protected so that a subclass's setViewModel can store it. getViewModel returns it as is.
     */
    protected RxMedicationItem viewModel;
}

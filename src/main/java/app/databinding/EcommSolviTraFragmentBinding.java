/*
 * Gives the med-details fragment typed, final references to each view in the
 * fragment_ecomm_med_details layout, plus the binding of an included toolbar, and keeps three
 * bound variables. The concrete binding produced by the data binding library fills the view fields
 * through the constructor. It also implements the three abstract setters, which store into the
 * protected m-fields that the getters read back. Callers obtain an instance through inflate, which
 * inflates the layout and returns the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.medication.ActionListener;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraViewModel;
import com.lanrono.blinkandroid.ecomm.med_details.SolviTraPresenter;
import com.lanrono.blinkandroid.ecomm.widgets.med_status.EcommMedicationStatusView;

public abstract class EcommSolviTraFragmentBinding extends ViewDataBinding {
    /**
     * The three protected fields are assigned only by the subclass setters, so each getter returns
     * null until its setter has run.
     */
    protected SolviTraPresenter mMedItem;
    protected ActionListener mMedStatusModel;
    protected EcommSolviTraViewModel mSolviTraViewModel;
    public final ImageView iconImage;
    public final EcommMedicationStatusView statusView;
    public final TextView titleText;
    /**
     * A ConstraintLayout Group: a visibility set on it is applied to each view it references.
     */
    public final Group detailsGroup;
    public final View divider;
    /**
     * A ConstraintLayout Barrier, which positions itself from the edge of the views it references;
     * it carries no data.
     */
    public final Barrier priceBarrier;
    public final TextView priceText;
    public final TextView discountText;
    public final TextView feeText;
    public final TextView taxText;
    public final TextView totalText;
    public final TextView noteText;
    public final EcommMedicationStatusView secondStatusView;
    public final Button actionButton;
    public final RecyclerView optionsList;
    public final RelativeLayout contentLayout;
    public final TextView summaryText;
    public final TextView extraText;
    public final View extraDivider;
    public final TextView extraTitleText;
    public final TextView extraValueText;
    public final View footerDivider;
    public final TextView footerLabelText;
    public final Group footerGroup;
    public final TextView footerValueText;
    public final TextView footerNoteText;
    /**
     * Binding of an included layout rather than a plain view; its own child views are reached
     * through its fields.
     */
    public final ToolbarBlinkBasicBinding includedToolbar;
    public final TextView footerText;

    /**
     * Views are assigned strictly by position. Since most parameters share the TextView type,
     * swapping two arguments still compiles and silently binds the wrong views.
     */
    protected EcommSolviTraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView iconImage, EcommMedicationStatusView statusView, TextView titleText, Group detailsGroup,
                                             View divider, Barrier priceBarrier, TextView priceText, TextView discountText, TextView feeText,
                                             TextView taxText, TextView totalText, TextView noteText, EcommMedicationStatusView secondStatusView,
                                             Button actionButton, RecyclerView optionsList, RelativeLayout contentLayout, TextView summaryText,
                                             TextView extraText, View extraDivider, TextView extraTitleText, TextView extraValueText, View footerDivider,
                                             TextView footerLabelText, Group footerGroup, TextView footerValueText, TextView footerNoteText,
                                             ToolbarBlinkBasicBinding includedToolbar, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.statusView = statusView;
        this.titleText = titleText;
        this.detailsGroup = detailsGroup;
        this.divider = divider;
        this.priceBarrier = priceBarrier;
        this.priceText = priceText;
        this.discountText = discountText;
        this.feeText = feeText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.noteText = noteText;
        this.secondStatusView = secondStatusView;
        this.actionButton = actionButton;
        this.optionsList = optionsList;
        this.contentLayout = contentLayout;
        this.summaryText = summaryText;
        this.extraText = extraText;
        this.extraDivider = extraDivider;
        this.extraTitleText = extraTitleText;
        this.extraValueText = extraValueText;
        this.footerDivider = footerDivider;
        this.footerLabelText = footerLabelText;
        this.footerGroup = footerGroup;
        this.footerValueText = footerValueText;
        this.footerNoteText = footerNoteText;
        this.includedToolbar = includedToolbar;
        this.footerText = footerText;
    }

    public abstract void setMedItem(SolviTraPresenter medItem);

    public SolviTraPresenter getMedItem() {
        return mMedItem;
    }

    public abstract void setMedStatusModel(ActionListener medStatusModel);

    public ActionListener getMedStatusModel() {
        return mMedStatusModel;
    }

    public abstract void setSolviTraViewModel(EcommSolviTraViewModel solviTraViewModel);

    public EcommSolviTraViewModel getSolviTraViewModel() {
        return mSolviTraViewModel;
    }

    /**
     * Uses the application-wide default DataBindingComponent from DataBindingUtil, which is null
     * unless one was registered with setDefaultComponent.
     */
    public static EcommSolviTraFragmentBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root;
     * with false, root only supplies layout parameters and may be null.
     */
    @Deprecated
    public static EcommSolviTraFragmentBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ecomm_med_details, root, attachToRoot, component);
    }
}

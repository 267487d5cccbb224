/*
 * Lets the user pick one price option when pinning a medication and passes it to a callback.
 * onCreateView reads the serialized "prices" and "pharmacy" arguments and binds the close, save
 * and option-holder views. It then calls the subclass's addCustomOptions, whose add...Option
 * helpers route to the abstract addOption. addOptionView inflates each row, registers it and wires
 * its click to selectOption. Selection is exclusive and enables save, which hands the chosen price
 * and category to the callback and dismisses. Arguments must be set before the view is created,
 * and setSelectionCallback before save is pressed.
 */
package com.lanrono.blinkandroid.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.MedicationPriceInfo;
import com.lanrono.blinkandroid.db.models.v2.PriceOptions;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.ui.mdv.MdvView;
import com.lanrono.blinkandroid.widgets.views.PinMedicationOptionView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.AppLogger;

/**
 * Base class for dialogs that let the user pick a price option when pinning a medication
 */

public abstract class BasePinMedicationDialog extends BaseSupportDialogFragment {

    /**
     * Every row added through addOptionView, in insertion order; selectOption walks it to keep a
     * single row selected.
     */
    protected List<PinMedicationOptionView> optionViews = new ArrayList<>();
    protected V2Pharmacy pharmacy;
    protected MedicationPriceInfo prices;
    @BindView(R.id.close_holder)
    protected View mCloseButton;
    @BindView(R.id.save_to_my_rx)
    protected View mSaveButton;
    @BindView(R.id.save_option_holder)
    protected ViewGroup mOptionHolder;

    /**
     * The row whose price and category the save button reports; it stays null, and save does
     * nothing, until a row is clicked.
     */
    private PinMedicationOptionView selectedOption;
    protected MdvView.OnCategorySelectedListener selectionCallback;

    protected abstract int getLayoutId();

    protected void addLocalOption(LayoutInflater inflater, ViewGroup container) {
        // Offered only for a known, non-delivery pharmacy with a local price; the && order means
        // prices is read only after the pharmacy checks pass. The row goes into mOptionHolder, not
        // the container argument.
        if(pharmacy != null && !pharmacy.isDelivery() && prices.getLocalPrice() != null) {
            addOption(inflater, mOptionHolder, PriceCategory.local);
        }
    }

    protected abstract void addOption(LayoutInflater inflater, ViewGroup container, PriceCategory priceCategory);

    protected void addOptionView(LayoutInflater inflater, ViewGroup parent, String name, PriceCategory priceCategory,
                                              PriceOptions price, V2Pharmacy pharmacy2) {
        // The option layout's root must be a PinMedicationOptionView or this cast throws.
        PinMedicationOptionView v = (PinMedicationOptionView) inflater.inflate(getOptionLayoutId(), parent, false);
        v.setHeader(name);
        v.setPrice(price);
        v.setPriceCategory(priceCategory);
        v.setPharmacy(pharmacy2);
        v.setOnClickListener(view -> {
            selectOption(v);
        });

        optionViews.add(v);

        parent.addView(v);
    }

    protected void notifyOptionSelected(PriceOptions price, PriceCategory category) {
        if(selectionCallback != null) {
            selectionCallback.onCategorySelected(price, category);
        }
        // Dismisses even with no callback, so the choice is then dropped.
        dismiss();
    }

    public void setSelectionCallback(MdvView.OnCategorySelectedListener callback) {
        selectionCallback = callback;
    }

    protected void selectOption(PinMedicationOptionView v) {
        selectedOption = v;

        for(PinMedicationOptionView optionView: optionViews) {
            // For example, with three rows and the second clicked, only the second is marked
            // selected and the other two are cleared.
            optionView.setSelected(optionView == selectedOption);
        }

        mSaveButton.setEnabled(selectedOption != null);
    }

    protected void addDeliveryOption(LayoutInflater inflater, ViewGroup container) {
        // prices must already be loaded from the arguments, which onCreateView does before it
        // calls addCustomOptions.
        if(prices.getDeliveryPrice() != null) {
            addOption(inflater, mOptionHolder, PriceCategory.delivery);
        }
    }

    protected void addEdlpOption(LayoutInflater inflater, ViewGroup container) {
        addOption(inflater, mOptionHolder, PriceCategory.edlp);
    }

    protected abstract void addCustomOptions(LayoutInflater inflater, ViewGroup container);
    protected abstract int getOptionLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.FullScreenDialogV2_Fade);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        arguments.getString("page_name");

        prices = (MedicationPriceInfo) arguments.getSerializable("prices");
        pharmacy = (V2Pharmacy) arguments.getSerializable("pharmacy");

        View v = inflater.inflate(getLayoutId(), container, false);
        // Fills the three @BindView fields; it must run before they are used below.
        ButterKnife.bind(this, v);

        mCloseButton.setOnClickListener(view -> dismiss());

        mSaveButton.setOnClickListener(view -> {
            if(selectionCallback == null) {
                AppLogger.d("onCreateView(): === NO SELECTION CALLBACK SET FOR PINNING A MEDICATION ===");
            }
            if(selectedOption != null) {
                notifyOptionSelected(selectedOption.getPrice(), selectedOption.getPriceCategory());
            }
        });

        addCustomOptions(inflater, mOptionHolder);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}

package com.lanrono.blinkandroid.util;

import android.text.TextUtils;

import com.lanrono.blinkandroid.db.models.v1.AccountMedication;
import com.lanrono.blinkandroid.json.DosagesResponse;
import com.lanrono.blinkandroid.json.FormulationResponse;
import com.lanrono.blinkandroid.json.QuantitiesMapResponse;
import com.lanrono.blinkandroid.json.responses.FormulationGetSuccess;
import com.lanrono.blinkandroid.models.DrugDetails;
import com.lanrono.blinkandroid.models.DrugDosage;
import com.lanrono.blinkandroid.models.DrugForm;
import com.lanrono.blinkandroid.models.DrugQuantity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MdvUtil {
    public static String getFormattedDeliveryDate(int daysFromNow) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return BlinkDateFormatter.formatDeliveryDate(calendar.getTime());
    }

    /**
     * The first dosage of the form is the fallback, so a non-null form must have at least one
     * dosage. A matching medId takes precedence over it.
     */
    public static DrugDosage findDosageOrDefault(DrugForm mSelectedForm, String medId) {
        DrugDosage selectedDosage = getSelectedDosage(mSelectedForm, null);
        if (mSelectedForm != null) {
            for (DrugDosage dosage : mSelectedForm.getDosages()) {
                if (medId != null && TextUtils.equals(dosage.getMedId(), medId)) {
                    return dosage;
                }
            }
        }
        return selectedDosage;
    }

    // If a quantity is selected return that otherwise return the default
    public static QuantitiesMapResponse findQuantityOrDefault(
        DosagesResponse mSelectedDosage, AccountMedication accMed
    ) {
        QuantitiesMapResponse selectedQuantity = null;
        if (mSelectedDosage != null) {
            // An exact match with the account quantity stops the search. Otherwise the last
            // default entry seen wins.
            for (QuantitiesMapResponse quantitiesMap : mSelectedDosage.quantities_map) {
                if (accMed != null && accMed.quantity != null && accMed.quantity.equals(quantitiesMap.quantity)) {
                    Timber.d("findQuantityOrDefault: found quantity = [" + quantitiesMap + "]");
                    // matching quantity take priority over default, might be the same
                    selectedQuantity = quantitiesMap;
                    break;
                } else if (quantitiesMap.is_default) {
                    Timber.d(
                        "findQuantityOrDefault: found default quantity = [" + quantitiesMap + "]"
                    );
                    // set the default
                    selectedQuantity = quantitiesMap;
                }
            }
        }
        // The != compares the quantity references, not their values, so equal boxed numbers can
        // still take this branch. If accMed has no usable quantity, the selection is returned
        // unchanged, possibly null.
        if (selectedQuantity == null || (accMed != null && selectedQuantity.quantity != accMed.quantity)) {
            // no default exists or if we have an account medication with a quantity that
            // differs from the default, assume we have a custom entered value
            Timber.d(
                "findQuantityOrDefault: No existing quantity found or differs from default, we " +
                    "must have a custom quantity."
            );
            Timber.d("findQuantityOrDefault: selectedQuantity = [" + selectedQuantity + "]");
            Timber.d("findQuantityOrDefault: accMed = [" + accMed + "]");

            // simulate a quantity map response for the existing custom quantity
            // price is updated here with the account
            if (accMed != null && accMed.quantity != null && accMed.quantity != 0) {
                Timber.d("findQuantityOrDefault: Creating custom quantity for %s", accMed.quantity);
                selectedQuantity = new QuantitiesMapResponse();
                selectedQuantity.quantity = accMed.quantity;
                selectedQuantity.price = accMed.price;
            }
        }

        return selectedQuantity;
    }


    private static FormulationResponse getDefaultFormulation(FormulationGetSuccess result) {
        return findFormulationOrDefault(result, null);
    }

    public static FormulationResponse findFormulationOrDefault(FormulationGetSuccess result,
                                                               String medId) {
        Timber.d("findFormulationOrDefault() called with: " +
            "data = [" + result + "], medId = [" + medId + "]");
        if (result == null || result.formulations == null) {
            return null;
        }
        boolean hasMedId = !TextUtils.isEmpty(medId);
        Timber.d("findFormulationOrDefault(): hasMedId = [%s]", hasMedId);

        FormulationResponse defaultForm = null;
        // A formulation that contains the medId returns at once, even if a default appeared
        // earlier. Without a match, the last default formulation is returned, or null if none is
        // marked.
        for (FormulationResponse formulation : result.formulations) {
            // if accountMedication has a medid
            // then search through all the dosages to see if we have this medId
            // otherwise select the default formulation
            if (hasMedId) {
                for (DosagesResponse dosage : formulation.dosages) {
                    if (medId.equals(dosage.med_id)) {
                        return formulation;
                    }
                }
            }
            if (formulation.is_default) {
                defaultForm = formulation;
            }
        }
        return defaultForm;
    }

    public static String getUnit(FormulationResponse formulation) {
        // Only milliliters and grams are shown as units; any other billing unit yields an empty
        // string.
        return ("milliliters".equals(formulation.billing_unit)
            || "grams".equals(formulation.billing_unit))
            ? formulation.billing_unit : "";
    }

    /**
     * Returns the String representation of the quantity, with unit if not empty.
     * Quantity will have a maximum of two decimal places (rounded). If the quantity
     * is a whole number (.e.g 2.0), it will be displayed as such. The unit is
     * separated from the quantity by a space
     * @param quantity - the quantity to format
     * @param unit - to be appended to the quantity if not empty
     * @return the String representation of the quantity, with unit if not empty
     */
    public static String getQuantityString(double quantity, String unit) {
        String sQuantity = NumberUtil.getFormattedNumber(quantity);
        return (!TextUtils.isEmpty(unit)) ? (sQuantity + " " + unit) : sQuantity;
    }

    /* drug getters */
    public static DrugForm getSelectedForm(DrugDetails details, Integer formIndex) {
        // A null index means the first entry. An out-of-range index throws, unlike
        // getSelectedQuantity.
        int index = formIndex != null ? formIndex : 0;
        return details.getForms().get(index);
    }

    public static DrugDosage getSelectedDosage(DrugForm form, Integer dosageIndex) {
        int index = dosageIndex != null ? dosageIndex : 0;
        return form.getDosages().get(index);
    }

    public static DrugQuantity getSelectedQuantity(DrugDosage dosage, Integer quantityIndex) {
        int index = quantityIndex != null ? quantityIndex : 0;
        // An index past the end falls back to the first quantity, so the list must not be empty.
        if (index >= dosage.getQuantities().size()) {
            index = 0;
        }
        return dosage.getQuantities().get(index);
    }

    public static String[] getFormNames(List<DrugForm> forms) {
        if (forms == null) {
            return new String[0];
        }
        String[] formNames = new String[forms.size()];
        for (int i = 0; i < forms.size(); i++) {
            formNames[i] = forms.get(i).getDisplayForm();
        }
        return formNames;
    }

    public static String[] getDosageNames(List<DrugDosage> dosages) {
        if (dosages == null) {
            return new String[0];
        }
        String[] dosageNames = new String[dosages.size()];
        for (int i = 0; i < dosages.size(); i++) {
            dosageNames[i] = dosages.get(i).getDisplayDosage();
        }
        return dosageNames;
    }

    public static String[] getQuantityNames(List<DrugQuantity> quantities,
                                            String customQuantityFormatted) {
        if (quantities == null) {
            return new String[0];
        }
        boolean isCustomQuantity = !TextUtils.isEmpty(customQuantityFormatted);
        String[] quantityNames;
        // The custom quantity takes one extra slot at the end, after all listed quantities.
        if (isCustomQuantity) {
            quantityNames = new String[quantities.size() + 1];
        } else {
            quantityNames = new String[quantities.size()];
        }

        for (int i = 0; i < quantities.size(); i++) {
            quantityNames[i] = quantities.get(i).getDisplayQuantity();
        }

        if (isCustomQuantity) {
            quantityNames[quantityNames.length - 1] = customQuantityFormatted;
        }
        return quantityNames;
    }
}

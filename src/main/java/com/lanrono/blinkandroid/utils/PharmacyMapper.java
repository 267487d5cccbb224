package com.lanrono.blinkandroid.utils;

import com.lanrono.blinkandroid.cvo.network.account.OtherMedication;
import com.lanrono.blinkandroid.cvo.network.account.SimpleMedication;
import com.lanrono.blinkandroid.db.models.v2.MedicationPriceInfo;
import com.lanrono.blinkandroid.db.models.v2.PriceOptions;
import com.lanrono.blinkandroid.models.BasePrice;
import com.lanrono.blinkandroid.models.DrugPrice;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.ClientCartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps what the checkout pages collect into what the patient profile sends (written from
 * ui/cart/pages/PatientProfilePage), and the items of a cart the user chose into the items the
 * cart is sent with again (BaseAddToCartPage).
 */
public final class PharmacyMapper {

    private PharmacyMapper() {
    }

    /** A medication's prices as the pin dialogs offer them (the medication screen's pin action). */
    public static MedicationPriceInfo toPriceInfo(DrugPrice price) {
        return new MedicationPriceInfo(toPriceOptions(price.getEdlp()), toPriceOptions(price.getLocal()),
                toPriceOptions(price.getDelivery()));
    }

    private static PriceOptions toPriceOptions(BasePrice price) {
        return price == null ? null : new PriceOptions(price.getPriceId(), price.getRawValue(), price.getDisplayValue());
    }

    /** A searched medication as an other medication of the profile: its med name id and name. */
    public static OtherMedication toOtherMedication(SimpleMedication medication) {
        final String id = medication.getId();
        return new OtherMedication(id == null ? null : Integer.valueOf(id), medication.getName());
    }

    /** The items of a patient info section, each of the section's own type. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toTypedList(List<Object> items) {
        final List<T> typed = new ArrayList<>();
        for (Object item : items) {
            typed.add((T) item);
        }
        return typed;
    }

    /** The server cart's items as the client sends them: each with its quantity and chosen price. */
    public static List<ClientCartItem> toClientCartItems(List<CartItem> items) {
        final List<ClientCartItem> clientItems = new ArrayList<>();
        for (CartItem item : items) {
            final BasePrice price = item.getPrice().getBasePrice();
            clientItems.add(new ClientCartItem(item.getMedId(), item.getMedNameId(), item.getFormattedName(),
                    String.valueOf(item.getQuantity()), item.getQuantity(), price.getPriceId(), price.getDisplayValue(),
                    price.getRawValue(), item.getPriceCategory(), item.isDrugTelemedEligible()));
        }
        return clientItems;
    }
}

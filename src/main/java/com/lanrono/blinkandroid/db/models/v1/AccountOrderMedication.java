/*
 * Stores one medication line of an order as a Room row built from an OrderMedicationResponse.
 * Status checks test the raw status string against fixed lists, and getDescription builds a
 * strength, quantity and form summary the same way AccountMedication does. It is parcelled through
 * AccountOrderMedicationParcelablePlease. accountOrderId links to an order but is not declared as
 * a foreign key here.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrono.blinkandroid.json.responses.OrderMedicationResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.Arrays;

@Entity(tableName = "AccountOrderMedication")
@ParcelablePlease
public class AccountOrderMedication extends BaseRoomModel implements Parcelable {
    /**
     * The status helpers below check whether status appears in one of these lists. "cancelling",
     * "cancelled" and "canceled" appear in both COMPLETED and CANCELLED, so such a line reports
     * both completed and cancelled. A status missing from every list makes all four checks false.
     */
    public static final String[] STATUS_PENDING = {
            "authorized",
            "opened",
            "card_authorized",
            "pbm_authorized"
    };
    public static final String[] STATUS_COMPLETED = {
            "filled",
            "cancelling",
            "cancelled",
            "canceled",
            "abandoned",
            "failed",
            "reversed"
    };
    public static final String[] STATUS_CANCELLED = {
            "canceled",
            "cancelled",
            "cancelling"
    };
    public static final String[] STATUS_REFUNDED = {"refunded"};

    @PrimaryKey
    @NonNull
    public String  ampId;
    public String  accountOrderId;
    public String  billingUnit;
    public String  filledOn;
    public boolean isReplacement;
    public String  medId;
    public String  medNameId;
    public String  name;
    public String  alternateName;
    public String  price;
    public String  priceWithCoupons;
    /**
     * A primitive double, so unlike AccountMedication a quantity is always printed, including 0 as
     * "0".
     */
    public double  quantity;
    public String  route;
    public String  status;
    /**
     * Stored and parcelled, but none of the status checks here read it.
     */
    public String  status2;
    public String  strength;
    public String  strengthUom;
    public String  type;
    public String  uncPrice;
    public String  cancelledOn;
    public String  dosageForm;
    public String  dosageShortForm;

    public AccountOrderMedication() {
        // empty constructor for parcels
    }

    public AccountOrderMedication(OrderMedicationResponse orderMedication) {
        ampId = orderMedication.amp_id;
        billingUnit = orderMedication.billing_unit;
        filledOn = orderMedication.filled_on;
        isReplacement = orderMedication.is_replacement;
        medId = orderMedication.med_id;
        medNameId = orderMedication.med_name_id;
        name = orderMedication.name;
        alternateName = orderMedication.alternate_name;
        price = orderMedication.price;
        priceWithCoupons = orderMedication.price_with_coupons;
        quantity = orderMedication.quantity;
        route = orderMedication.route;
        status = orderMedication.status;
        status2 = orderMedication.status2;
        strength = orderMedication.strength;
        strengthUom = orderMedication.strength_uom;
        type = orderMedication.type;
        uncPrice = orderMedication.unc_price;
        cancelledOn = orderMedication.cancelled_on;
        dosageForm = orderMedication.dosage_form;
        dosageShortForm = orderMedication.dosage_short_form;
    }

    /**
     * Example: strength "10", strengthUom "mg", quantity 30.0, billingUnit "each", dosageForm
     * "capsules", route "oral" give "10 mg, 30 capsules, oral". Only "grams" and "milliliters"
     * replace dosageForm with the billing unit.
     */
    public String getDescription() {
        StringBuilder description = new StringBuilder();
        if (!TextUtils.isEmpty(strength)) {
            description.append(strength).append(' ').append(strengthUom);
        }
        if (description.length() > 0) {
            description.append(", ");
        }
        // A whole quantity is cast to int so 30.0 prints as "30"; the infinity check keeps
        // infinity away from that cast.
        if (quantity == Math.floor(quantity) && !Double.isInfinite(quantity)) {
            description.append((int) quantity);
        } else {
            description.append(quantity);
        }
        description.append(' ');
        if ("grams".equals(billingUnit) || "milliliters".equals(billingUnit)) {
            description.append(billingUnit);
        } else {
            description.append(dosageForm);
        }
        if (!TextUtils.isEmpty(route)) {
            description.append(", ").append(route);
        }
        return description.toString();
    }

    public boolean isPending() {
        // List.contains uses equals, so the match is case-sensitive and a null status matches
        // nothing.
        return Arrays.asList(STATUS_PENDING).contains(status);
    }

    public boolean isCancelled() {
        return Arrays.asList(STATUS_CANCELLED).contains(status);
    }

    public boolean isCompleted() {
        return Arrays.asList(STATUS_COMPLETED).contains(status);
    }

    public boolean isRefunded() {
        return Arrays.asList(STATUS_REFUNDED).contains(status);
    }

    /**
     * The check is exact, so a "brand_only" type is not counted as brand; isTypeBrandOnly covers
     * it separately.
     */
    public boolean isTypeBrand() {
        return "brand".equals(type);
    }

    public boolean isTypeBrandOnly() {
        return "brand_only".equals(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountOrderMedicationParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }

    public static final Parcelable.Creator<AccountOrderMedication> CREATOR =
            new Parcelable.Creator<AccountOrderMedication>() {
                public AccountOrderMedication createFromParcel(Parcel source) {
                    AccountOrderMedication target = new AccountOrderMedication();
                    AccountOrderMedicationParcelablePlease.readFromParcel(target, source);
                    return target;
                }

                public AccountOrderMedication[] newArray(int size) {
                    return new AccountOrderMedication[size];
                }
            };
}

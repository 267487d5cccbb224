/*
 * Holds one medication line of an account order, both as a DBFlow row and as a Parcelable for
 * passing between Android components. It is filled either from an OrderMedicationResponse or by
 * the adapter from a cursor, and it lazily pulls its Coupon rows by ampId. Status checks look up
 * the status string in fixed lists, and getDescription formats strength, quantity, unit and route
 * into one line of text.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanrono.blinkandroid.json.responses.OrderMedicationResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Arrays;
import java.util.List;

@ParcelablePlease
public class AccountOrderMedication extends BaseDataModel implements Parcelable {
    
    /**
     * The status lists overlap. The three cancel spellings appear in both STATUS_COMPLETED and
     * STATUS_CANCELLED, so a cancelled item also reports isCompleted, while "refunded" appears in
     * no other list.
     */
    public static final String[] STATUS_PENDING = new String[] {
            "authorized", 
            "opened",
            "card_authorized",
            "pbm_authorized"
    };
    
    public static final String[] STATUS_COMPLETED = new String[] {
            "filled", 
            "cancelling",
            "cancelled",
            "canceled",
            "abandoned",
            "failed",
            "reversed"
    };
    
    public static final String[] STATUS_CANCELLED = new String[] {
            "canceled",
            "cancelled",
            "cancelling"
    };
    
    public static final String[] STATUS_REFUNDED = new String[] {
            "refunded"
    };

    public String ampId;
    public String billingUnit;
    public String filledOn;
    public boolean isReplacement;
    public String medId;
    public String medNameId;
    public String name;
    public String alternateName;
    public String price;
    public String priceWithCoupons;
    public double quantity;
    public String route;
    public String status;
    public String status2;
    public String strength;
    public String strengthUom;
    public String type;
    public String uncPrice;
    public String cancelledOn;
    public String dosageForm;
    public String dosageShortForm;
    public String accountOrderId;

    /**
     * Not a column: getCoupons fills it and the adapter's delete sets it back to null.
     */
    public List<Coupon> coupons;

    /**
     * Queries Coupon rows whose accountOrderMedicationId equals ampId whenever the held list is
     * null or empty. A medication with no coupons therefore queries again on every call, while a
     * non-empty list is returned as held.
     */
    public List<Coupon> getCoupons() {
        if (coupons == null || coupons.isEmpty()) {
            coupons = new Select()
                    .from(Coupon.class)
                    .where(Condition.column("accountOrderMedicationId").is(ampId))
                    .queryList();
        }
        return coupons;
    }

    public AccountOrderMedication() {
    }

    /**
     * Copies every response field except accountOrderId, which stays null, like coupons, until set
     * elsewhere.
     */
    public AccountOrderMedication(OrderMedicationResponse orderMedicationResponse) {
        ampId = orderMedicationResponse.amp_id;
        billingUnit = orderMedicationResponse.billing_unit;
        filledOn = orderMedicationResponse.filled_on;
        isReplacement = orderMedicationResponse.is_replacement;
        medId = orderMedicationResponse.med_id;
        medNameId = orderMedicationResponse.med_name_id;
        name = orderMedicationResponse.name;
        alternateName = orderMedicationResponse.alternate_name;
        price = orderMedicationResponse.price;
        priceWithCoupons = orderMedicationResponse.price_with_coupons;
        quantity = orderMedicationResponse.quantity;
        route = orderMedicationResponse.route;
        status = orderMedicationResponse.status;
        status2 = orderMedicationResponse.status2;
        strength = orderMedicationResponse.strength;
        strengthUom = orderMedicationResponse.strength_uom;
        type = orderMedicationResponse.type;
        uncPrice = orderMedicationResponse.unc_price;
        cancelledOn = orderMedicationResponse.cancelled_on;
        dosageForm = orderMedicationResponse.dosage_form;
        dosageShortForm = orderMedicationResponse.dosage_short_form;
    }

    /**
     * Example: strength "10", strengthUom "mg", quantity 30.0, billingUnit null, dosageForm
     * "tablet" and route "oral" give "10 mg, 30 tablet, oral". With empty strength and route the
     * same item gives just "30 tablet".
     */
    public String getDescription() {
        StringBuilder sb = new StringBuilder();
        // strength
        if (!TextUtils.isEmpty(strength)) {
            sb.append(strength).append(' ').append(strengthUom);
        }
        // The separator is added only when strength wrote something, so the text never begins with
        // ", ".
        if (sb.length() > 0) {
            sb.append(", ");
        }
        // quantity
        if (quantity == Math.floor(quantity) && !Double.isInfinite(quantity)) {
            sb.append((int)quantity);
        } else {
            sb.append(quantity);
        }
        sb.append(' ');
        // dosage form
        if ("grams".equals(billingUnit)) {
            sb.append("grams");
        } else if ("milliliters".equals(billingUnit)) {
            sb.append("milliliters");
        } else {
            sb.append(dosageForm);
        }
        // route
        if (!TextUtils.isEmpty(route)) {
            sb.append(", ").append(route);
        }
        return sb.toString();
    }

    /**
     * A null or unlisted status makes this and the other status checks return false.
     */
    public boolean isPending() {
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
    public Creator getCreator() {
        return CREATOR;
    }

    public static final Creator<AccountOrderMedication> CREATOR = new Creator<AccountOrderMedication>() {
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

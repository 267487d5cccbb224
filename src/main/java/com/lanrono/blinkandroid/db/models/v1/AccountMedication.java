/*
 * Stores one saved medication of an account as a Room row that the SavedMedItem interface exposes
 * to the rest of the app. The response constructor flattens the nested medication and optional
 * user message into flat fields, and accountId links the row to Account.userId. Display helpers
 * build description, name and price text from those fields, and getRawPrice parses the price
 * string into a number. Parcelling goes through AccountMedicationParcelablePlease. equals and
 * hashCode cover every persisted field, but not the local active-purchase flag.
 */
package com.lanrono.blinkandroid.db.models.v1;

import app.medication2.Schedule;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrono.blinkandroid.common.MedicationTextUtil;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.SavedMedItem;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.io.Serializable;

/**
 * The foreign key makes accountId refer to Account.userId, and the index on accountId supports
 * lookups of one account's medications. With ignorePrivateFields, the parcel helper leaves out the
 * private flag below.
 */
@Entity(tableName = "AccountMedication",
        foreignKeys = @ForeignKey(
                entity = Account.class,
                parentColumns = "userId",
                childColumns = "accountId"),
        indices = {@Index("accountId")})
@ParcelablePlease(ignorePrivateFields = true)
public class AccountMedication extends BaseRoomModel implements SavedMedItem,
                                                                Parcelable,
                                                                Serializable {
    // Filled from the response id; equals and hashCode call methods on it directly, so it must be
    // non-null.
    @PrimaryKey
    @NonNull
    public  String    accountMedicationId;
    public  String    accountId;
    // All price values stay as the server's formatted strings; only getRawPrice turns price into a
    // number.
    public  String    originalPrice;
    public  String    discountAmount;
    public  String    priceWithWallet;
    public  String    price;
    public  boolean   pinned;
    // Boxed so it can be null in a parcel; getDescription leaves it out when null.
    public  Float     quantity;
    public  String    medId;
    public  String    alternateName;
    public  String    walletPurchaseAmount;
    public  String    route;
    public  String    strength;
    public  String    name;
    public  String    medNameId;
    public  String    strengthUom;
    public  String    dosageForm;
    public  String    billingUnit;
    public  String    type;
    public  String    priceString;
    public  String    userMessage;
    public  String    userMessageUrl;
    /**
     * Local flag for an active purchase of this medication; not stored in the database
     * and not parcelled.
     */
    @Ignore
    private boolean hasActivePurchase = false;

    public AccountMedication() {
        // empty constructor for parcels
    }

    // accountId comes from the caller because it is not read from the response. The nested
    // medication object is dereferenced without a check, so it must be present. A missing
    // user_message leaves both message fields null.
    public AccountMedication(AccountMedicationResponse accountMedication, String accountId) {
        this.accountId = accountId;
        accountMedicationId = accountMedication.id;
        originalPrice = accountMedication.original_price;
        discountAmount = accountMedication.discount_amount;
        priceWithWallet = accountMedication.price_with_wallet;
        price = accountMedication.price;
        pinned = accountMedication.pinned;
        // Narrowed to float, so a quantity with more precision than a float holds is rounded here.
        quantity = Double.valueOf(accountMedication.quantity).floatValue();
        medId = accountMedication.med_id;
        alternateName = accountMedication.medication.alternate_name;
        walletPurchaseAmount = accountMedication.wallet_purchase_amount;
        route = accountMedication.medication.route;
        strength = accountMedication.medication.strength;
        name = accountMedication.medication.name;
        medNameId = accountMedication.medication.med_name_id;
        strengthUom = accountMedication.medication.strength_uom;
        dosageForm = accountMedication.medication.dosage_form;
        billingUnit = accountMedication.medication.billing_unit;
        type = accountMedication.medication.type;
        priceString = accountMedication.price_string;
        if (accountMedication.user_message != null) {
            userMessage = accountMedication.user_message.message;
            userMessageUrl = accountMedication.user_message.url;
        }
    }

    // This model carries no delivery data, so callers of SavedMedItem get null here.
    @Override
    public V2DeliveryInfo getDeliveryInfo() {
        return null;
    }

    // Example: empty strength, quantity 2.5, billingUnit "milliliters" and route "oral" give "2.5
    // milliliters, oral"; no leading comma appears because the builder is still empty. A null
    // dosageForm with any other billing unit appends the text "null".
    public String getDescription() {
        // e.g. 325 mg, 12 tablets
        StringBuilder description = new StringBuilder();
        if (!TextUtils.isEmpty(strength)) {
            description.append(strength).append(' ').append(strengthUom);
        }
        if (description.length() > 0) {
            description.append(", ");
        }
        if (quantity != null) {
            // A whole-number quantity is printed as an int, so 12.0 shows as "12" rather than
            // "12.0". The infinity check is needed because Math.floor of infinity equals itself.
            if (quantity == Math.floor(quantity) && !Double.isInfinite(quantity)) {
                description.append(quantity.intValue());
            } else {
                description.append(quantity);
            }
            description.append(' ');
        }
        if ("grams".equals(billingUnit)
                || "milliliters".equals(billingUnit)) {
            description.append(billingUnit);
        } else {
            description.append(dosageForm);
        }
        if (!TextUtils.isEmpty(route)) {
            description.append(", ").append(route);
        }
        return description.toString();
    }

    public boolean isTypeBrand() {
        return "brand".equals(type);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountMedicationParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public String getMedId() {
        return medId;
    }

    // The slug is the medId itself.
    @Override
    public String getSlug() {
        return getMedId();
    }

    @Override
    public String getMedNameId() {
        return medNameId;
    }

    // Title and subtitle formatting come from MedicationTextUtil, not from getDescription above.
    @Override
    public String getDisplayedName() {
        return MedicationTextUtil.medicationTitleStringWithName(name, alternateName, type);
    }

    @Override
    public String getAlternateName() {
        return alternateName;
    }

    @Override
    public String getDisplayedDescription() {
        return MedicationTextUtil.medicationSubtitleString(quantity, billingUnit, strength, strengthUom, dosageForm);
    }

    @Override
    public String getDisplayedPrice() {
        return price;
    }

    // Strips the dollar sign and thousands commas before parsing: "$1,234.50" gives 1234.5. A null
    // or empty price, or text that cannot be parsed such as "n/a", falls back to 0.0 because the
    // exception is swallowed.
    @Override
    public Float getRawPrice() {
        Float rawPrice = 0.0f;
        try {
            if (!TextUtils.isEmpty(price)) {
                rawPrice = Float.parseFloat(price.replace("$", "").replace(",", ""));
            }
        } catch (Exception e) {
        }
        return rawPrice;
    }

    @Override
    public String getUserMessage() {
        return userMessage;
    }

    @Override
    public String getUserMessageUrl() {
        return userMessageUrl;
    }

    // Set by callers at run time; because of @Ignore and ignorePrivateFields, the value resets to
    // false after a database load or a parcel round trip.
    public void setHasActivePurchase(boolean hasActivePurchase) {
        this.hasActivePurchase = hasActivePurchase;
    }

    @Override
    public boolean hasActivePurchase() {
        return hasActivePurchase;
    }

    // Only the exact text "n/a" marks a medication unavailable; a null or empty price still counts
    // as available.
    @Override
    public boolean isAvailable() {
        return !"n/a".equals(price);
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public Float getQuantity() {
        return quantity;
    }

    // The price is looked up by the medication-name id, not by medId.
    @Override
    public String getPriceId() {
        return getMedNameId();
    }

    @Override
    public PriceCategory getPriceCategory() {
        // saved meds are always EDLP
        return PriceCategory.edlp;
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }

    // Prints only the identifying fields and quantity, not prices or names.
    @Override
    public String toString() {
        return "AccountMedication{" + "accountMedicationId='" + accountMedicationId + '\''
                + ", quantity=" + quantity + ", medId='" + medId + '\'' + ", medNameId='"
                + medNameId + '\'' + '}';
    }

    // Compares every persisted field but not hasActivePurchase, so two rows that differ only in
    // that flag are equal. quantity uses Float.equals, where NaN equals NaN but 0.0 and -0.0
    // differ.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AccountMedication that = (AccountMedication) o;

        if (pinned != that.pinned) {
            return false;
        }
        if (!accountMedicationId.equals(that.accountMedicationId)) {
            return false;
        }
        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) {
            return false;
        }
        if (originalPrice != null
                ? !originalPrice.equals(that.originalPrice)
                : that.originalPrice != null) {
            return false;
        }
        if (discountAmount != null
                ? !discountAmount.equals(that.discountAmount)
                : that.discountAmount != null) {
            return false;
        }
        if (price != null ? !price.equals(that.price) : that.price != null) {
            return false;
        }
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) {
            return false;
        }
        if (medId != null ? !medId.equals(that.medId) : that.medId != null) {
            return false;
        }
        if (alternateName != null
                ? !alternateName.equals(that.alternateName)
                : that.alternateName != null) {
            return false;
        }
        if (route != null ? !route.equals(that.route) : that.route != null) {
            return false;
        }
        if (strength != null ? !strength.equals(that.strength) : that.strength != null) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (medNameId != null ? !medNameId.equals(that.medNameId) : that.medNameId != null) {
            return false;
        }
        if (strengthUom != null
                ? !strengthUom.equals(that.strengthUom)
                : that.strengthUom != null) {
            return false;
        }
        if (dosageForm != null ? !dosageForm.equals(that.dosageForm) : that.dosageForm != null) {
            return false;
        }

        if (walletPurchaseAmount != null
                ? !walletPurchaseAmount.equals(that.walletPurchaseAmount)
                : that.walletPurchaseAmount != null) {
            return false;
        }
        if (priceWithWallet != null
                ? !priceWithWallet.equals(that.priceWithWallet)
                : that.priceWithWallet != null) {
            return false;
        }
        if (billingUnit != null
                ? !billingUnit.equals(that.billingUnit)
                : that.billingUnit != null) {
            return false;
        }
        if (type != null ? !type.equals(that.type) : that.type != null) {
            return false;
        }
        if (priceString != null
                ? !priceString.equals(that.priceString)
                : that.priceString != null) {
            return false;
        }
        if (userMessage != null
                ? !userMessage.equals(that.userMessage)
                : that.userMessage != null) {
            return false;
        }
        return userMessageUrl != null
                ? userMessageUrl.equals(that.userMessageUrl)
                : that.userMessageUrl == null;
    }

    // Hashes the same fields that equals compares, which keeps the two consistent. A null
    // accountMedicationId throws here as it does in equals.
    @Override
    public int hashCode() {
        int result = accountMedicationId.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (originalPrice != null ? originalPrice.hashCode() : 0);
        result = 31 * result + (discountAmount != null ? discountAmount.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (pinned ? 1 : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (medId != null ? medId.hashCode() : 0);
        result = 31 * result + (alternateName != null ? alternateName.hashCode() : 0);
        result = 31 * result + (route != null ? route.hashCode() : 0);
        result = 31 * result + (strength != null ? strength.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (medNameId != null ? medNameId.hashCode() : 0);
        result = 31 * result + (strengthUom != null ? strengthUom.hashCode() : 0);
        result = 31 * result + (dosageForm != null ? dosageForm.hashCode() : 0);
        result = 31 * result + (walletPurchaseAmount != null ? walletPurchaseAmount.hashCode() : 0);
        result = 31 * result + (priceWithWallet != null ? priceWithWallet.hashCode() : 0);
        result = 31 * result + (billingUnit != null ? billingUnit.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (priceString != null ? priceString.hashCode() : 0);
        result = 31 * result + (userMessage != null ? userMessage.hashCode() : 0);
        result = 31 * result + (userMessageUrl != null ? userMessageUrl.hashCode() : 0);
        return result;
    }

    // Rebuilds an instance through the empty constructor and the helper's reader, so
    // hasActivePurchase comes back as false.
    public static final Parcelable.Creator<AccountMedication> CREATOR =
            new Parcelable.Creator<AccountMedication>() {
                public AccountMedication createFromParcel(Parcel source) {
                    AccountMedication target = new AccountMedication();
                    AccountMedicationParcelablePlease.readFromParcel(target, source);
                    return target;
                }

                public AccountMedication[] newArray(int size) {
                    return new AccountMedication[size];
                }
            };

    /**
     * This schema version stores no recurrence, telemedicine or schedule data, so these read as
     * not recurring, not eligible and absent.
     */
    @Override
    public boolean isRecurring() {
        return false;
    }

    @Override
    public boolean isTelemedEligible() {
        return false;
    }

    @Override
    public String getConsultationLink() {
        return null;
    }

    @Override
    public Schedule getSchedule() {
        return null;
    }
}

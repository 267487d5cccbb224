/*
 * Holds one medication entry of an account, as stored in the AccountMedication table and passed
 * between Android components as a Parcelable. It is built either from a JSON response object,
 * whose medication details are copied out of a nested object, or by the adapter from a database
 * row. The account link is a foreign-key container that carries only the userId. The AutoPay
 * record is not a column; getAutoPay fetches it separately by accountMedicationId. getDescription
 * turns the stored strength, quantity, unit and route into one display string.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;
import com.lanrono.blinkandroid.json.AccountMedicationResponse;
import com.hannesdorfmann.parcelableplease.annotation.Bagger;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

@ParcelablePlease
public class AccountMedication extends BaseDataModel implements Parcelable {

    public String accountMedicationId;
    public String originalPrice;
    public String discountAmount;
    public String price;
    public boolean pinned;
    public Double quantity;

    public String medId;
    public String alternateName;
    public String route;
    public String strength;
    public String name;
    public String medNameId;
    public String strengthUom;
    public String dosageForm;

    public Boolean shouldSelectDosage;
    public Boolean shouldSelectForm;
    public Boolean shouldSelectQuantity;

    public String walletPurchaseAmount;
    public String priceWithWallet;

    public String billingUnit;

    public String type;

    @Bagger(AccountAsUserIdForeignKeyContainerBagger.class)
    public ForeignKeyContainer<Account> account;

    /**
     * Not stored in this table; getAutoPay sets it by querying AutoPay rows with the same
     * accountMedicationId.
     */
    public AutoPay autoPay;


    public AccountMedication() {
    }

    /**
     * res.medication must be non-null, since eleven fields are copied from it. account and autoPay
     * stay null here until associateAccount or getAutoPay is called.
     */
    public AccountMedication(AccountMedicationResponse res) {
        accountMedicationId = res.id;
        originalPrice = res.original_price;
        discountAmount = res.discount_amount;
        priceWithWallet = res.price_with_wallet;
        price = res.price;
        pinned = res.pinned;
        quantity = res.quantity;
        medId = res.med_id;
        shouldSelectDosage = res.should_select_dosage;
        shouldSelectForm = res.should_select_form;
        shouldSelectQuantity = res.should_select_quantity;
        alternateName = res.medication.alternate_name;
        walletPurchaseAmount = res.wallet_purchase_amount;
        route = res.medication.route;
        strength = res.medication.strength;
        name = res.medication.name;
        medNameId = res.medication.med_name_id;
        strengthUom = res.medication.strength_uom;
        dosageForm = res.medication.dosage_form;
        billingUnit = res.medication.billing_unit;
        type = res.medication.type;
    }

    /**
     * Builds text such as "10 mg, 30 tablet, oral". A null quantity is left out.
     */
    public String getDescription() {
        final StringBuilder sb = new StringBuilder();
        // If strength is empty, nothing comes before the quantity, so the text starts without a
        // leading comma. A non-empty strength with a null strengthUom is appended with the text
        // "null".
        if (!TextUtils.isEmpty(strength)) {
            sb.append(strength); sb.append(' ');
            sb.append(strengthUom);
        }
        if (sb.length() > 0) {
            sb.append(", ");
        }
        if (quantity != null) {
            // Whole numbers print without a decimal: 30.0 gives "30", while 2.5 stays "2.5".
            // Infinity is excluded because floor leaves it unchanged, and NaN fails the equality
            // and prints as "NaN".
            if (quantity == Math.floor(quantity) && !Double.isInfinite(quantity)) {
                sb.append(quantity.intValue());
            } else {
                sb.append(quantity);
            }
            sb.append(' ');
        }
        // Grams and milliliters replace the dosage form as the unit, so quantity 5.0 with billing
        // unit grams gives "5 grams". Any other billing unit falls back to dosageForm, and a null
        // dosageForm is appended as "null".
        if ("grams".equals(billingUnit)) {
            sb.append("grams");
        } else if ("milliliters".equals(billingUnit)) {
            sb.append("milliliters");
        } else {
            sb.append(dosageForm);
        }

        // route is added last, after a comma, only when it is non-empty.
        if (!TextUtils.isEmpty(route)) {
            sb.append(", ");
            sb.append(route);
        }
        return sb.toString();
    }

    public boolean isTypeBrand() {
        return "brand".equals(type);
    }

    /**
     * Runs a query on every call and overwrites autoPay, with null when no AutoPay row has this
     * accountMedicationId. loadFromCursor calls this for each loaded row.
     */
    public AutoPay getAutoPay() {
        autoPay = new Select().from(AutoPay.class)
            .where(Condition.column("accountMedicationId").is(accountMedicationId))
            .querySingle();
        return autoPay;
    }

    /**
     * Reuses an existing container, replacing its model and its userId key. acc must be non-null
     * because its userId is read directly.
     */
    public void associateAccount(Account acc) {
        if (account == null) {
            account = new ForeignKeyContainer<>(Account.class);
        }
        account.setModel(acc);
        account.put("userId", acc.userId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountMedicationParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Parcelable.Creator getCreator() {
        return CREATOR;
    }

    /**
     * Reading starts from a blank instance and lets the generated helper fill the fields from the
     * parcel written by writeToParcel.
     */
    public static final Creator<AccountMedication> CREATOR = new Creator<AccountMedication>() {
        public AccountMedication createFromParcel(Parcel source) {
            AccountMedication target = new AccountMedication();
            AccountMedicationParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public AccountMedication[] newArray(int size) {
            return new AccountMedication[size];
        }
    };

}

/*
 * Holds one purchase record as a DBFlow-persisted, Parcelable model. The PurchaseResponse
 * constructor copies the response fields, including the nested medication fields, and derives
 * isCompleted from status through PurchaseStatus. insert and update recompute isCompleted from the
 * current status before delegating, so the stored flag follows status. Parcel transfer goes
 * through AccountPurchaseParcelablePlease, and the link to the owning account is a
 * ForeignKeyContainer holding the owner's userId.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;
import com.lanrono.blinkandroid.json.PurchaseResponse;
import com.hannesdorfmann.parcelableplease.annotation.Bagger;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

@ParcelablePlease
public class AccountPurchase extends BaseDataModel implements Parcelable {

  /**
   * Primary key of the table and the adapter's caching id, stored as TEXT.
   */
  public String purchaseId;

  public String amount;

  public Double quantity;

  public String status;

  public String createdOn;

  public String updatedOn;

  public String cancelledOn;

  public String discountAmount;

  public String price;

  public String priorAuthCancelledOn;

  //This may be null, so use Boolean instead of boolean
  public Boolean reminderEmailSent;

  public String registrationCode;

  public String alternateName;

  public String dosageForm;

  public String medId;

  public String medNameId;

  public String route;

  public String name;

  public String strength;

  public String strengthUom;

  public String billingUnit;

  /**
   * Medication type, e.g. "brand"
   */
  public String type;

  //This may be null, so use Boolean instead of boolean
  public Boolean isNewlyFilled;

  //This may be null, so use Boolean instead of boolean
  public Boolean isNewlyPurchased;

  //This may be null, so use Boolean instead of boolean
  public Boolean isCompleted;

  /**
   * Parcelled through the bagger class named in the annotation instead of default handling; the
   * adapter persists only the container's userId entry.
   */
  @Bagger(AccountAsUserIdForeignKeyContainerBagger.class)
  public ForeignKeyContainer<Account> account;

  public AccountPurchase() {
  }

  /**
   * purchaseResponse and its medication must both be non-null, because both are dereferenced.
   */
  public AccountPurchase(PurchaseResponse purchaseResponse) {
    this.purchaseId = purchaseResponse.id;
    this.amount = purchaseResponse.amount;
    this.quantity = purchaseResponse.quantity;
    this.status = purchaseResponse.status;
    this.createdOn = purchaseResponse.created_on;
    this.updatedOn = purchaseResponse.updated_on;
    this.cancelledOn = purchaseResponse.cancelled_on;
    this.discountAmount = purchaseResponse.discount_amount;
    this.price = purchaseResponse.price;
    this.priorAuthCancelledOn = purchaseResponse.prior_auth_cancelled_on;
    this.reminderEmailSent = purchaseResponse.reminder_email_sent;
    this.registrationCode = purchaseResponse.registration_code;
    this.alternateName = purchaseResponse.medication.alternate_name;
    this.dosageForm = purchaseResponse.medication.dosage_form;
    this.medId = purchaseResponse.medication.med_id;
    this.medNameId = purchaseResponse.medication.med_name_id;
    this.route = purchaseResponse.medication.route;
    this.name = purchaseResponse.medication.name;
    this.strength = purchaseResponse.medication.strength;
    this.strengthUom = purchaseResponse.medication.strength_uom;
    this.billingUnit = purchaseResponse.medication.billing_unit;
    this.type = purchaseResponse.medication.type;
    this.isNewlyFilled = purchaseResponse.is_newly_filled;
    this.isNewlyPurchased = purchaseResponse.is_newly_purchased;

    //update completed
    final PurchaseStatus purchaseStatus = PurchaseStatus.from(this.status);
    // isCompleted comes from the status-derived PurchaseStatus rather than from the response, so
    // it agrees with status from construction on.
    this.isCompleted = purchaseStatus.isCompleted;
  }


  public String getBasicInfo() {
    // Null fields appear as the text null; for example, a null price gives "X, null, ..." for a
    // purchase named X.
    return name + ", " + price + ", " + amount + ", " + discountAmount + ", " + createdOn + ", " + updatedOn;
  }

  public boolean isTypeBrand() {
    // A null type returns false, and the comparison is case-sensitive.
    return "brand".equals(type);
  }

  public String getDescription() {
    String description = "";
    // The strength part is added only when both strength and strengthUom are non-empty. For
    // example, strength 10, strengthUom mg, quantity 30.0, dosageForm tablet and route oral give
    // "10 mg, 30 tablet, oral".
    if (!TextUtils.isEmpty(strength) && !TextUtils.isEmpty(strengthUom)) {
      description += strength + " " + strengthUom + ", ";
    }
    // quantity must be non-null here because it is unboxed. The whole-number test prints 30.0 as
    // 30 while 2.5 keeps its decimal; infinity fails the isInfinite check and NaN fails the floor
    // comparison, so both print as Double text.
    if (quantity.doubleValue() == Math.floor(quantity.doubleValue()) && !Double.isInfinite(quantity.doubleValue())) {
      //Double is effectively a whole number
      description += quantity.intValue();
    } else {
      //Double has a decimal place
      description += quantity;
    }
    description += " " + dosageForm + ", " + route;
    return description;
  }

  /**
   * acc must be non-null. An existing container is reused; its model is set, and acc.userId is
   * copied into the userId entry that the adapter writes as the foreign key.
   */
  public void associateAccount(Account acc) {
    if (account == null) {
      account = new ForeignKeyContainer<>(Account.class);
    }
    account.setModel(acc);
    account.put("userId", acc.userId);
  }

  public static final Creator<AccountPurchase> CREATOR = new Creator<AccountPurchase>() {
    public AccountPurchase createFromParcel(Parcel source) {
      // Builds a fresh instance and fills it from the parcel in the order writeToParcel wrote the
      // fields.
      AccountPurchase target = new AccountPurchase();
      AccountPurchaseParcelablePlease.readFromParcel(target, source);
      return target;
    }

    public AccountPurchase[] newArray(int size) {
      return new AccountPurchase[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    AccountPurchaseParcelablePlease.writeToParcel(this, dest, flags);
  }

  @Override
  public void save() {
    //Save this object
    super.save();
  }

  @Override
  public void update() {
    // Must run before super.update so the written row carries the flag derived from the current
    // status.
    updateIsCompleted();
    super.update();
  }

  @Override
  public void insert() {
    updateIsCompleted();
    super.insert();
  }

  private void updateIsCompleted() {
    //update completed
    final PurchaseStatus purchaseStatus = PurchaseStatus.from(this.status);
    this.isCompleted = purchaseStatus.isCompleted;
  }

  @Override
  public Creator getCreator() {
    return CREATOR;
  }
}

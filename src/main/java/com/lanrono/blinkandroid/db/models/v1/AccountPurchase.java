/*
 * Represents one purchase belonging to an account, stored as a Room table row and also passable
 * between Android components as a Parcelable or through Java serialization. A purchase is built
 * from a PurchaseResponse: the constructor copies the nested medication details into flat columns
 * and then derives isCompleted from the status. Parceling is delegated to
 * AccountPurchaseParcelablePlease, and the static CREATOR rebuilds instances through the empty
 * constructor. Helper methods format text for display and logging, and equals and hashCode compare
 * all twenty-six instance fields.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanrono.blinkandroid.json.PurchaseResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.io.Serializable;

/**
 * The foreign key requires each row's accountId to match an Account userId; the index on accountId
 * is not unique, so one account can hold many purchases.
 */
@SuppressWarnings("unused")
@ParcelablePlease
@Entity(tableName = "AccountPurchase",
    indices = @Index(value = "accountId"),
    foreignKeys = @ForeignKey(
        entity = Account.class,
        parentColumns = "userId",
        childColumns = "accountId"
    )
)
public class AccountPurchase extends BaseRoomModel
    implements Parcelable, Serializable {

  /**
   * Primary key of the table; equals and hashCode dereference it directly, so it must be set
   * before either is called.
   */
  @PrimaryKey
  @NonNull
  public String purchaseId;

  public String accountId;
  public String status;
  public String price;
  public String amount;
  /**
   * Boxed so a purchase can have no quantity, which is why the parcel helper writes a presence
   * byte before it.
   */
  public Double quantity;
  public String createdOn;
  public String updatedOn;
  public String cancelledOn;
  public String discountAmount;
  public String priorAuthCancelledOn;
  public Boolean reminderEmailSent;
  public String registrationCode;

  @Nullable
  public String alternateName;

  public String dosageForm;
  public String medId;
  public String medNameId;
  public String name;
  public String route;
  public String strength;
  public String strengthUom;
  /**
   * Not copied from the response but derived from status by updateIsCompleted, so it goes stale if
   * status changes without another call.
   */
  public Boolean isCompleted;

  public String billingUnit;
  public String type;

  public Boolean isNewlyFilled;
  public Boolean isNewlyPurchased;

  /**
   * The CREATOR uses this empty constructor and then fills every field from the Parcel.
   */
  public AccountPurchase(){

  }
  /**
   * Joins six fields with comma separators; any null field is printed as the word null.
   */
  public String getBasicInfo() {
    return name + ", " + price + ", " + amount + ", " + discountAmount + ", " + createdOn + ", "
           + updatedOn;
  }

  /**
   * Exact, case-sensitive match; a null type gives false rather than an exception because the
   * literal is the receiver.
   */
  public boolean isTypeBrand() {
    return "brand".equals(type);
  }

  /**
   * Builds a one-line summary: optional strength and unit, then quantity, then dosage form and
   * route. For strength 10, unit mg, quantity 30.0, dosage form tablet and route oral, the result
   * is "10 mg, 30 tablet, oral". If either strength part is null or empty, the prefix is dropped,
   * giving "30 tablet, oral".
   */
  public String getDescription() {
    String parts = TextUtils.isEmpty(strength) || TextUtils.isEmpty(strengthUom) ? ""
                                                                                 : strength + " "
                                                                                   + strengthUom + ", ";

    // Whole numbers lose their decimal: 30.0 becomes "30" while 2.5 stays "2.5". The infinity
    // check stops intValue from cutting an infinite value down to Integer.MAX_VALUE, so "Infinity"
    // is printed instead; NaN fails the floor comparison and prints "NaN". quantity is unboxed
    // here, so it must not be null.
    parts += quantity == Math.floor(quantity) && !Double.isInfinite(quantity)
             ? String.valueOf(quantity.intValue())
             : String.valueOf(quantity);

    return parts + " " + dosageForm + ", " + route;
  }

  public AccountPurchase(PurchaseResponse purchaseResponse) {
    this(purchaseResponse, null);
  }

  /**
   * Copies the top-level purchase fields and then the nested medication fields, so
   * purchaseResponse and its medication must both be non-null.
   */
  public AccountPurchase(PurchaseResponse purchaseResponse, String accountId) {
    this.accountId = accountId;
    purchaseId = purchaseResponse.id;
    amount = purchaseResponse.amount;
    quantity = purchaseResponse.quantity;
    status = purchaseResponse.status;
    createdOn = purchaseResponse.created_on;
    updatedOn = purchaseResponse.updated_on;
    cancelledOn = purchaseResponse.cancelled_on;
    discountAmount = purchaseResponse.discount_amount;
    price = purchaseResponse.price;
    priorAuthCancelledOn = purchaseResponse.prior_auth_cancelled_on;
    reminderEmailSent = purchaseResponse.reminder_email_sent;
    registrationCode = purchaseResponse.registration_code;
    alternateName = purchaseResponse.medication.alternate_name;
    dosageForm = purchaseResponse.medication.dosage_form;
    medId = purchaseResponse.medication.med_id;
    medNameId = purchaseResponse.medication.med_name_id;
    route = purchaseResponse.medication.route;
    name = purchaseResponse.medication.name;
    strength = purchaseResponse.medication.strength;
    strengthUom = purchaseResponse.medication.strength_uom;

    billingUnit = purchaseResponse.medication.billing_unit;
    type = purchaseResponse.medication.type;

    isNewlyFilled = purchaseResponse.is_newly_filled;
    isNewlyPurchased = purchaseResponse.is_newly_purchased;

    // Runs last because isCompleted depends on status, which is assigned above.
    updateIsCompleted();
  }

  /**
   * Prints only identity and naming fields, so two unequal purchases can produce the same text.
   */
  @Override public String toString() {
    return "AccountPurchase{"
           + "purchaseId='"
           + purchaseId
           + '\''
           + ", accountId='"
           + accountId
           + '\''
           + ", status='"
           + status
           + '\''
           + ", price='"
           + price
           + '\''
           + ", alternateName='"
           + alternateName
           + '\''
           + ", name='"
           + name
           + '\''
           + '}';
  }

  /**
   * Looks up the PurchaseStatus for the current status string and copies its isCompleted flag;
   * call it again whenever status is changed.
   */
  public void updateIsCompleted() {
    isCompleted = PurchaseStatus.from(status).isCompleted;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    AccountPurchaseParcelablePlease.writeToParcel(this, dest, flags);
  }

  /**
   * Rebuilds a purchase by creating an empty instance and letting AccountPurchaseParcelablePlease
   * fill it in the order the fields were written.
   */
  public static final Creator<AccountPurchase> CREATOR = new Creator<AccountPurchase>() {
    @Override public AccountPurchase createFromParcel(Parcel in) {
      AccountPurchase target = new AccountPurchase();
      AccountPurchaseParcelablePlease.readFromParcel(target, in);
      return target;
    }

    @Override public AccountPurchase[] newArray(int size) {
      return new AccountPurchase[size];
    }
  };

  /**
   * Returns this class's CREATOR so callers holding a BaseRoomModel can reach it.
   */
  @Override public Creator getCreator() {
    return CREATOR;
  }

  /**
   * Compares every instance field one by one, and two nulls count as equal. Because getClass must
   * match, an instance of a subclass never equals an AccountPurchase.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final AccountPurchase that = (AccountPurchase) o;

    // purchaseId is compared without a null check, relying on its NonNull annotation.
    if (!purchaseId.equals(that.purchaseId)) return false;
    if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) {
      return false;
    }
    if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
    if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
    if (status != null ? !status.equals(that.status) : that.status != null) return false;
    if (createdOn != null ? !createdOn.equals(that.createdOn) : that.createdOn != null) {
      return false;
    }
    if (updatedOn != null ? !updatedOn.equals(that.updatedOn) : that.updatedOn != null) {
      return false;
    }
    if (cancelledOn != null ? !cancelledOn.equals(that.cancelledOn) : that.cancelledOn != null) {
      return false;
    }
    if (discountAmount != null
        ? !discountAmount.equals(that.discountAmount)
        : that.discountAmount != null) {
      return false;
    }
    if (price != null ? !price.equals(that.price) : that.price != null) return false;
    if (priorAuthCancelledOn != null
        ? !priorAuthCancelledOn.equals(that.priorAuthCancelledOn)
        : that.priorAuthCancelledOn != null) {
      return false;
    }
    if (reminderEmailSent != null
        ? !reminderEmailSent.equals(that.reminderEmailSent)
        : that.reminderEmailSent != null) {
      return false;
    }
    if (registrationCode != null
        ? !registrationCode.equals(that.registrationCode)
        : that.registrationCode != null) {
      return false;
    }
    if (alternateName != null
        ? !alternateName.equals(that.alternateName)
        : that.alternateName != null) {
      return false;
    }
    if (dosageForm != null ? !dosageForm.equals(that.dosageForm) : that.dosageForm != null) {
      return false;
    }
    if (medId != null ? !medId.equals(that.medId) : that.medId != null) return false;
    if (medNameId != null ? !medNameId.equals(that.medNameId) : that.medNameId != null) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (route != null ? !route.equals(that.route) : that.route != null) return false;
    if (strength != null ? !strength.equals(that.strength) : that.strength != null) return false;
    if (strengthUom != null ? !strengthUom.equals(that.strengthUom) : that.strengthUom != null) {
      return false;
    }
    if (isCompleted != null ? !isCompleted.equals(that.isCompleted) : that.isCompleted != null) {
      return false;
    }

    if (billingUnit != null ? !billingUnit.equals(that.billingUnit) : that.billingUnit != null) {
      return false;
    }
    if (type != null ? !type.equals(that.type) : that.type != null) return false;
    if (isNewlyPurchased != null
        ? !isNewlyPurchased.equals(that.isNewlyPurchased)
        : that.isNewlyPurchased != null) {
      return false;
    }
    return isNewlyFilled != null
        ? isNewlyFilled.equals(that.isNewlyFilled)
        : that.isNewlyFilled == null;
  }

  /**
   * Combines the same fields as equals in the same order, multiplying by 31 at each step and using
   * 0 for nulls. Any field added to equals must be added here too, so that equal objects still
   * hash alike.
   */
  @Override public int hashCode() {
    int result = purchaseId.hashCode();
    result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
    result = 31 * result + (amount != null ? amount.hashCode() : 0);
    result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
    result = 31 * result + (status != null ? status.hashCode() : 0);
    result = 31 * result + (createdOn != null ? createdOn.hashCode() : 0);
    result = 31 * result + (updatedOn != null ? updatedOn.hashCode() : 0);
    result = 31 * result + (cancelledOn != null ? cancelledOn.hashCode() : 0);
    result = 31 * result + (discountAmount != null ? discountAmount.hashCode() : 0);
    result = 31 * result + (price != null ? price.hashCode() : 0);
    result = 31 * result + (priorAuthCancelledOn != null ? priorAuthCancelledOn.hashCode() : 0);
    result = 31 * result + (reminderEmailSent != null ? reminderEmailSent.hashCode() : 0);
    result = 31 * result + (registrationCode != null ? registrationCode.hashCode() : 0);
    result = 31 * result + (alternateName != null ? alternateName.hashCode() : 0);
    result = 31 * result + (dosageForm != null ? dosageForm.hashCode() : 0);
    result = 31 * result + (medId != null ? medId.hashCode() : 0);
    result = 31 * result + (medNameId != null ? medNameId.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (route != null ? route.hashCode() : 0);
    result = 31 * result + (strength != null ? strength.hashCode() : 0);
    result = 31 * result + (strengthUom != null ? strengthUom.hashCode() : 0);
    result = 31 * result + (isCompleted != null ? isCompleted.hashCode() : 0);

    result = 31 * result + (billingUnit != null ? billingUnit.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (isNewlyPurchased != null ? isNewlyPurchased.hashCode() : 0);
    result = 31 * result + (isNewlyFilled != null ? isNewlyFilled.hashCode() : 0);
    return result;
  }
}

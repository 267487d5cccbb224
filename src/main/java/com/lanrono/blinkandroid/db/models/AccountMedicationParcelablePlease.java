/*
 * Copies every field of an AccountMedication into an Android Parcel and back, in one fixed order
 * that readFromParcel must follow field for field. Strings are written directly and the pinned
 * flag as one byte. Each nullable Double or Boolean is written as a presence byte, followed by its
 * value only when present. autoPay goes through the Parcelable machinery, and the account
 * container is handed to AccountAsUserIdForeignKeyContainerBagger last on both sides.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;

public class AccountMedicationParcelablePlease {

  /**
   * Writes fields in the order readFromParcel reads them; adding, removing or reordering a field
   * on one side only makes every later read land on the wrong bytes.
   */
  public static void writeToParcel(AccountMedication object, Parcel dest, int flags) {
    dest.writeString(object.accountMedicationId);
    dest.writeString(object.originalPrice);
    dest.writeString(object.discountAmount);
    dest.writeString(object.price);
    dest.writeByte((byte) (object.pinned ? 1 : 0));
    // The presence byte comes first: a null quantity writes only 0, while 2.5 writes 1 and then
    // the double 2.5, so the reader knows whether a double follows.
    dest.writeByte((byte) (null == object.quantity ? 0 : 1));
    if (null != object.quantity) {
      dest.writeDouble(object.quantity);
    }
    dest.writeString(object.medId);
    dest.writeString(object.alternateName);
    dest.writeString(object.route);
    dest.writeString(object.strength);
    dest.writeString(object.name);
    dest.writeString(object.medNameId);
    dest.writeString(object.strengthUom);
    dest.writeString(object.dosageForm);
    // Boolean objects take one or two bytes: null writes 0, true writes 1 then 1, and false writes
    // 1 then 0.
    dest.writeByte((byte) (null == object.shouldSelectDosage ? 0 : 1));
    if (null != object.shouldSelectDosage) {
      dest.writeByte((byte) (object.shouldSelectDosage ? 1 : 0));
    }
    dest.writeByte((byte) (null == object.shouldSelectForm ? 0 : 1));
    if (null != object.shouldSelectForm) {
      dest.writeByte((byte) (object.shouldSelectForm ? 1 : 0));
    }
    dest.writeByte((byte) (null == object.shouldSelectQuantity ? 0 : 1));
    if (null != object.shouldSelectQuantity) {
      dest.writeByte((byte) (object.shouldSelectQuantity ? 1 : 0));
    }
    dest.writeString(object.walletPurchaseAmount);
    dest.writeString(object.priceWithWallet);
    dest.writeString(object.billingUnit);
    dest.writeString(object.type);
    dest.writeParcelable(object.autoPay, flags);
    new AccountAsUserIdForeignKeyContainerBagger().write(object.account, dest, flags);
  }

  /**
   * Fills an existing AccountMedication from a Parcel positioned at data written by writeToParcel;
   * it overwrites every listed field and sets nullable ones to null when their presence byte is 0.
   */
  public static void readFromParcel(AccountMedication object, Parcel in) {
    object.accountMedicationId = in.readString();
    object.originalPrice = in.readString();
    object.discountAmount = in.readString();
    object.price = in.readString();
    object.pinned = in.readByte() == 1;
    boolean hasObject_quantity = in.readByte() == 1;
    if (hasObject_quantity) {
      object.quantity = in.readDouble();
    } else {
      object.quantity = null;
    }
    object.medId = in.readString();
    object.alternateName = in.readString();
    object.route = in.readString();
    object.strength = in.readString();
    object.name = in.readString();
    object.medNameId = in.readString();
    object.strengthUom = in.readString();
    object.dosageForm = in.readString();
    boolean hasObject_shouldSelectDosage = in.readByte() == 1;
    if (hasObject_shouldSelectDosage) {
      object.shouldSelectDosage = in.readByte() == 1;
    } else {
      object.shouldSelectDosage = null;
    }
    boolean hasObject_shouldSelectForm = in.readByte() == 1;
    if (hasObject_shouldSelectForm) {
      object.shouldSelectForm = in.readByte() == 1;
    } else {
      object.shouldSelectForm = null;
    }
    boolean hasObject_shouldSelectQuantity = in.readByte() == 1;
    if (hasObject_shouldSelectQuantity) {
      object.shouldSelectQuantity = in.readByte() == 1;
    } else {
      object.shouldSelectQuantity = null;
    }
    object.walletPurchaseAmount = in.readString();
    object.priceWithWallet = in.readString();
    object.billingUnit = in.readString();
    object.type = in.readString();
    // The AutoPay class loader is passed so the parceled AutoPay can be recreated; the cast
    // expects the stored value to be an AutoPay or null.
    object.autoPay = (AutoPay) in.readParcelable(AutoPay.class.getClassLoader());
    object.account = new AccountAsUserIdForeignKeyContainerBagger().read(in);
  }
}

/*
 * Writes an AccountOrderMedication's fields into a Parcel and reads them back in the same fixed
 * order, so each read lines up with the bytes its writer produced. Strings go in directly,
 * isReplacement as one byte, quantity as a plain double, and the coupons list behind a presence
 * byte.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

import java.util.ArrayList;

public class AccountOrderMedicationParcelablePlease {

  public static void writeToParcel(AccountOrderMedication object, Parcel dest, int flags) {
    dest.writeString(object.ampId);
    dest.writeString(object.accountOrderId);
    dest.writeString(object.billingUnit);
    dest.writeString(object.filledOn);
    // One byte, 1 for true and 0 for false; on reading, only 1 counts as true.
    dest.writeByte((byte) (object.isReplacement ? 1 : 0));
    dest.writeString(object.medId);
    dest.writeString(object.medNameId);
    dest.writeString(object.name);
    dest.writeString(object.alternateName);
    dest.writeString(object.price);
    dest.writeString(object.priceWithCoupons);
    // Written with no presence byte, so readFromParcel always takes a double at this point.
    dest.writeDouble(object.quantity);
    dest.writeString(object.route);
    dest.writeString(object.status);
    dest.writeString(object.status2);
    dest.writeString(object.strength);
    dest.writeString(object.strengthUom);
    dest.writeString(object.type);
    dest.writeString(object.uncPrice);
    dest.writeString(object.cancelledOn);
    dest.writeString(object.dosageForm);
    dest.writeString(object.dosageShortForm);
    // A 0 marks a null list; a 1 is followed by the list written element by element with
    // writeList.
    dest.writeByte((byte) (null == object.coupons ? 0 : 1));
    if (null != object.coupons) {
      dest.writeList(object.coupons);
    }
  }

  public static void readFromParcel(AccountOrderMedication object, Parcel in) {
    object.ampId = in.readString();
    object.accountOrderId = in.readString();
    object.billingUnit = in.readString();
    object.filledOn = in.readString();
    object.isReplacement = in.readByte() == 1;
    object.medId = in.readString();
    object.medNameId = in.readString();
    object.name = in.readString();
    object.alternateName = in.readString();
    object.price = in.readString();
    object.priceWithCoupons = in.readString();
    object.quantity = in.readDouble();
    object.route = in.readString();
    object.status = in.readString();
    object.status2 = in.readString();
    object.strength = in.readString();
    object.strengthUom = in.readString();
    object.type = in.readString();
    object.uncPrice = in.readString();
    object.cancelledOn = in.readString();
    object.dosageForm = in.readString();
    object.dosageShortForm = in.readString();
    boolean hasObject_coupons = in.readByte() == 1;
    if (hasObject_coupons) {
      // The restored list is always a new ArrayList, whatever List type was written, and Coupon's
      // class loader lets each element be recreated.
      ArrayList<Coupon> couponsListHelper = new ArrayList<Coupon>();
      in.readList(couponsListHelper, Coupon.class.getClassLoader());
      object.coupons = couponsListHelper;
    } else {
      object.coupons = null;
    }
  }
}

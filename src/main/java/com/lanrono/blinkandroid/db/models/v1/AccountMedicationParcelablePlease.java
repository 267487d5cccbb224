/*
 * Writes and reads an AccountMedication to and from a Parcel as a fixed sequence of values. A
 * Parcel carries no field names, so readFromParcel must use exactly the order and types of
 * writeToParcel; a field added to one side and not the other misaligns every later value. The
 * boxed quantity is the only field with a presence marker, so a null survives the trip.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcel;

// codebeat:disable[LOC]
public class AccountMedicationParcelablePlease {

    public static void writeToParcel(AccountMedication object, Parcel dest, int flags) {
        dest.writeString(object.accountMedicationId);
          dest.writeString(object.accountId);
          dest.writeString(object.originalPrice);
          dest.writeString(object.discountAmount);
          dest.writeString(object.price);
          // The boolean goes out as a single byte, 1 or 0, and the reader treats only 1 as true.
          dest.writeByte((byte) (object.pinned ? 1 : 0));
          // A presence byte comes first and the float follows only when present: a null quantity
          // writes a single 0 byte, while 12.0 writes 1 and then the float.
          dest.writeByte((byte) (object.quantity != null ? 1 : 0));
          if (object.quantity != null) {
            dest.writeFloat(object.quantity);
          }
          dest.writeString(object.medId);
          dest.writeString(object.alternateName);
          dest.writeString(object.route);
          dest.writeString(object.strength);
          dest.writeString(object.name);
          dest.writeString(object.medNameId);
          dest.writeString(object.strengthUom);
          dest.writeString(object.dosageForm);
          dest.writeString(object.walletPurchaseAmount);
          dest.writeString(object.priceWithWallet);
          dest.writeString(object.billingUnit);
          dest.writeString(object.type);
          dest.writeString(object.priceString);
          dest.writeString(object.userMessage);
          dest.writeString(object.userMessageUrl);
    }

    public static void readFromParcel(AccountMedication object, Parcel source) {
        object.accountMedicationId = source.readString();
          object.accountId = source.readString();
          object.originalPrice = source.readString();
          object.discountAmount = source.readString();
          object.price = source.readString();
          object.pinned = source.readByte() == 1;
          // The flag is read before deciding whether a float follows; without this the next string
          // would be read from the wrong place.
          boolean quantity_is_not_null = source.readByte() == 1;
          if (quantity_is_not_null) {
            object.quantity = source.readFloat();
          } else {
            object.quantity = null;
          }
          object.medId = source.readString();
          object.alternateName = source.readString();
          object.route = source.readString();
          object.strength = source.readString();
          object.name = source.readString();
          object.medNameId = source.readString();
          object.strengthUom = source.readString();
          object.dosageForm = source.readString();
          object.walletPurchaseAmount = source.readString();
          object.priceWithWallet = source.readString();
          object.billingUnit = source.readString();
          object.type = source.readString();
          object.priceString = source.readString();
          object.userMessage = source.readString();
          object.userMessageUrl = source.readString();
    }
}

/*
 * Writes AutoPay's four strings and then isEnrolled as a presence byte plus value byte, and reads
 * them back in the same order. A null isEnrolled is the single byte 0, true is 1 then 1, and false
 * is 1 then 0.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

public class AutoPayParcelablePlease {

  public static void writeToParcel(AutoPay target, Parcel dest, int flags) {
      
    dest.writeString( target.accountMedicationId );
    dest.writeString( target.nextPaymentYmd );
    dest.writeString( target.lastFillYmd );
    dest.writeString( target.estimatedNextFillYmd );
      
    boolean isEnrolledNotNull = target.isEnrolled != null;
    dest.writeByte( (byte)( isEnrolledNotNull ? 1 : 0 ) );
    if ( isEnrolledNotNull )
    {
        dest.writeByte( (byte)( target.isEnrolled ? 1 : 0 ) );
    }
  }
  
  public static void readFromParcel(AutoPay target, Parcel in) {
      
    target.accountMedicationId = in.readString();
    target.nextPaymentYmd = in.readString();
    target.lastFillYmd = in.readString();
    target.estimatedNextFillYmd = in.readString();
    
    // Any marker other than 1 yields null and reads no value byte.
    boolean isEnrolledNotNull = in.readByte() == 1;
    if ( isEnrolledNotNull ) 
    {
        target.isEnrolled = in.readByte() == 1;
    }
    else
    {
        target.isEnrolled = null;
    }
  }
}

/*
 * Model for auto-pay enrollment and three date strings keyed by accountMedicationId, stored
 * through DBFlow and passable between Android components as Parcelable or Serializable. Parceling
 * is delegated to AutoPayParcelablePlease, and CREATOR rebuilds instances by reading fields back
 * in the written order.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.json.responses.AutoPayResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.io.Serializable;

@ParcelablePlease
public class AutoPay extends BaseDataModel implements Parcelable, Serializable {

    public String accountMedicationId;

    public String nextPaymentYmd;

    public String lastFillYmd;

    public String estimatedNextFillYmd;

    /**
     * Nullable so that an unknown enrollment can be stored; getIsEnrolled reads null as false.
     */
    public Boolean isEnrolled;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AutoPayParcelablePlease.writeToParcel(this, dest, flags);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Creator getCreator() {
        return CREATOR;
    }

    /**
     * Starts from an empty instance and fills every field from the parcel through readFromParcel.
     */
    public static final Creator<AutoPay> CREATOR = new Creator<AutoPay>() {
        @Override
        public AutoPay createFromParcel(Parcel source) {
            AutoPay target = new AutoPay();
            AutoPayParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public AutoPay[] newArray(int size) {
            return new AutoPay[size];
        }
    };

    /**
     * Used by the adapter's newInstance and by CREATOR before fields are filled in.
     */
    public AutoPay(){
        // empty constructor required
    }

    /**
     * accountMedicationId is not set from the response and stays null unless the caller assigns
     * it, although it is the table's primary key.
     */
    public AutoPay(AutoPayResponse autoPayResponse){
        isEnrolled = autoPayResponse.is_enrolled;
        nextPaymentYmd = autoPayResponse.next_payment_ymd != null ? autoPayResponse.next_payment_ymd : null;
        lastFillYmd = autoPayResponse.last_fill_ymd != null ? autoPayResponse.last_fill_ymd : null;
        estimatedNextFillYmd = autoPayResponse.estimated_next_fill_ymd != null ? autoPayResponse.estimated_next_fill_ymd : null;
    }

    /**
     * Returns true only when isEnrolled is non-null and true; null and false both give false.
     */
    public boolean getIsEnrolled() {
        return  isEnrolled != null && isEnrolled;
    }

}

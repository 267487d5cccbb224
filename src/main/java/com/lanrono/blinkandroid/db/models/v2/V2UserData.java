/*
 * Groups an account, its card and its pharmacy into one object so they travel together. It is not
 * a Room entity and is fixed after construction. Its toString delegates to each part's own
 * toString and prints null for a missing part.
 */
package com.lanrono.blinkandroid.db.models.v2;

public class V2UserData {

    private V2Account mAccount;

    private V2BlinkCard mBlinkCard;

    private V2Pharmacy mPharmacy;

    public V2UserData(V2Account account, V2BlinkCard blinkCard, V2Pharmacy pharmacy) {
        mAccount = account;
        mBlinkCard = blinkCard;
        mPharmacy = pharmacy;
    }

    public V2BlinkCard getBlinkCard() {
        return mBlinkCard;
    }

    public V2Pharmacy getPharmacy() {
        return mPharmacy;
    }

    public V2Account getAccount() {
        return mAccount;
    }

    @Override
    public String toString() {
        return "V2UserData{" + "mAccount=" + mAccount + ", mBlinkCard=" + mBlinkCard + ", mPharmacy=" + mPharmacy + '}';
    }
}

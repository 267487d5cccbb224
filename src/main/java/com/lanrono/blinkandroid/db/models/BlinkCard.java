/*
 * Holds a card's cardholder and Rx routing values for one account. It is stored by
 * BlinkCard$Adapter and written to Parcels through BlinkCardParcelablePlease. A card built from a
 * server response starts with id 0 and no account, so associateAccount must run before saving if
 * the userId link is wanted.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;
import com.lanrono.blinkandroid.json.BlinkCardResponse;
import com.hannesdorfmann.parcelableplease.annotation.Bagger;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

@ParcelablePlease
public class BlinkCard extends BaseDataModel implements Parcelable {

  public long id;

  public String cardHolderId;

  public Boolean existsInPBM;

  public String rxBin;

  public String rxGroup;

  public String rxPcn;

  /**
   * Holds only a reference to the owning Account. The adapter stores its userId value as the
   * foreign key column.
   */
  @Bagger(AccountAsUserIdForeignKeyContainerBagger.class)
  public ForeignKeyContainer<Account> account;

  public static final Creator<BlinkCard> CREATOR = new Creator<BlinkCard>() {
    @Override
    public BlinkCard createFromParcel(Parcel source) {
      BlinkCard target = new BlinkCard();
      BlinkCardParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override
    public BlinkCard[] newArray(int size) {
      return new BlinkCard[size];
    }
  };

  public BlinkCard() {}

  /**
   * Copies just the five response fields, so id stays 0 and account stays null.
   */
  public BlinkCard(BlinkCardResponse blinkCardResponse) {
    this.cardHolderId = blinkCardResponse.cardholder_id;
    this.existsInPBM = blinkCardResponse.exists_in_pbm;
    this.rxBin = blinkCardResponse.rx_bin;
    this.rxGroup = blinkCardResponse.rx_group;
    this.rxPcn = blinkCardResponse.rx_pcn;
  }

  public void associateAccount(Account account) {
    // The container is created lazily and then reused. Both the model and its userId key are set,
    // since the adapter reads the key when binding.
    if (this.account == null) this.account = new ForeignKeyContainer<>(Account.class);
    this.account.setModel(account);
    this.account.put("userId", account.userId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    BlinkCardParcelablePlease.writeToParcel(this, dest, flags);
  }

  @Override
  public Creator getCreator() {
    return CREATOR;
  }
}

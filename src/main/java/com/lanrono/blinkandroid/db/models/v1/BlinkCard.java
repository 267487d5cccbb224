/*
 * Represents the single card record of one account, stored by Room and passed around as a
 * Parcelable. Instances come from a BlinkCardResponse, from explicit values, or from a Parcel
 * through CREATOR.
 */
package com.lanrono.blinkandroid.db.models.v1;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanrono.blinkandroid.json.BlinkCardResponse;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@SuppressWarnings("unused")
@ParcelablePlease
@Entity(tableName = "BlinkCard",
    indices = @Index(value = "accountId", unique = true),
    foreignKeys = @ForeignKey(
        entity = Account.class,
        parentColumns = "userId",
        childColumns = "accountId"
    ))
public class BlinkCard extends BaseRoomModel implements Parcelable {
  /**
   * Serves as both the primary key and the unique-indexed foreign key to Account userId, so an
   * account has at most one card.
   */
  @PrimaryKey @NonNull public String accountId;
  public String cardHolderId;
  public String rxBin;
  public String rxPcn;
  public String rxGroup;
  public Boolean existsInPBM;

  public BlinkCard(){

  }

  /**
   * Copies the response's card fields and attaches the given account; source must be non-null.
   */
  public BlinkCard(BlinkCardResponse source, String accountId) {
    this.accountId = accountId;
    cardHolderId = source.cardholder_id;
    existsInPBM = source.exists_in_pbm;
    rxBin = source.rx_bin;
    rxGroup = source.rx_group;
    rxPcn = source.rx_pcn;
  }

  /**
   * Parameters come in the order accountId, cardHolderId, existsInPBM, rxBin, rxGroup, rxPcn, not
   * the field declaration order, so rxGroup and rxPcn are easy to swap by mistake.
   */
  public BlinkCard(String accountId, String cardHolderId, Boolean existsInPBM, String rxBin,
      String rxGroup, String rxPcn) {
    this.accountId = accountId;
    this.cardHolderId = cardHolderId;
    this.existsInPBM = existsInPBM;
    this.rxBin = rxBin;
    this.rxGroup = rxGroup;
    this.rxPcn = rxPcn;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    BlinkCardParcelablePlease.writeToParcel(this, dest, flags);
  }

  public static final Creator<BlinkCard> CREATOR = new Creator<BlinkCard>() {
    @Override public BlinkCard createFromParcel(Parcel source) {
      BlinkCard target = new BlinkCard();
      BlinkCardParcelablePlease.readFromParcel(target, source);
      return target;
    }

    @Override public BlinkCard[] newArray(int size) {
      return new BlinkCard[size];
    }
  };

  @Override public Creator getCreator() {
    return CREATOR;
  }

}

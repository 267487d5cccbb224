/*
 * Carries a fulfillment type and an optional price across Android Parcels, writing and reading the
 * two fields in the same order.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.os.Parcel
import android.os.Parcelable
import app.fulfillment.FulfillmentType

data class FulfillmentOptionSummary(
        val priceCategory:FulfillmentType,
        val price:String?,
        ):Parcelable {
    override
  fun describeContents():Int
  =0
        override
  fun writeToParcel(out:Parcel,flags:Int){
            // The enum is stored by name, so createFromParcel has to read it back first with
            // valueOf.
            out.writeString(priceCategory.name)
            out.writeString(price)
        }
        companion
  object {
            @JvmField
            val CREATOR=
  object:Parcelable.Creator<FulfillmentOptionSummary>{
                override
  fun createFromParcel(parcel:Parcel):FulfillmentOptionSummary{
                    // valueOf throws if the stored name matches no FulfillmentType constant; the
                    // price string may come back null.
                    return FulfillmentOptionSummary(FulfillmentType.valueOf(
                            parcel.readString()!!),parcel.readString())
                }
                override
  fun newArray(size:Int):Array<FulfillmentOptionSummary?>{
                    return arrayOfNulls(size)
                }
            }
        }}

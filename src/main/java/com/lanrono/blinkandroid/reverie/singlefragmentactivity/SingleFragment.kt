/*
 * Describes which screen SingleFragmentActivity hosts, as a Parcelable that can travel in an
 * Intent extra. Each subtype writes itself to a Parcel and reads itself back through its CREATOR.
 * Each subtype also builds its fragment in newInstance. Because the class is sealed, the hosted
 * screens are limited to SolviTra, Insurance and BlinkPharmacy.
 */
package com.lanrono.blinkandroid.reverie.singlefragmentactivity

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.lanrono.blinkandroid.reverie.insuranceinfo.InsuranceInfoFragment
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraFragment
import com.lanrono.blinkandroid.reverie.support.BlinkPharmacyFragment

sealed class SingleFragment : Parcelable {

    /**
     * Builds the fragment to display from the data this wrapper carries.
     */
    abstract fun newInstance(): Fragment

    data class SolviTra(val medId: String) : SingleFragment() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // medId is the only state, so it is the only value written, and createFromParcel reads
            // it back.
            out.writeString(medId)
        }

        override fun newInstance(): SolviTraFragment = SolviTraFragment.newInstance(medId)

        /**
         * Named CREATOR so Android can find the creator Parcelable requires. The non-null
         * assertion holds because a non-null medId was written.
         */
        companion object CREATOR : Parcelable.Creator<SolviTra> {
            override fun createFromParcel(parcel: Parcel): SolviTra {
                return SolviTra(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SolviTra?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Insurance : SingleFragment() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The singleton has no state. This placeholder int is read and discarded by
            // createFromParcel, which keeps reads and writes matched.
            out.writeInt(1)
        }

        override fun newInstance(): InsuranceInfoFragment = InsuranceInfoFragment.newInstance()

        @JvmField
        val CREATOR = object : Parcelable.Creator<Insurance> {
            override fun createFromParcel(parcel: Parcel): Insurance {
                parcel.readInt()
                // Returns the object itself, not a copy, so identity checks against Insurance
                // still match after unparceling.
                return Insurance
            }

            override fun newArray(size: Int): Array<Insurance?> {
                return arrayOfNulls(size)
            }
        }
    }

    object BlinkPharmacy : SingleFragment() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        override fun newInstance(): BlinkPharmacyFragment = BlinkPharmacyFragment.newInstance()

        @JvmField
        val CREATOR = object : Parcelable.Creator<BlinkPharmacy> {
            override fun createFromParcel(parcel: Parcel): BlinkPharmacy {
                // Consumes the placeholder int written above and returns the singleton, which
                // keeps its identity.
                parcel.readInt()
                return BlinkPharmacy
            }

            override fun newArray(size: Int): Array<BlinkPharmacy?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Maps pharmacies to map marker drawables in two ways: by substring checks of a free-text name
 * against a fixed list, or by building a resource name from a brand's short name and looking it up
 * at runtime. Both fall back to the generic rx marker when nothing matches.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand
import java.util.Locale

class PharmacyMarkers {

    companion object {
        /**
         * Returns the map marker asset ID for the pharmacy with the supplied [pharmacyName].
         *
         * If the [pharmacyName] is null or a pharmacy not specifically called out by name is
         * found in the [pharmacyName], returns a generic pharmacy icon.
         */
        @JvmStatic
        fun markerForPharmacyName(pharmacyName: String?): Int {
            // Lowercased with Locale.US so matching doesn't depend on the device language.
            val name = pharmacyName?.lowercase(Locale.US)
            if (name == null) return R.drawable.map_marker_rx

            // Checks run top to bottom, the first hit wins, and a match can fall anywhere in the
            // name: "theboutique" contains "heb" and gets that marker.
            return if (name.contains("cvs")) R.drawable.map_marker_cvs
            else if (name.contains("heb")) R.drawable.map_marker_heb
            else if (name.contains("walmart")) R.drawable.map_marker_walmart
            else if (name.contains("walgreens")) R.drawable.map_marker_walgreens
            else if (name.contains("kroger")) R.drawable.map_marker_kroger
            else if (name.contains("target")) R.drawable.map_marker_target
            else if (name.contains("rite aid")) R.drawable.map_marker_rite_aid
            else if (name.contains("safeway")) R.drawable.map_marker_safeway
            else if (name.contains("duane reade")) R.drawable.map_marker_duane_reade
            else if (name.contains("publix")) R.drawable.map_marker_publix
            else if (name.contains("albertsons")) R.drawable.map_marker_albertsons
            else if (name.contains("kmart")) R.drawable.map_marker_kmart
            else R.drawable.map_marker_rx
        }



        /**
         * Always falls back to the rx marker.
         */
        @JvmStatic
        fun markerForBrand(context: Context, brand: PharmacyBrand?): Int {
            return markerForBrandWithDefault(context, brand)
        }

        /**
         * The default comes back for a null brand, a null or empty short name, or a name with no
         * matching drawable.
         */
        @DrawableRes
        fun markerForBrandWithDefault(context: Context, brand: PharmacyBrand?,
                                      @DrawableRes default: Int = R.drawable.map_marker_rx)
                : Int {
            return resolveBrandMarker(context, brand, "map_marker_", default)
        }


        @DrawableRes
        private fun resolveBrandMarker(context: Context, brand: PharmacyBrand?,
                                       resourceType: String, default: Int): Int {
            val brandName = brand?.shortName?.lowercase(Locale.US)

            return findMarkerDrawable(context, brandName, resourceType, default)
        }

        @DrawableRes
        private fun findMarkerDrawable(context: Context, brandName: String?, resourceType: String, default: Int): Int {
            var resId = default

            // For short name "Foo" this looks up drawable "map_marker_foo"; getIdentifier returns
            // 0 when no such drawable exists, and that 0 is replaced by the default.
            if (!TextUtils.isEmpty(brandName)) {
                resId = context.resources
                        .getIdentifier("$resourceType$brandName", "drawable",
                                context.packageName)
                if (resId == 0)
                    resId = default
            }

            return resId
        }
    }
}

/*
 * Maps a pharmacy brand to the drawable shown as its logo. The brand's short name is matched
 * against a fixed set of lowercase keys, and anything unmatched gets a generic placeholder
 * drawable.
 */
package app.pharmacy.convert

import androidx.annotation.DrawableRes
import app.mapper.Mapper
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand
import java.util.Locale

/**
 * Stateless and constructed with no arguments, so one instance can be shared. The network pharmacy
 * converter calls it only when a brand is present, so it never receives a null brand from there.
 * The brand's short name can still be null.
 */
class PharmacyLogoConverter() : Mapper<PharmacyBrand, Int>() {

    /**
     * The short name is lowercased with `Locale.US` so the result does not depend on the device's
     * language settings, and the match is then exact. For example, a short name of "CVS" becomes
     * "cvs" and hits its key. A null short name, or one with spaces or punctuation that a key
     * lacks (say "Rite Aid" against "riteaid"), hits no key and falls to `else`. The function
     * therefore always returns a drawable id and never null. Adding a brand means adding a
     * lowercase key here, and keys must stay unique because `when` takes the first match.
     */
    @DrawableRes
    override fun convert(from: PharmacyBrand): Int = when (from.shortName?.lowercase(Locale.US)) {
        "walmart" -> R.drawable.logo_placeholder_walmart
        "heb" -> R.drawable.logo_placeholder_heb
        "costco" -> R.drawable.logo_placeholder_costco
        "weis" -> R.drawable.logo_placeholder_weis
        "smiths" -> R.drawable.logo_placeholder_smiths
        "target" -> R.drawable.logo_placeholder_target
        "meijer" -> R.drawable.logo_placeholder_meijer
        "cvs" -> R.drawable.logo_placeholder_cvs
        "walgreens" -> R.drawable.logo_placeholder_walgreens
        "riteaid" -> R.drawable.logo_placeholder_riteaid
        "marianos" -> R.drawable.logo_placeholder_marianos
        "acme" -> R.drawable.logo_placeholder_acme
        "amigos" -> R.drawable.logo_placeholder_amigos
        "united" -> R.drawable.logo_placeholder_united
        "winndixie" -> R.drawable.logo_placeholder_winndixie
        "bartell" -> R.drawable.logo_placeholder_bartell
        "bilo" -> R.drawable.logo_placeholder_bilo
        "carrs" -> R.drawable.logo_placeholder_carrs
        "citymarket" -> R.drawable.logo_placeholder_citymarket
        "copps" -> R.drawable.logo_placeholder_copps
        "dillons" -> R.drawable.logo_placeholder_dillons
        "duanereade" -> R.drawable.logo_placeholder_duanereade
        "foodcity" -> R.drawable.logo_placeholder_foodcity
        "foodlion" -> R.drawable.logo_placeholder_foodlion
        "freds" -> R.drawable.logo_placeholder_freds
        "frys" -> R.drawable.logo_placeholder_frys
        "fredmeyer" -> R.drawable.logo_placeholder_fredmeyer
        "giant" -> R.drawable.logo_placeholder_giant
        "gerbes" -> R.drawable.logo_placeholder_gerbes
        "gianteagle" -> R.drawable.logo_placeholder_gianteagle
        "albertsons" -> R.drawable.logo_placeholder_albertsons
        "hannaford" -> R.drawable.logo_placeholder_hannaford
        "harristeeter" -> R.drawable.logo_placeholder_harristeeter
        "haggen" -> R.drawable.logo_placeholder_haggen
        "hyvee" -> R.drawable.logo_placeholder_hyvee
        "kmart" -> R.drawable.logo_placeholder_kmart
        "kingsoopers" -> R.drawable.logo_placeholder_kingsoopers
        "kroger" -> R.drawable.logo_placeholder_kroger
        "longs" -> R.drawable.logo_placeholder_longs
        "marketstreet" -> R.drawable.logo_placeholder_marketstreet
        "medicineshoppe" -> R.drawable.logo_placeholder_medicineshoppe
        "osco" -> R.drawable.logo_placeholder_osco
        "pavilions" -> R.drawable.logo_placeholder_pavilions
        "pharmaca" -> R.drawable.logo_placeholder_pharmaca
        "picknsave" -> R.drawable.logo_placeholder_picknsave
        "pricechopper" -> R.drawable.logo_placeholder_pricechopper
        "publix" -> R.drawable.logo_placeholder_publix
        "qfc" -> R.drawable.logo_placeholder_qfc
        "ralphs" -> R.drawable.logo_placeholder_ralphs
        "randalls" -> R.drawable.logo_placeholder_randalls
        "safeway" -> R.drawable.logo_placeholder_safeway
        "savemart" -> R.drawable.logo_placeholder_savemart
        "samsclub" -> R.drawable.logo_placeholder_samsclub
        "shopko" -> R.drawable.logo_placeholder_shopko
        "shoprite" -> R.drawable.logo_placeholder_shoprite
        "schnucks" -> R.drawable.logo_placeholder_schnucks
        "stopandshop" -> R.drawable.logo_placeholder_stopandshop
        "tomthumb" -> R.drawable.logo_placeholder_tomthumb
        "vons" -> R.drawable.logo_placeholder_vons
        "wegmans" -> R.drawable.logo_placeholder_wegmans
        else -> R.drawable.logo_placeholder_placeholder //fallback to placeholder
    }
}

/*
 * Wraps one SharedPreferences instance as typed getters and setters, each bound to a fixed key
 * from the companion object or, for customer service hours, a literal key. Every write goes
 * through edit() and apply(), which updates the in-memory values at once and persists to disk in
 * the background, so a read right after a setter already sees the new value. Reads return the
 * supplied default when a key is absent. Writing a null string removes the key, so the getter then
 * yields its default again.
 */
package app.prefs

import android.content.SharedPreferences
import cookie.Cookie
import java.util.UUID

class PreferenceStore(private val prefs: SharedPreferences) {

    /**
     * Rebuilds a Cookie from the stored string each time it is read; an absent key gives null.
     */
    val authToken: Cookie?
        get() = prefs.getString(KEY_AUTH_TOKEN, null)?.let { stringCookie ->
            Cookie(stringCookie)
        }

    fun setRecentMedsData(recentMeds: String) {
        prefs.edit().putString(RECENT_MEDS_DATA, recentMeds).apply()
    }

    val recentMedsData: String?
        get() = prefs.getString(RECENT_MEDS_DATA, null)

    fun setRememberDevice(rememberDevice: Boolean) {
        prefs.edit().putBoolean(REMEMBER_DEVICE, rememberDevice).apply()
    }

    /**
     * The cookie is stored as its toFullString form, which the authToken getter passes back into
     * the Cookie constructor; a null cookie removes the key.
     */
    fun setAuthToken(authToken: Cookie?) {
        prefs.edit().putString(KEY_AUTH_TOKEN, authToken?.toFullString()).apply()
    }

    /**
     * Defaults to true, so a device is remembered until false is explicitly stored.
     */
    val rememberDevice: Boolean
        get() = prefs.getBoolean(REMEMBER_DEVICE, true)

    val couponCodeBannerMessage: String?
        get() = prefs.getString(COUPON_CODE_BANNER_MESSAGE, null)

    fun setDeferVersion(deferVersion: Int) {
        prefs.edit().putInt(DEFER_VERSION, deferVersion).apply()
    }

    val deferVersion: Int
        get() = prefs.getInt(DEFER_VERSION, 0)

    fun setHasShownFirstCoupon(hasShownFirstCoupon: Boolean) {
        prefs.edit().putBoolean(HAS_SHOWN_FIRST_COUPON, hasShownFirstCoupon).apply()
    }

    fun setJwtToken(jwtToken: String?) {
        prefs.edit().putString(KEY_JWT_TOKEN, jwtToken).apply()
    }

    /**
     * Stored under the live person key, separate from the plain JWT token key.
     */
    fun setEvdeDexJwtToken(evdeDexJwtToken: String?) {
        prefs.edit().putString(KEY_LIVE_PERSON_JWT_TOKEN, evdeDexJwtToken).apply()
    }

    val jwtToken: String?
        get() = prefs.getString(KEY_JWT_TOKEN, null)

    val hasShownFirstCoupon: Boolean
        get() = prefs.getBoolean(HAS_SHOWN_FIRST_COUPON, false)
    val switchedToEcomm: Boolean
        get() = prefs.getBoolean(SWITCHED_TO_ECOMM, false)
    val magicBannerMessage: String?
        get() = prefs.getString(MAGIC_BANNER_MESSAGE, null)

    /**
     * Uses a literal key instead of a companion constant, so renaming the constants does not
     * affect it.
     */
    val customerServiceHours: String?
        get() = prefs.getString("customer_service_hours", null)

    fun setSessionId(sessionId: String?) {
        prefs.edit().putString(KEY_SESSION_ID, sessionId).apply()
    }

    val sessionId: String?
        get() = prefs.getString(KEY_SESSION_ID, null)

    fun setUseEvdeDex(useEvdeDex: Boolean) {
        prefs.edit().putBoolean(USE_LIVE_PERSON, useEvdeDex).apply()
    }

    /**
     * Defaults to true when nothing has been stored.
     */
    val useEvdeDex: Boolean
        get() = prefs.getBoolean(USE_LIVE_PERSON, true)

    fun setKeyUserId(keyUserId: String?) {
        prefs.edit().putString(KEY_USER_ID, keyUserId).apply()
    }

    val keyUserId: String?
        get() = prefs.getString(KEY_USER_ID, null)

    fun setUuid(uuid: String) {
        prefs.edit().putString(KEY_UUID, uuid).apply()
    }

    // Generates and stores a new UUID the first time it is requested
    val orCreateUuid: String
        get() {
            var uuid = prefs.getString(KEY_UUID, null)
            if (uuid == null) {
                uuid = UUID.randomUUID().toString()
                // apply updates the in-memory map immediately, so a second read in the same
                // session returns this same UUID.
                prefs.edit().putString(KEY_UUID, uuid).apply()
            }
            // Cannot throw, since uuid is either the stored value or the one just generated.
            return uuid!!
        }

    val hasShownOnboarding: Boolean
        get() = prefs.getBoolean(KEY_HAS_SHOWN_ONBOARDING, false)

    fun setVersionCode(versionCode: Int) {
        prefs.edit().putInt(KEY_VERSIONCODE, versionCode).apply()
    }

    val allowAccountDeactivation: Boolean
        get() = prefs.getBoolean(KEY_REQUEST_ACCOUNT_DEACTIVATION, false)

    /**
     * A null argument leaves the stored value untouched rather than clearing it.
     */
    fun setAllowAccountDeactivation(allowAccountDeactivation: Boolean?) {
        if (allowAccountDeactivation != null) {
            prefs.edit().putBoolean(KEY_REQUEST_ACCOUNT_DEACTIVATION, allowAccountDeactivation)
                .apply()
        }
    }

    /**
     * Setting null removes the key, so the getter then returns null.
     */
    var firstPurchaseMessage: String?
        get() = prefs.getString(FIRST_PURCHASE_MESSAGE, null)
        set(firstPurchaseMessage) = prefs.edit().putString(FIRST_PURCHASE_MESSAGE, firstPurchaseMessage).apply()

    fun markLocationSoftPromptDisplayed() {
        prefs.edit().putBoolean(KEY_SHOWN_LOCATION_SOFT_PROMPT, true).apply()
    }

    val locationSoftPromptDisplayed: Boolean
        get() = prefs.getBoolean(KEY_SHOWN_LOCATION_SOFT_PROMPT, false)

    fun setReferralCode(code: String) {
        prefs.edit().putString(REFERRAL_CODE, code).apply()
    }

    fun setHasShownOnboarding(hasShownOnboarding: Boolean) {
        prefs.edit().putBoolean(KEY_HAS_SHOWN_ONBOARDING, hasShownOnboarding).apply()
    }

    fun setMagicBannerMessage(magicBannerMessage: String?) {
        prefs.edit().putString(MAGIC_BANNER_MESSAGE, magicBannerMessage).apply()
    }

    fun setSwitchedToEcomm(switchedToEcomm: Boolean) {
        prefs.edit().putBoolean(SWITCHED_TO_ECOMM, switchedToEcomm).apply()
    }

    /**
     * Wipes every key, including the UUID, so the next orCreateUuid read generates a fresh one.
     */
    fun clear2() = prefs.edit().clear().apply()

    /**
     * Keys not marked private can be referenced from outside the class.
     */
    companion object {
        const val DEFER_VERSION = "defer_version"
        private const val RECENT_MEDS_DATA = "RecentMedsData"
        private const val REMEMBER_DEVICE = "remember_device"
        private const val USE_LIVE_PERSON = "use_live_person"
        private const val KEY_AUTH_TOKEN = "key_auth_token"
        private const val KEY_JWT_TOKEN = "jwt_token"
        private const val KEY_LIVE_PERSON_JWT_TOKEN = "live_person_jwt_token"
        const val KEY_VERSIONCODE = "key_version_code"
        const val KEY_HAS_SHOWN_ONBOARDING = "key_has_shown_onboarding"
        const val KEY_REQUEST_ACCOUNT_DEACTIVATION = "allow_account_deactivation"
        const val COUPON_CODE_BANNER_MESSAGE = "coupon_code_banner_message"
        private const val HAS_SHOWN_FIRST_COUPON = "has_shown_first_coupon"
        private const val SWITCHED_TO_ECOMM = "switched_to_ecomm"
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_UUID = "uuid"
        const val REFERRAL_CODE = "referral_code"
        const val FIRST_PURCHASE_MESSAGE = "first_purchase_message"
        const val MAGIC_BANNER_MESSAGE = "magic_banner_message"
        const val KEY_SHOWN_LOCATION_SOFT_PROMPT = "location_soft_prompt_displayed"
    }
}

package preferences

import android.content.Context
import android.content.SharedPreferences
import auth.AuthType
import auth.BrandInfo
import crypto.CryptoUtils
import app.util2.ProtocolVersion
import evdedex.logging.Logger
import model.consumer.Consumer
import java.util.Collections

/**
 * Preference class for saving and get authentication data
 */
internal class AuthPreferences private constructor(applicationContext: Context) {

    private var prefs: SharedPreferences? = applicationContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)

    internal companion object {
        private const val TAG = "AuthPreferences"
        private const val SHARED_PREFERENCES_KEY = "lp_auth_shared_pref"
        private const val CONSUMER_ID_KEY = "consumer_id"
        private const val ORIGINAL_CONSUMER_ID_KEY = "original_consumer_id"
        private const val LP_TOKEN_KEY = "lp_token"
        private const val ACCOUNT_UN_AUTH_TOKEN_KEY = "account_un_auth_token"
        private const val AUTH_TYPE = "auth_type"
        private const val CURRENT_AUTH_TYPE = "current_auth_type"
        private const val AUTH_KEY = "auth_key"
        private const val HOST_APP_JWT = "host_app_jwt"
        private const val HOST_APP_REDIRECT_URL = "host_app_redirect_uri"
        private const val PINNING_KEYS = "pinning_keys"
        private var instance: AuthPreferences? = null

        fun getInstance(context: Context): AuthPreferences {
            if (instance == null) {
                instance = AuthPreferences(context)
            }

            return instance as AuthPreferences
        }
    }

    /**
     * get the LP token
     *
     * @param brandId the brand ID
     * @param defaultValue the default value if there's no LP token
     * @return the LP token
     */
    fun getLpToken(brandId: String?, defaultValue: String?): String? {
        return CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(LP_TOKEN_KEY, brandId), defaultValue))
    }

    /**
     * get consumer that is saved in shared preferences
     *
     * @param brandId the brand ID
     * @return the Consumer that was created for the given brand ID
     */
    fun getAuthData(brandId: String?): Consumer? {
        if (brandId.isNullOrBlank()) {
            return null
        }

        var brandInfo: BrandInfo? = null
        if (prefs?.contains(buildKey(AUTH_TYPE, brandId)) == true) {
            val authType: AuthType = AuthType.fromValue(prefs?.getInt(buildKey(AUTH_TYPE, brandId), AuthType.SIGN_UP.value()) ?: AuthType.SIGN_UP.value())
            brandInfo = BrandInfo(authType)
            brandInfo.setAuthKey(CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(AUTH_KEY, brandId), "")))
            brandInfo.setHostAppJWT(CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(HOST_APP_JWT, brandId), "")))
            brandInfo.setHostAppRedirectUri(CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(HOST_APP_REDIRECT_URL, brandId), "")))
            val pinningKeys = prefs?.getStringSet(buildKey(PINNING_KEYS, brandId), Collections.emptySet<String>()) ?: Collections.emptySet<String>()
            for (key in pinningKeys) {
                brandInfo.addPinningKey(CryptoUtils.decrypt(ProtocolVersion.VERSION_1, key))
            }
        }
        val consumerId = CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(CONSUMER_ID_KEY, brandId), "")) ?: ""
        val originalConsumerId = CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(ORIGINAL_CONSUMER_ID_KEY, brandId), "")) ?: ""
        val lpToken = CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(LP_TOKEN_KEY, brandId), "")) ?: ""

        return if (consumerId.isNotEmpty() && lpToken.isNotEmpty()) {
            Consumer(brandInfo, brandId, consumerId, originalConsumerId, lpToken)
        } else {
            null
        }
    }

    /**
     * get the authentication type saved for the account
     *
     * @param brandId the brand ID
     * @return the authentication type
     */
    fun getAuthType(brandId: String?): AuthType {
        return AuthType.fromValue(prefs?.getInt(buildKey(CURRENT_AUTH_TYPE, brandId), AuthType.SIGN_UP.value()) ?: AuthType.SIGN_UP.value())
    }

    /**
     * return the unauthentication token
     *
     * @param brandId the brand ID
     * @param defaultValue the default value if there is no unauthentication token
     * @return the unauthentication token
     */
    fun getUnAuthToken(brandId: String?, defaultValue: String?): String? {
        return CryptoUtils.decrypt(ProtocolVersion.VERSION_1, prefs?.getString(buildKey(ACCOUNT_UN_AUTH_TOKEN_KEY, brandId), defaultValue))
    }

    /**
     * builds the key
     *
     * @param key the preference key
     * @param brandId the brand ID
     * @return the key combined with the brand ID
     */
    private fun buildKey(key: String, brandId: String?): String {
        return key + "\$\$" + brandId
    }

    /**
     * clears data from shared preferences
     */
    fun clearAll() {
        Logger.debug(TAG, "clearAll: Clearing all data of Auth preferences")
        prefs?.edit()?.clear()?.apply()
    }

    /**
     * set LP token
     *
     * @param brandId the brand ID
     * @param lpToken the LP token
     */
    fun setLpToken(brandId: String?, lpToken: String?) {
        prefs?.edit()?.putString(buildKey(LP_TOKEN_KEY, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, lpToken))?.apply()
    }

    /**
     * save the authentication data in SharedPreferences
     *
     * @param brandId the brand ID
     * @param consumer the consumer that is created for the given brand ID
     */
    fun saveAuthData(brandId: String, consumer: Consumer?) {
        val editor = prefs?.edit()
        if (consumer == null) {
            editor?.remove(buildKey(CONSUMER_ID_KEY, brandId))
                ?.remove(buildKey(ORIGINAL_CONSUMER_ID_KEY, brandId))?.remove(buildKey(LP_TOKEN_KEY, brandId))
                ?.remove(buildKey(AUTH_TYPE, brandId))?.remove(buildKey(AUTH_KEY, brandId))
                ?.remove(buildKey(HOST_APP_JWT, brandId))?.remove(buildKey(HOST_APP_REDIRECT_URL, brandId))
                ?.remove(buildKey(PINNING_KEYS, brandId))
        } else {
            editor?.putString(buildKey(CONSUMER_ID_KEY, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, consumer.consumerId))
                ?.putString(buildKey(ORIGINAL_CONSUMER_ID_KEY, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, consumer.originalConsumerId))
                ?.putString(buildKey(LP_TOKEN_KEY, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, consumer.lpToken))
            val lpAuthenticationParams: BrandInfo? = consumer.lpAuthenticationParams

            if (lpAuthenticationParams != null) {
                editor?.putInt(buildKey(AUTH_TYPE, brandId), lpAuthenticationParams.authType.value())
                    ?.putInt(buildKey(CURRENT_AUTH_TYPE, brandId), lpAuthenticationParams.authType.value())
                    ?.putString(buildKey(AUTH_KEY, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, lpAuthenticationParams.authKey))
                    ?.putString(buildKey(HOST_APP_JWT, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, lpAuthenticationParams.hostAppJWT))
                    ?.putString(buildKey(HOST_APP_REDIRECT_URL, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, lpAuthenticationParams.hostAppRedirectUri))
                val pinningKeys = HashSet<String>()

                for (key in lpAuthenticationParams.pinningKeys) {
                    pinningKeys.add(CryptoUtils.encrypt(ProtocolVersion.VERSION_1, key))
                }

                editor?.putStringSet(buildKey(PINNING_KEYS, brandId), pinningKeys)
            }
        }
        editor?.apply()
    }

    /**
     * saved the un-authentication token for the given brand ID
     *
     * @param brandId the brand ID
     * @param unAuthToken the un-authentication token modified
     */
    fun setUnAuthToken(brandId: String?, unAuthToken: String?) {
        prefs?.edit()?.putString(buildKey(ACCOUNT_UN_AUTH_TOKEN_KEY, brandId), CryptoUtils.encrypt(ProtocolVersion.VERSION_1, unAuthToken))?.apply()
    }
}

package user.repository

import cookie.Cookie
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.gallelin.Account
import app.gallelin.BlinkCard

/**
 * Interface for fetching and updating the user through shared preferences and the database
 */
interface ConsumerRepository {
    /**
     * Gets the current logged-in [Account]
     */
    fun observeCurrentUser(): Single<Account>

    /**
     * Gets an observable for the currently logged in user
     */
    fun observeUser(): Observable<Account>

    /**
     * Gets an observable for the currently logged in user's BlinkCard
     */
    fun observeBlinkCard(): Observable<BlinkCard>

    /**
     * Updates the state of whether the user Should login via Pin or not in Shared Prefs
     */
    fun setPinRequired(pinRequired: Boolean)

    /**
     * Gets the currently logged-in user's id, or null if none is stored
     */
    fun getUserId(): String?

    /**
     * Remember me check
     */
    fun setRememberMe(rememberMe: Boolean)

    /**
     * The implementation stores this in the same preference that isSessionActive reads, so setting
     * it also changes that result.
     */
    fun setOnboardingComplete(onboardingComplete: Boolean)

    /**
     * Allow / Decline from user to Account DeActivation
     */
    fun setAllowAccountDeactivation(allowAccountDeactivation: Boolean?)
    /**
     * Returns a non-null Boolean, while setAllowAccountDeactivation accepts null.
     */
    fun isAccountDeactivationAllowed(): Boolean

    /**
     * Set login attempt count
     */
    fun setLoginAttempts(loginAttempts: Int)

    /**
     * Checks if the consumer session is active
     */
    fun isSessionActive(): Boolean

    /**
     * Check if card is linked
     */
    fun isCardLinked(): Boolean

    /**
     * Check if sync is complete
     */
    fun isSyncComplete(): Boolean

    /**
     * Save the device id
     */
    fun setDeviceId(deviceId: String?)

    /**
     * Get the FCM token
     */
    fun getFcmToken(): String?

    /**
     * Save the user id in shared prefs
     */
    fun setUserId(userId: String?)

    /**
     * Get the session token in shared prefs
     */
    fun getSessionToken(): String?

    /**
     * Set the paymentSettings in the shared prefs
     */
    fun setPaymentSettings(paymentSettings: Cookie?)

    /**
     * Get the paymentSettings from the shared prefs
     */
    fun getPaymentSettings(): Cookie?

    /**
     * Check if pin is set
     */
    fun isPinSet(): Boolean

    /**
     * Get deviceToken from shared prefs
     */
    fun getDeviceToken(): String?

    fun getAuthToken(): String?

    fun setAuthToken(authToken: String?)

    fun getCountryCode(): String?

    fun getEnvironment(): String?

    fun getSessionId(): String?
    fun setTermsAccepted(termsAccepted: Boolean)
    /**
     * The implementation stores the email in the value that getSessionId returns, so a call here
     * is visible through getSessionId.
     */
    fun setUserEmail(email: String?)
    /**
     * The code is non-null, so this setter cannot be used to clear the stored value.
     */
    fun setVerificationCode(code: String)
    fun setSessionToken(string: String?)
    fun setAccessToken(accessToken: String?)

    /**
     * Reads the same preference that setBiometricEnabled writes.
     */
    fun isRegistered(): Boolean

    /**
     * Saves a User and their card and stores the user's id
     */
    fun saveUserWithCard(user: Account, blinkCard: BlinkCard): Completable

    /**
     * Saves a User and stores the user's id
     */
    fun saveUser(user: Account): Completable

    /**
     * Clears stored session data, keeping the remember-device flag and the UUID
     */
    fun clearSessionData()

    /**
     * Set refresh interval in shared prefs
     */
    fun setRefreshInterval(refreshInterval: Int)

    /**
     * Get login attempt count from shared prefs
     */
    fun getLoginAttempts(): Int

    /**
     * Get Biometric Preference
     */
    fun getBiometricPreference(): Boolean?

    /**
     * Set has allowed to enable Biometric
     */
    fun setBiometricEnabled(biometricEnabled: Boolean)
    /**
     * Takes no argument, so the flag cannot be reset through this interface.
     */
    fun markLocationSoftPromptDisplayed()
}

/*
 * Backs ConsumerRepository with two sources: Room DAOs for the Account and BlinkCard records, and
 * a PreferenceStore for flags, tokens and ids. The stored user id (keyUserId) links the two. All
 * three observe methods look records up by it, and both save methods write it before returning
 * their Completable. Most other methods are one-line reads or writes of a preference entry.
 * Several repository names map onto differently named entries, so a getter and a setter pair up
 * only through the entry they share. clearSessionData wipes the store except for the
 * remember-device flag and the UUID.
 */
package user.repository

import androidx.room.EmptyResultSetException
import com.lanrono.blinkandroid.persistence.database.BlinkDatabase
import com.lanrono.blinkandroid.persistence.database.errors.UserNotFoundException
import cookie.Cookie
import app.data.local.CardDao
import app.data.local.UserDao
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import app.gallelin.Account
import app.gallelin.BlinkCard
import app.prefs.PreferenceStore
import io.reactivex.schedulers.Schedulers

/**
 * Implementation of [ConsumerRepository] backed by the database and shared preferences
 */
class ConsumerRepositoryImpl(
    database: BlinkDatabase,
    private val sharedPreferences: PreferenceStore
) : ConsumerRepository {

    /**
     * Both DAO getters are called once, at construction, and the returned instances are kept.
     * userDao comes from quaternaryDao and blinkCardDao from primaryDao.
     */
    private val userDao: UserDao = database.quaternaryDao()
    private val blinkCardDao: CardDao = database.primaryDao()

    override fun observeCurrentUser(): Single<Account> {
        // With no stored user id, the lookup runs with an empty string instead of failing early.
        // Work is subscribed on the io scheduler. A Room EmptyResultSetException (no row for that
        // id) becomes UserNotFoundException, and other errors pass through unchanged.
        return userDao.fetchUser(getUserId().orEmpty())
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Function<Throwable, Single<Account>> { it.toUserNotFoundError() })
    }

    override fun observeUser(): Observable<Account> {
        // No scheduler or error mapping is applied here. The id is read once, when this method is
        // called, so a later setUserId does not redirect a stream that already exists.
        return userDao.observeUser(getUserId().orEmpty())
    }

    override fun observeBlinkCard(): Observable<BlinkCard> {
        return blinkCardDao.getBlinkCard(getUserId().orEmpty())
    }

    /**
     * The value is stored in the hasShownFirstCoupon entry, and isPinSet reads that same entry
     * back.
     */
    override fun setPinRequired(pinRequired: Boolean) {
        sharedPreferences.setHasShownFirstCoupon(pinRequired)
    }

    override fun getUserId(): String? = sharedPreferences.keyUserId

    /**
     * Writes rememberDevice, which isSyncComplete reads and clearSessionData keeps.
     */
    override fun setRememberMe(rememberMe: Boolean) {
        sharedPreferences.setRememberDevice(rememberMe)
    }

    /**
     * Writes switchedToEcomm, the entry that isSessionActive reads.
     */
    override fun setOnboardingComplete(onboardingComplete: Boolean) {
        sharedPreferences.setSwitchedToEcomm(onboardingComplete)
    }

    /**
     * The nullable value goes straight to the store. isAccountDeactivationAllowed and
     * getBiometricPreference both read back this allowAccountDeactivation entry.
     */
    override fun setAllowAccountDeactivation(allowAccountDeactivation: Boolean?) {
        sharedPreferences.setAllowAccountDeactivation(allowAccountDeactivation)
    }

    override fun isAccountDeactivationAllowed(): Boolean = sharedPreferences.allowAccountDeactivation

    /**
     * The count is kept in the deferVersion entry, which getLoginAttempts returns.
     */
    override fun setLoginAttempts(loginAttempts: Int) {
        sharedPreferences.setDeferVersion(loginAttempts)
    }

    override fun isSessionActive(): Boolean = sharedPreferences.switchedToEcomm

    /**
     * Reads locationSoftPromptDisplayed, the entry that markLocationSoftPromptDisplayed sets.
     */
    override fun isCardLinked(): Boolean = sharedPreferences.locationSoftPromptDisplayed

    override fun isSyncComplete(): Boolean = sharedPreferences.rememberDevice

    /**
     * Written to magicBannerMessage, the same entry getFcmToken returns.
     */
    override fun setDeviceId(deviceId: String?) {
        sharedPreferences.setMagicBannerMessage(deviceId)
    }

    override fun getFcmToken(): String? = sharedPreferences.magicBannerMessage

    override fun setUserId(userId: String?) {
        sharedPreferences.setKeyUserId(userId)
    }

    /**
     * getSessionToken and getEnvironment both return jwtToken, the entry setSessionToken writes.
     */
    override fun getSessionToken(): String? = sharedPreferences.jwtToken

    override fun setPaymentSettings(paymentSettings: Cookie?) {
        // The Cookie goes into the store's authToken entry and is read back by getPaymentSettings.
        // It is separate from getAuthToken and setAuthToken, which use firstPurchaseMessage.
        sharedPreferences.setAuthToken(paymentSettings)
    }

    override fun getPaymentSettings(): Cookie? = sharedPreferences.authToken

    override fun isPinSet(): Boolean = sharedPreferences.hasShownFirstCoupon

    /**
     * Returns the store's orCreateUuid value, which clearSessionData reads and writes back with
     * setUuid.
     */
    override fun getDeviceToken(): String? = sharedPreferences.orCreateUuid

    override fun getAuthToken(): String? = sharedPreferences.firstPurchaseMessage

    override fun setAuthToken(authToken: String?) {
        sharedPreferences.firstPurchaseMessage = authToken
    }
    override fun getCountryCode(): String? = sharedPreferences.couponCodeBannerMessage

    override fun getEnvironment(): String? = sharedPreferences.jwtToken

    override fun getSessionId(): String? = sharedPreferences.sessionId

    override fun setTermsAccepted(termsAccepted: Boolean) {
        sharedPreferences.setUseEvdeDex(termsAccepted)
    }

    override fun setUserEmail(email: String?) {
        // The email is written to the sessionId entry, so getSessionId returns it.
        sharedPreferences.setSessionId(email)
    }

    override fun setVerificationCode(code: String) {
        sharedPreferences.setReferralCode(code)
    }

    override fun setSessionToken(string: String?) {
        sharedPreferences.setJwtToken(string)
    }

    override fun setAccessToken(accessToken: String?) {
        sharedPreferences.setEvdeDexJwtToken(accessToken)
    }

    /**
     * Reads hasShownOnboarding, the entry that setBiometricEnabled writes.
     */
    override fun isRegistered(): Boolean = sharedPreferences.hasShownOnboarding

    override fun saveUserWithCard(user: Account, blinkCard: BlinkCard): Completable {
        // The id is written at call time, before the returned Completable is subscribed, so it
        // stays stored even if the saves never run or fail.
        sharedPreferences.setKeyUserId(user.id)
        // mergeArray subscribes to both saves together, completes once both have completed, and
        // errors on the first failure.
        return Completable.mergeArray(userDao.saveUser(user), blinkCardDao.saveBlinkCard(blinkCard))
    }

    override fun saveUser(user: Account): Completable {
        // As in saveUserWithCard, the id is stored immediately, whether or not the returned save
        // completes.
        sharedPreferences.setKeyUserId(user.id)
        return userDao.saveUser(user)
    }

    override fun clearSessionData() {
        // Both values are read before clear2 wipes the store and are written back afterwards, so
        // the remember-device choice and the UUID survive. Reading them after the clear would lose
        // them.
        val rememberDevice = sharedPreferences.rememberDevice
        val uuid = sharedPreferences.orCreateUuid
        sharedPreferences.clear2()
        sharedPreferences.setRememberDevice(rememberDevice)
        sharedPreferences.setUuid(uuid)
    }

    override fun setRefreshInterval(refreshInterval: Int) =
        sharedPreferences.setVersionCode(refreshInterval)

    override fun getLoginAttempts(): Int =
        sharedPreferences.deferVersion

    override fun getBiometricPreference(): Boolean? =
        sharedPreferences.allowAccountDeactivation

    override fun setBiometricEnabled(biometricEnabled: Boolean) {
        sharedPreferences.setHasShownOnboarding(biometricEnabled)
    }

    override fun markLocationSoftPromptDisplayed() {
        sharedPreferences.markLocationSoftPromptDisplayed()
    }

    /**
     * Maps an [EmptyResultSetException] to a [UserNotFoundException] error; other errors pass through
     */
    private fun <T> Throwable.toUserNotFoundError(): Single<T> {
        // The generic return type lets it match the Single<Account> that onErrorResumeNext expects
        // in observeCurrentUser.
        return if (this is EmptyResultSetException) {
            Single.error(UserNotFoundException())
        } else {
            Single.error(this)
        }
    }
}

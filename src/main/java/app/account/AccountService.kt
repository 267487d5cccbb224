/*
 * Declares the contract for the current user's account. It has plain-valued getters and setters
 * for session state and flags, and RxJava Single, Completable and Observable calls for login,
 * one-time passcodes, registration, profile, address and signature work. The Observable methods
 * stream changes to the account and to the payment settings.
 */
package app.account

import app.address.Address as Address2
import app.gallelin.Account
import app.gallelin.BlinkCard
import app.pharmacy.model.Pharmacy
import app.profile.PatientProfile
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import app.user.mapping.UserResult
import app.wallet.model.WalletBalance
import com.lanrono.blinkandroid.cvo.network.account.GetInviteCodeCopyResponse
import com.lanrono.blinkandroid.cvo.network.account.InviteStatsResponse
import com.lanrono.blinkandroid.cvo.network.account.PersistSignatureRequest
import com.lanrono.blinkandroid.cvo.network.account.SettingsResponse
import com.lanrono.blinkandroid.cvo.network.account.SignatureUploadCredentialsResponse
import com.lanrono.blinkandroid.cvo.network.account.SubscriptionResponse
import com.lanrono.blinkandroid.cvo.network.otp.OtpToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

/**
 * Account, session, profile and signature operations for the current user.
 */

interface AccountService {
    /**
     * Returns BlinkCard directly, while observePaymentSettings emits the same type as a stream for
     * callers that need later updates.
     */
    fun getPaymentSettings(): BlinkCard

    fun observePaymentSettings(): Observable<BlinkCard>

    fun observeAccountChanges(): Observable<Account>

    fun getProfile(): Account

    fun isRememberDevice(): Boolean

    fun setRememberDevice(remember: Boolean)

    /**
     * The type parameter is nullable, so the Single may emit a null address and subscribers must
     * handle that case.
     */
    fun getDefaultAddress(): Single<Address2?>

    fun getPaymentConfig(): Pharmacy?

    fun getRefreshToken(): String

    fun getUserId(): String

    fun clearSession()

    fun clearCachedData()

    fun getEmail(): String?

    fun setEmail(email: String)

    fun setFirstName(firstName: String)

    fun getLastName(): String?

    fun setDeviceId(deviceId: String)

    fun refreshSession(): Completable

    fun logout(): Completable

    fun setBiometricEnabled(enabled: Boolean)

    fun setPushEnabled(enabled: Boolean)

    fun setHasActiveSubscription(active: Boolean)

    fun setSessionTimeout(timeout: Int)

    fun getSessionId(): String

    fun getPatientProfile(): Single<PatientProfile>

    fun updatePatientProfile(patientProfile: PatientProfile): Single<PatientProfile>

    fun updateMarketingPreferences(smsOptIn: Boolean, medInfoOptIn: Boolean): Completable

    fun getSmsOptIn(): Boolean?

    fun isSmsOptedIn(): Boolean

    fun setMedInfoOptIn(optIn: Boolean)

    fun setEmailOptIn(optIn: Boolean)

    fun getAcceptsAgreements(): Boolean?

    fun isTermsAccepted(): Boolean

    fun registerInvitedUser(
        email: String,
        password: String,
        invitedUserCode: String,
        acceptsAgreements: Boolean?,
        rememberDevice: Boolean?,
    ): Completable

    /**
     * Every argument has a default, so callers pass only the fields they name;
     * sendCreateAccountEvent defaults to false and the rest to null.
     */
    fun updateUserInfo(
        email: String? = null,
        password: String? = null,
        firstName: String? = null,
        lastName: String? = null,
        gender: String? = null,
        dob: String? = null,
        mobileNumber: String? = null,
        zipCode: String? = null,
        smsOptIn: Boolean? = null,
        medInfoOptIn: Boolean? = null,
        sendCreateAccountEvent: Boolean = false
    ): Completable


    fun changePassword(oldPassword: String, newPassword: String): Completable

    /**
     * Takes the new password twice plus a token, whereas changePassword takes the old password
     * instead of a token.
     */
    fun resetPassword(newPassword: String, confirmNewPassword: String, token: String): Completable

    fun requestPasswordReset(emailAddress: String): Completable

    fun abandonSignup(exitToken: String): Completable


    fun isPhoneVerified(): Boolean

    fun isEmailVerified(): Boolean

    fun isVerified(): Boolean

    fun isSignedIn(): Boolean

    fun isOtpRequired(): Boolean

    fun isAccountLocked(): Boolean

    fun setRetryLimit(limit: Int)

    fun getLoginAttempts(): Int

    fun sendVerificationCode(
        authType: String,
        uuid: String,
        contact: String,
    ): Single<String>

    /**
     * verifyOtp takes the code, tid and mobile number as plain strings, while requestOtp returns
     * an OtpToken object.
     */
    fun verifyOtp(otpCode: String, tid: String, mobile: String): Completable

    fun requestOtp(mobileNumber: String): Single<OtpToken>

    /**
     * Emits a UserResult with non-null credentials. loginWithCode instead accepts nullable email,
     * password and transactionId and completes without a result.
     */
    fun verifyAndLogin(
        code: String,
        email: String,
        password: String,
        transactionId: String,
        rememberDevice: Boolean,
    ): Single<UserResult>

    fun loginWithCode(
        code: String,
        email: String?,
        password: String?,
        transactionId: String?,
        rememberDevice: Boolean,
    ): Completable

    fun verifyTwoFactorCode(code: String, transactionId: String): Single<UserResult>

    /**
     * skipEmail, acceptsAgreements and rememberMe are nullable but have no defaults, so callers
     * must pass null explicitly to leave them out.
     */
    fun registerAccount(
        email: String,
        password: String,
        skipEmail: Boolean?,
        acceptsAgreements: Boolean?,
        rememberMe: Boolean?
    ): Completable

    fun getSettings(): Single<SettingsResponse>

    fun getInviteStats(): Single<InviteStatsResponse>

    fun getInviteCodeCopy(code: String): Single<GetInviteCodeCopyResponse>

    fun getSubscription(): Single<SubscriptionResponse>

    fun searchPatients(query: String): Single<List<ProfileMedicalCondition>>

    fun searchPlans(query: String): Single<List<ProfileMedication>>

    fun searchPharmacies(query: String): Single<List<ProfileAllergy>>

    /**
     * Accepts a nullable address but declares a non-null address in the returned Single.
     */
    fun saveAddress(address: Address2?): Single<Address2>

    fun getSignatureUploadCredentials(): Single<SignatureUploadCredentialsResponse>

    /**
     * Needs the SignatureUploadCredentialsResponse produced by getSignatureUploadCredentials, so
     * that call must complete before the PNG file can be uploaded.
     */
    fun uploadSignature(
        uploadCredentials: SignatureUploadCredentialsResponse,
        signaturePngFile: File,
    ): Completable

    fun persistSignature(persistSignatureRequest: PersistSignatureRequest): Completable

    fun getNotificationSettings(): Single<WalletBalance>

    fun suggestAddresses(address: Address2?): Single<List<Address2>>
}

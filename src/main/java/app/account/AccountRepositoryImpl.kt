/*
 * Implements AccountService on top of a remote AccountApi and a local ConsumerRepository store.
 * Most API calls run through Rx chains that unwrap the response with unwrapOrThrow and convert it
 * with the injected mappers. Sign-in and sign-up flows also save the resulting account locally.
 * Two BehaviorSubjects cache the latest Account and BlinkCard, and the synchronous getters read
 * those cached values. Flows that change the signed-in account save first, then call
 * resetUserStorage and subscribeToUserQuery in that order, so the subjects are fed again from the
 * store. clearSession is the starting point: it loads the stored user or, when there is none,
 * creates a phantom account.
 */
package app.account

import analytics.AccountEvents
import analytics.AnalyticsTracker
import app.address.Address
import app.api.AccountApi
import app.auth.AuthSessionStore
import user.repository.ConsumerRepository
import app.gallelin.Account
import app.gallelin.BlinkCard
import app.network.result.unwrapOrThrow
import app.pharmacy.model.Pharmacy
import app.profile.PatientProfile
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import app.types.Gender
import app.user.mapping.AddressMapper
import app.user.mapping.AllergyMapper
import app.user.mapping.CheckoutDataStore
import app.user.mapping.MedicalConditionMapper
import app.user.mapping.SelectionInvalidator
import app.user.mapping.UserAccountMapper
import app.user.mapping.UserResponseMapper
import app.user.mapping.UserResult
import app.user.mapping.WalletBalanceMapper
import app.wallet.model.WalletBalance
import com.lanrono.blinkandroid.cvo.network.account.AccountSignUpRequest
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest
import com.lanrono.blinkandroid.cvo.network.account.ChangePasswordRequest
import com.lanrono.blinkandroid.cvo.network.account.EmailRequest
import com.lanrono.blinkandroid.cvo.network.account.GetInviteCodeCopyResponse
import com.lanrono.blinkandroid.cvo.network.account.InviteStatsResponse
import com.lanrono.blinkandroid.cvo.network.account.LoginRequest
import com.lanrono.blinkandroid.cvo.network.account.MarkAccountAsReverieRequest
import com.lanrono.blinkandroid.cvo.network.account.PersistSignatureRequest
import com.lanrono.blinkandroid.cvo.network.account.ResetPasswordRequest
import com.lanrono.blinkandroid.cvo.network.account.ReverieAccountSignUpRequest
import com.lanrono.blinkandroid.cvo.network.account.SettingsResponse
import com.lanrono.blinkandroid.cvo.network.account.SignatureUploadCredentialsResponse
import com.lanrono.blinkandroid.cvo.network.account.SubscriptionResponse
import com.lanrono.blinkandroid.cvo.network.account.UpdateAccountRequest
import com.lanrono.blinkandroid.cvo.network.account.VerifyCodeRequest
import com.lanrono.blinkandroid.cvo.network.account.VerifyRequest
import com.lanrono.blinkandroid.cvo.network.otp.OtpSendRequest
import com.lanrono.blinkandroid.cvo.network.otp.OtpToken
import com.lanrono.blinkandroid.cvo.network.otp.VerificationSendRequest
import com.lanrono.blinkandroid.persistence.database.errors.UserNotFoundException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.time.ZoneOffset
import java.util.Locale
import timber.log.Timber

internal class AccountRepositoryImpl(
    private val accountApiService: AccountApi,
    private val blinkUserData: ConsumerRepository,
    private val blinkSession: AuthSessionStore,
    private val userConverter: UserResponseMapper,
    private val userAccountConverter: UserAccountMapper,
    private val addressConverter: AddressMapper,
    private val patientProfileConverter: CheckoutDataStore,
    private val simpleDrugConverter: SelectionInvalidator,
    private val medicalConditionConverter: MedicalConditionMapper,
    private val allergyConverter: AllergyMapper,
    private val walletConverter: WalletBalanceMapper,
    private val trackingUtils: AnalyticsTracker,
    private val createAccountTracker: AccountEvents
) : AccountService {
    /**
     * Whether the account has a trialing or active subscription, as the last medication load found
     * (setHasActiveSubscription hands on to setAuthorized). Held in memory only; a new instance starts at false.
     */
    private var authorized = false

    /**
     * Replays the latest Account to new subscribers and exposes it through value. It is empty,
     * with value null, until clearSession or a store subscription emits. That is why the getters
     * use safe calls, while getProfile asserts non-null.
     */
    private val userSubject: BehaviorSubject<Account> = BehaviorSubject.create()
    /**
     * The same subject instance, which observeAccountChanges returns typed as Observable.
     */
    private val userObservable = userSubject
    /**
     * Subscription that feeds userSubject from the store's observeUser query; subscribeToUserQuery
     * replaces it on each call.
     */
    private var userDisposable: Disposable? = null

    /**
     * Latest card from the store's observeBlinkCard query. endSession also pushes a card with id
     * "-1" and isPhantom true into it. getPaymentSettings throws if this is read before anything
     * has been emitted.
     */
    private val accountSubject: BehaviorSubject<BlinkCard> = BehaviorSubject.create()
    private val accountObservable = accountSubject
    /**
     * Subscription from observeBlinkCard into accountSubject. endSession disposes it before
     * pushing its own card, so the store query can no longer overwrite that card.
     */
    private var sessionDisposable: Disposable? = null
    /**
     * Collects the chains started by clearSession, including the logout it runs when loading
     * fails.
     */
    private val disposables = CompositeDisposable()

    /**
     * Returns an empty string when the store holds no user id.
     */
    override fun getUserId(): String =
        blinkUserData.getUserId().orEmpty()

    override fun getRefreshToken(): String =
        blinkUserData.getAuthToken().orEmpty()

    override fun getLoginAttempts(): Int =
        blinkUserData.getLoginAttempts()

    /**
     * True when a real (non-phantom) account is loaded, the account the deep links and start
     * screens route to the pharmacy with. A guest or no account at all is false.
     */
    override fun isVerified(): Boolean =
        userSubject.value?.isPhantom == false

    /**
     * A null address, or null fields, are sent as empty strings, so the request is still made with
     * three empty values. observeOn moves only the unwrapping and mapping onto the io scheduler,
     * not the request itself.
     */
    override fun suggestAddresses(address: Address?): Single<List<Address>> =
        accountApiService.verifyAddress(
            address?.address1.orEmpty(),
            address?.city.orEmpty(),
            address?.state.orEmpty()
        ).observeOn(Schedulers.io())
            .map {
                addressConverter.convert(it.unwrapOrThrow())
            }

    /**
     * A null address is handed to toNetwork unchanged. The saved network address is unwrapped and
     * converted back to the app's Address.
     */
    override fun saveAddress(address: Address?): Single<Address> = accountApiService.updateAddress(
        addressConverter.toNetwork(address)
    )
        .observeOn(Schedulers.io())
        .map { it.unwrapOrThrow() }
        .map { addressConverter.convertFromNetworkAddress(it) }

    override fun requestOtp(mobileNumber: String): Single<OtpToken> {
        // The result is unwrapped with unwrapOrThrow, like most calls here.
        // subscribeOn moves the request itself onto the io scheduler.
        return accountApiService.sendOtp(OtpSendRequest(mobileNumber))
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
    }

    /**
     * A subscriber receives the current Account at once if one is cached, then each later emission
     * from the store query.
     */
    override fun observeAccountChanges(): Observable<Account> =
        userObservable

    /**
     * Returns the API's Completable with no unwrapping, so failures arrive as its onError.
     */
    override fun requestPasswordReset(emailAddress: String): Completable =
        accountApiService.requestPasswordReset(
            EmailRequest(
                emailAddress
            )
        )
            .observeOn(Schedulers.io())

    /**
     * Returns false both for an unverified email and when no account is loaded.
     */
    override fun isEmailVerified(): Boolean {
        return userSubject.value?.emailVerified == true
    }

    /**
     * True only while no account is loaded and the store holds a session id. Once userSubject has
     * a value, this returns false whatever that account contains.
     */
    override fun isTermsAccepted(): Boolean {
            return userSubject.value == null &&
                blinkUserData.getSessionId() != null
        }

    /**
     * Throws NullPointerException before any card has been emitted, for example before
     * clearSession has loaded a user or a sign-in has resubscribed.
     */
    override fun getPaymentSettings(): BlinkCard =
        accountSubject.value!!

    override fun sendVerificationCode(
        authType: String,
        uuid: String,
        contact: String
    ): Single<String> {
        // The response is read as a map. A missing transaction_id yields "" rather than an error,
        // so callers must treat an empty string as having no transaction.
        return accountApiService.verifyAccount(
            VerifyRequest(
                method = authType,
                contact = contact,
                mask_id = uuid
            )
        ).observeOn(Schedulers.io()).map {
            it["transaction_id"] ?: ""
        }
    }

    override fun updateMarketingPreferences(smsOptIn: Boolean, medInfoOptIn: Boolean): Completable {
        // Only the two opt-in flags are set on the request; its other fields keep their defaults.
        return accountApiService.updateAccount(
            UpdateAccountRequest(
                smsOptIn = smsOptIn,
                medInfoOptIn = medInfoOptIn
            )
        ).observeOn(Schedulers.io())
    }

    override fun logout(): Completable {
        // Fetches the user again and records its session id through setUserEmail and the tracker.
        // It then saves the converted account with its card. Because the id is written in map,
        // before the save, it stays stored even if saveUserWithCard fails.
        return accountApiService.getUser().observeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map {
                it.session?.id?.let { sessionId ->
                    blinkUserData.setUserEmail(sessionId)
                    trackingUtils.setUserId(sessionId)
                }
                userConverter.convert(it)
            }
            .flatMapCompletable { (account, settings) ->
                blinkUserData.saveUserWithCard(account, settings)
            }
            .doOnComplete {
                // The order matters: payment settings are written back from the session store
                // before new store subscriptions start emitting into the subjects.
                resetUserStorage()
                subscribeToUserQuery()
            }
    }

    override fun setRetryLimit(retries: Int) {
        // The retry count is stored through setRefreshInterval.
        blinkUserData.setRefreshInterval(retries)
    }

    /**
     * Startup path that runs once per call. Failures are not returned to the caller; they are
     * handled inside the subscription added to disposables.
     */
    override fun clearSession() {
        blinkUserData.getSessionId()?.let {
            trackingUtils.setUserId(it)
        }
        // Fills the session store from locally saved values before the user is loaded.
        // resetUserStorage later copies loadSession back into the local store.
        blinkSession.session = blinkUserData.getPaymentSettings()
        blinkSession.label = blinkUserData.getDeviceToken()
        // On success, the user goes into userSubject and tracking follows isSmsOptedIn, which for
        // a loaded user means the account is not phantom. A UserNotFoundException is turned into a
        // new phantom session. Any other error, or a failed phantom sign-up, reaches onError,
        // which runs logout and only logs if that also fails. Success here does not call
        // subscribeToUserQuery, so userSubject holds just this one value until a later flow
        // subscribes.
        blinkUserData.observeCurrentUser()
            .doOnSuccess {
                userSubject.onNext(it)
                trackingUtils.setTrackingEnabled(isSmsOptedIn())
            }
            .ignoreElement()
            .onErrorResumeNext {
                if (it is UserNotFoundException) {
                    startPhantomSession()
                } else {
                    Completable.error(it)
                }
            }
            .subscribeBy(
                onError = {
                    disposables +=
                        logout().subscribeBy(onError = {
                            Timber.d("Error loading user")
                        })
                }
            )
            .let { disposables += it }
    }

    /**
     * Returns null when no account is loaded, true for a real account and false for a phantom one.
     */
    override fun getAcceptsAgreements(): Boolean? =
        userSubject.value?.let { !it.isPhantom }

    /**
     * subscribeOn makes the request itself run on io. The map step writes four values from
     * commonSettingsResponse into the store, then passes the response through unchanged.
     */
    override fun getSettings(): Single<SettingsResponse> =
        accountApiService.getSettings()
            .subscribeOn(Schedulers.io())
            .map { settingsResponse ->
                val settings = settingsResponse.commonSettingsResponse
                blinkUserData.setAllowAccountDeactivation(settings?.allowAccountDeactivation)
                blinkUserData.setAuthToken(settings?.firstPurchaseDiscountMessage)
                blinkUserData.setDeviceId(settings?.magicFirstPurchaseDiscountMessage)
                // When the common block or its chat flag is absent, false is stored. The other
                // three setters receive null in that case.
                blinkUserData.setTermsAccepted(settings?.enableEvdeDexChat ?: false)
                settingsResponse
            }

    /**
     * Throws NullPointerException when no account is loaded.
     */
    override fun getProfile(): Account =
        userSubject.value!!

    /**
     * With an account loaded, the result is true for a non-phantom account and false for a phantom
     * one. With none loaded, it falls back to the store. For example, no account and session id
     * "abc" gives true, while a blank or missing session id gives false.
     */
    override fun isSmsOptedIn(): Boolean =
        userSubject.value?.isPhantom?.not()
            ?: !blinkUserData.getSessionId().isNullOrBlank()

    override fun getPatientProfile(): Single<PatientProfile> =
        accountApiService.getPatientProfile()
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { patientProfileConverter.convert(it) }

    override fun changePassword(oldPassword: String, newPassword: String): Completable =
        accountApiService.changePassword(
            ChangePasswordRequest(
                oldPassword = oldPassword,
                newPassword = newPassword
            )
        ).observeOn(Schedulers.io())

    override fun isSignedIn(): Boolean {
            return blinkUserData.isSessionActive()
        }

    /**
     * Logs out on the server first. andThen starts each later step only after the previous one
     * completes, so a failed server logout leaves local data, the phantom sign-up and the settings
     * reload untouched.
     */
    override fun refreshSession(): Completable {
        return accountApiService.logout()
            .observeOn(Schedulers.io())
            .doOnComplete {
                // Reads the account still held in userSubject, since neither this step nor
                // endSession clears that subject.
                trackingUtils.setTrackingEnabled(isSmsOptedIn())
                endSession()
            }.andThen(startPhantomSession())
            .andThen(getSettings().ignoreElement())
    }

    override fun observePaymentSettings(): Observable<BlinkCard> =
        accountObservable

    /**
     * The value is saved through setLoginAttempts, so getLoginAttempts returns it afterwards.
     */
    override fun setSessionTimeout(milliseconds: Int) {
        blinkUserData.setLoginAttempts(milliseconds)
    }

    /**
     * Searches allergens by the query and converts the results to ProfileAllergy items.
     */
    override fun searchPharmacies(query: String): Single<List<ProfileAllergy>> =
        accountApiService.searchAllergens(query)
            .observeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { allergyConverter.convert(it) }

    override fun getSignatureUploadCredentials(): Single<SignatureUploadCredentialsResponse> =
        accountApiService.getSignatureUploadCredentials()
            .observeOn(Schedulers.io())

    /**
     * Builds a multipart upload to the signed URL from the credentials. A missing URL is sent as
     * an empty string.
     */
    override fun uploadSignature(
        uploadCredentials: SignatureUploadCredentialsResponse,
        signaturePngFile: File,
    ): Completable {
        val documentKey = uploadCredentials?.documentKey
        val postFields = uploadCredentials?.postFields

        // Each form field is created only when the credentials contain it; a missing field is
        // passed as a null part.
        return accountApiService.uploadSignature(
            url = uploadCredentials.signedUrl.orEmpty(),
            key = postFields?.key
                ?.let {
                    MultipartBody.Part.createFormData("key", it)
                },
            xAmzAlgorithm = postFields?.xAmzAlgorithm
                ?.let {
                    MultipartBody.Part.createFormData("x-amz-algorithm", it)
                },
            xAmzCredential = postFields?.xAmzCredential
                ?.let {
                    MultipartBody.Part.createFormData("x-amz-credential", it)
                },
            xAmzDate = postFields?.xAmzDate
                ?.let {
                    MultipartBody.Part.createFormData("x-amz-date", it)
                },
            xAmzSecurityToken = postFields?.xAmzSecurityToken
                ?.let {
                    MultipartBody.Part.createFormData("x-amz-security-token", it)
                },
            policy = postFields?.policy
                ?.let {
                    MultipartBody.Part.createFormData("policy", it)
                },
            xAmzSignature = postFields?.xAmzSignature
                ?.let {
                    MultipartBody.Part.createFormData("x-amz-signature", it)
                },
            signaturePng = signaturePngFile
                ?.let {
                    // The PNG goes under the form name "file" with the file's own name.
                    // asRequestBody is called without a media type, so the part carries no content
                    // type.
                    MultipartBody.Part.createFormData("file", it.name, it.asRequestBody())
                }
        )
            .observeOn(Schedulers.io())
    }

    override fun verifyAndLogin(
        code: String,
        email: String,
        password: String,
        transactionId: String,
        rememberDevice: Boolean,
    ): Single<UserResult> {
        // Every string is trimmed before sending. Because subscribeOn is used, the request and all
        // the map steps below run on io.
        return accountApiService.login(
            LoginRequest(
                code = code?.trim(),
                transactionId = transactionId?.trim(),
                email = email?.trim(),
                password = password?.trim(),
                rememberDevice = rememberDevice
            )
        ).subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map {
                it.session?.id?.let { sessionId ->
                    blinkUserData.setUserEmail(sessionId)
                    trackingUtils.setUserId(sessionId)
                }
                // The converted result carries both the Account and the BlinkCard that are saved
                // below.
                userConverter.convert(it)
            }.map {
                trackingUtils.setTrackingEnabled(!it.account.isPhantom)
                trackingUtils.trackCheckout(
                    it.account.id,
                    it.account.email.orEmpty(),
                    it.account.firstName.orEmpty(),
                    (it.account.dateOfBirth?.toEpochSecond(ZoneOffset.UTC) ?: -1).toInt(),
                    it.account.dateOfBirth.toString()
                )
                // blockingAwait holds the io thread until the save finishes, and a save error is
                // thrown as this Single's error. The reset and resubscribe therefore run only
                // after a successful save, before the UserResult is emitted.
                blinkUserData.saveUserWithCard(it.account, it.blinkCard).blockingAwait()
                resetUserStorage()
                subscribeToUserQuery()
                it
            }
    }

    override fun loginWithCode(
        code: String,
        email: String?,
        password: String?,
        transactionId: String?,
        rememberDevice: Boolean,
    ): Completable {
        // Follows the same steps as verifyAndLogin, but the save is composed with
        // flatMapCompletable rather than blocking. If no emitted account ever matches the stored
        // user id, the returned Completable does not complete.
        return accountApiService.login(
            LoginRequest(
                code = code?.trim(),
                transactionId = transactionId?.trim(),
                email = email?.trim(),
                password = password?.trim(),
                rememberDevice = rememberDevice
            )
        ).subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map {
                it.session?.id?.let { sessionId ->
                    blinkUserData.setUserEmail(sessionId)
                    trackingUtils.setUserId(sessionId)
                }
                userConverter.convert(it)
            }
            .flatMapCompletable { (account, settings) ->
                trackingUtils.setTrackingEnabled(!account.isPhantom)
                trackingUtils.trackCheckout(
                    account.id,
                    account.email.orEmpty(),
                    account.firstName.orEmpty(),
                    (account.dateOfBirth?.toEpochSecond(ZoneOffset.UTC) ?: -1).toInt(),
                    account.dateOfBirth.toString()
                )
                blinkUserData.saveUserWithCard(account, settings)
            }
            .doOnComplete {
                resetUserStorage()
                subscribeToUserQuery()
            }
            // Completes once the store's query gives back the saved account, so a caller reading
            // getProfile() on completion sees the signed-in account, not the one it replaced.
            .andThen(Completable.defer { userSubject.filter { it.id == blinkUserData.getUserId() }.firstOrError().ignoreElement() })
    }

    override fun verifyTwoFactorCode(code: String, transactionId: String): Single<UserResult> {
        // Unlike the two login flows, this one does not change the tracking-enabled flag.
        // observeOn means the blocking save below runs on an io thread after the response arrives.
        return accountApiService.verifyAccountCode(
            VerifyCodeRequest(
                code = code,
                transaction_id = transactionId
            )
        ).observeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map {
                it.session?.id?.let { sessionId ->
                    blinkUserData.setUserEmail(sessionId)
                    trackingUtils.setUserId(sessionId)
                }
                userConverter.convert(it)
            }.map {
                trackingUtils.trackCheckout(
                    it.account.id,
                    it.account.email.orEmpty(),
                    it.account.firstName.orEmpty(),
                    (it.account.dateOfBirth?.toEpochSecond(ZoneOffset.UTC) ?: -1).toInt(),
                    it.account.dateOfBirth.toString()
                )
                blinkUserData.saveUserWithCard(it.account, it.blinkCard).blockingAwait()
                resetUserStorage()
                subscribeToUserQuery()
                it
            }
    }

    /**
     * Returns the in-memory authorized flag, which is changed only through
     * setHasActiveSubscription and setAuthorized. It is not read from the store.
     */
    override fun isRememberDevice(): Boolean {
            return authorized
        }

    /**
     * Asks the API for the default shipping address only.
     */
    override fun getDefaultAddress(): Single<Address?> =
        accountApiService.getAddress(requestShippingDefault = true)
            .observeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { addressConverter.convertFromNetworkAddress(it) }

    override fun resetPassword(
        newPassword: String,
        confirmNewPassword: String,
        token: String
    ): Completable =
        accountApiService.resetPassword(ResetPasswordRequest(token, newPassword, confirmNewPassword))
            .observeOn(Schedulers.io())

    /**
     * Returns null when no account is loaded.
     */
    override fun getLastName(): String? {
        return userSubject.value?.lastName
    }

    /**
     * Not part of AccountService; within this class, setHasActiveSubscription is its only caller.
     */
    fun setAuthorized(isAuthorized: Boolean) {
        authorized = isAuthorized
    }

    override fun setPushEnabled(enabled: Boolean) {
        // The flag is stored through setOnboardingComplete.
        blinkUserData.setOnboardingComplete(enabled)
    }

    override fun setHasActiveSubscription(active: Boolean) {
        setAuthorized(active)
    }

    override fun setBiometricEnabled(enabled: Boolean) {
        blinkUserData.setBiometricEnabled(enabled)
    }

    override fun registerAccount(
        email: String,
        password: String,
        skipEmail: Boolean?,
        acceptsAgreements: Boolean?,
        rememberMe: Boolean?
    ): Completable {
        val accountSignUpRequest = ReverieAccountSignUpRequest(
            email,
            password,
            skipEmail,
            acceptsAgreements,
            rememberMe
        )

        // The response account is converted, tracked as created under its id and saved.
        // Afterwards, the session data is restored, the store queries are resubscribed and feature
        // flags are set with (null, true, false).
        return accountApiService.signUpReverieAccount(accountSignUpRequest)
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            // Keep the current user's data when the response belongs to the same user.
            .map {
                val user = userSubject.value
                // Example: if userSubject holds account "42" and the response id is "42", that
                // account is passed to the mapper; for any other id, or with no account loaded,
                // null is passed.
                userAccountConverter.convert(
                    it,
                    if (it.id == user?.id) userSubject.value else null
                )
            }.flatMapCompletable {
                createAccountTracker.trackReverieAccountCreated(it.id)
                blinkUserData.saveUser(it)
            }.doOnComplete {
                resetUserStorage()
                subscribeToUserQuery()
                trackingUtils.setFeatureFlags(null, true, false)
            }
    }

    override fun updateUserInfo(
        email: String?,
        password: String?,
        firstName: String?,
        lastName: String?,
        gender: String?,
        dob: String?,
        mobileNumber: String?,
        zipCode: String?,
        smsOptIn: Boolean?,
        medInfoOptIn: Boolean?,
        sendCreateAccountEvent: Boolean
    ): Completable {
        val accountCreateRequest = AccountUpdateRequest()
        accountCreateRequest.email = email
        accountCreateRequest.password = password
        accountCreateRequest.firstName = firstName
        accountCreateRequest.lastName = lastName
        accountCreateRequest.dob = dob
        accountCreateRequest.mobileNumber = mobileNumber
        accountCreateRequest.zipCode = zipCode
        accountCreateRequest.smsOptIn = smsOptIn
        accountCreateRequest.medInfoOptIn = medInfoOptIn
        // rememberDevice comes from isOtpRequired, which reads the store's isSyncComplete flag.
        accountCreateRequest.rememberDevice = isOtpRequired()
        // Gender is matched case-insensitively, so "female" sets FEMALE. Null, or any value other
        // than the two names, leaves gender unset on the request.
        when (gender?.uppercase(Locale.US)) {
            Gender.MALE.name.uppercase(Locale.US) -> accountCreateRequest.gender = Gender.MALE
            Gender.FEMALE.name.uppercase(Locale.US) -> accountCreateRequest.gender = Gender.FEMALE
        }

        // Saves the updated account but does not call resetUserStorage or subscribeToUserQuery.
        // userSubject therefore changes only if a store subscription is already running.
        return accountApiService.patchAccount(accountCreateRequest)
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .flatMapCompletable {
                // The account-created event uses the response's email and phantom flag, before the
                // account is converted.
                if (sendCreateAccountEvent) {
                    createAccountTracker.trackAccountCreated(
                        it.email,
                        it.isPhantom
                    )
                }

                // Keep the current user's data when the response belongs to the same user.
                val current = userSubject.value

                val user = userAccountConverter.convert(
                    it,
                    if (it.id == current?.id) userSubject.value else null
                )

                trackingUtils.trackCheckout(
                    user.id,
                    user.email.orEmpty(),
                    user.firstName.orEmpty(),
                    (user.dateOfBirth?.toEpochSecond(ZoneOffset.UTC) ?: -1).toInt(),
                    user.dateOfBirth.toString()
                )

                blinkUserData.saveUser(user)
            }
    }

    override fun registerInvitedUser(
        email: String,
        password: String,
        invitedUserCode: String,
        acceptsAgreements: Boolean?,
        rememberDevice: Boolean?,
    ): Completable {
        val accountSignUpRequest = AccountSignUpRequest().apply {
            this.email = email
            this.password = password
            this.invitedUserCode = invitedUserCode
            this.acceptsAgreements = acceptsAgreements
            this.rememberDevice = rememberDevice
        }

        return accountApiService.signUpAccount(accountSignUpRequest)
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            // Keep the current user's data when the response belongs to the same user.
            .flatMapCompletable {
                val user = userSubject.value

                val account = userAccountConverter.convert(
                    it,
                    if (it.id == user?.id) userSubject.value else null
                )

                trackingUtils.trackCheckout(
                    account.id,
                    account.email.orEmpty(),
                    account.firstName.orEmpty(),
                    (account.dateOfBirth?.toEpochSecond(ZoneOffset.UTC) ?: -1).toInt(),
                    account.dateOfBirth.toString()
                )

                // No card comes back from this sign-up, so a card with id "-1" and isPhantom false
                // is saved alongside the account.
                blinkUserData.saveUserWithCard(account, BlinkCard(id = "-1", isPhantom = false))
            }.doOnComplete {
                // Resubscribes so the new account reaches userSubject. Unlike the other sign-up
                // flows, it does not call resetUserStorage first.
                subscribeToUserQuery()
                trackingUtils.setFeatureFlags(null, true, false)
            }
    }

    /**
     * Unlike most calls here, the raw response goes straight to toWalletBalance without
     * unwrapOrThrow.
     */
    override fun getNotificationSettings(): Single<WalletBalance> =
        accountApiService.getWalletBalance().observeOn(Schedulers.io())
            .map(walletConverter::toWalletBalance)

    override fun abandonSignup(exitToken: String): Completable {
        // Sends the exit token through markAccountAsReverie and returns the API's Completable.
        return accountApiService.markAccountAsReverie(MarkAccountAsReverieRequest(exitToken))
            .observeOn(Schedulers.io())
    }

    override fun updatePatientProfile(patientProfile: PatientProfile): Single<PatientProfile> {
        // Sends the profile through createPatientProfile and returns the profile converted from
        // the server's response, not the one passed in.
        return accountApiService.createPatientProfile(
            patientProfileConverter.toNetwork(
                patientProfile
            )
        )
            .observeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { patientProfileConverter.convert(it) }
    }

    override fun clearCachedData() {
        // Clears only the store's session data; both subjects keep their last values.
        blinkUserData.clearSessionData()
    }

    override fun verifyOtp(otpCode: String, tid: String, mobile: String): Completable {
        // The verification response is an account. It is merged with the current one when the ids
        // match, saved, and then the session data is restored and the store queries resubscribed.
        return accountApiService.verifyOtp(
            VerificationSendRequest(
                mobile = mobile,
                otpCode = otpCode,
                tid = tid
            )
        )
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map {
                val user = userSubject.value
                userAccountConverter
                    .convert(
                        it,
                        if (it.id == user?.id) userSubject.value else null
                    )
            }
            .flatMapCompletable { blinkUserData.saveUser(it) }
            .doOnComplete { resetUserStorage(); subscribeToUserQuery() }
    }

    /**
     * Clears local and session-store data and stops the card query. It then pushes a card with id
     * "-1" and isPhantom true, so observers do not keep showing the old card. userSubject is left
     * as it is.
     */
    private fun endSession() {
        blinkUserData.clearSessionData()
        blinkSession.clearSession()
        sessionDisposable?.dispose()
        accountSubject.onNext(BlinkCard(id = "-1", isPhantom = true))
    }

    private fun subscribeToUserQuery() {
        // Disposes when userDisposable exists and is still active; a null value makes the safe
        // call do nothing.
        if (!(userDisposable?.isDisposed == true)) {
            userDisposable?.dispose()
        }

        // True whenever sessionDisposable is non-null; disposing an already disposed subscription
        // has no effect.
        if (sessionDisposable?.isDisposed != null) {
            sessionDisposable?.dispose()
        }

        // A store error is logged and ends that subscription, and the subject keeps its last value
        // until the next resubscribe.
        userDisposable = blinkUserData.observeUser()
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = userSubject::onNext
            )

        sessionDisposable = blinkUserData.observeBlinkCard()
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = accountSubject::onNext
            )
    }

    /**
     * Copies loadSession from the session store back into the local payment settings, the reverse
     * of the copy clearSession makes.
     */
    private fun resetUserStorage() {
        blinkUserData.setPaymentSettings(blinkSession.loadSession())
    }

    /**
     * Public so that clearSession and refreshSession can fall back to it. The server creates a
     * phantom account, which is merged with the current account when the ids match, tracked, saved
     * and then resubscribed. Only after all of that is the "Session Started" event sent with no
     * properties.
     */
    fun startPhantomSession(): Completable {
        return accountApiService.signUpPhantomAccount()
            .subscribeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            // Keep the current user's data when the response belongs to the same user.
            .map {
                val user = userSubject.value
                userAccountConverter.convert(
                    it,
                    if (it.id == user?.id) userSubject.value else null
                )
            }.flatMapCompletable {
                createAccountTracker.trackAccountCreated(
                    it.id,
                    it.isPhantom
                )
                blinkUserData.saveUser(it)
            }.doOnComplete {
                resetUserStorage()
                subscribeToUserQuery()
                trackingUtils.sendEvent("Session Started", emptyMap())
            }
    }

    override fun setEmail(email: String) {
        // The value is stored through setSessionToken. getEmail reads the cached account instead,
        // so it does not return this value.
        blinkUserData.setSessionToken(email)
    }

    override fun isPhoneVerified(): Boolean =
        userSubject.value?.phoneVerified == true

    override fun setEmailOptIn(enabled: Boolean) {
        // This writes the same setPinRequired flag as setMedInfoOptIn, so whichever of the two is
        // called last decides the stored value.
        blinkUserData.setPinRequired(enabled)
    }

    override fun getSmsOptIn(): Boolean? =
        userSubject.value?.smsOptIn

    /**
     * Reads the store's isSyncComplete flag; updateUserInfo sends it as rememberDevice.
     */
    override fun isOtpRequired(): Boolean =
        blinkUserData.isSyncComplete()

    /**
     * Reads the store's getEnvironment value, returning an empty string when it is absent.
     */
    override fun getSessionId(): String =
        blinkUserData.getEnvironment().orEmpty()

    /**
     * Like getSubscription and getInviteCodeCopy, this returns the API response as it is, without
     * unwrapOrThrow.
     */
    override fun getInviteStats(): Single<InviteStatsResponse> =
        accountApiService.getInviteStats().observeOn(Schedulers.io())

    override fun getSubscription(): Single<SubscriptionResponse> =
        accountApiService.getSubscription().observeOn(Schedulers.io())

    override fun getInviteCodeCopy(code: String): Single<GetInviteCodeCopyResponse> =
        accountApiService.getInviteCodeCopy(inviteCode = code).observeOn(Schedulers.io())

    override fun getEmail(): String? =
        userSubject.value?.email

    override fun setFirstName(name: String) {
        // The name is stored through setVerificationCode.
        blinkUserData.setVerificationCode(name)
    }

    /**
     * Returns the loaded account's pharmacy, or null when no account is loaded.
     */
    override fun getPaymentConfig(): Pharmacy? =
        userSubject.value?.pharmacy

    override fun setRememberDevice(device: Boolean) {
        blinkUserData.setRememberMe(device)
    }

    override fun setMedInfoOptIn(enabled: Boolean) {
        blinkUserData.setPinRequired(enabled)
    }

    override fun setDeviceId(code: String) {
        // The code is stored through setAccessToken.
        blinkUserData.setAccessToken(code)
    }

    override fun persistSignature(persistSignatureRequest: PersistSignatureRequest): Completable =
        accountApiService.saveSignature(persistSignatureRequest)
            .observeOn(Schedulers.io())

    /**
     * Searches medications by the query and converts the results with simpleDrugConverter.
     */
    override fun searchPlans(query: String): Single<List<ProfileMedication>> =
        accountApiService.searchMedications(query)
            .observeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map { simpleDrugConverter.convert(it) }

    /**
     * Searches medical conditions by the query and converts them to ProfileMedicalCondition items.
     */
    override fun searchPatients(query: String): Single<List<ProfileMedicalCondition>> =
        accountApiService.searchMedicalConditions(query)
            .observeOn(Schedulers.io())
            .map { it.unwrapOrThrow() }
            .map {
                medicalConditionConverter.convert(it)
            }

    /**
     * Reads the store's isPinSet flag.
     */
    override fun isAccountLocked(): Boolean =
        blinkUserData.isPinSet()
}

/*
 * Keeps the current account and its card in memory, mirrors them from the local database, and
 * routes account-changing network calls (login, sign-up, magic link, refresh, logout) through one
 * path. Results pass through propagateAccountChanges. When the account differs from the one held,
 * it repoints the database account query to the new email and hands the account and cookie to
 * BlinkSession; that query then feeds the state holders that screens observe. Logout and a
 * SessionExpiredEvent both clear local data, and logout then requests a phantom account. The
 * device's push token is registered through a cached, shared pipeline that logout clears.
 */
package com.lanrono.blinkandroid.managers;

import android.content.Context;
import android.os.Build;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.api.BlinkAPI;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.common.Optional;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2UserData;
import com.lanrono.blinkandroid.events.AccountEvents;
import com.lanrono.blinkandroid.json.requests.EmailOnlyRequest;
import com.lanrono.blinkandroid.json.requests.GuestAccountLoginRequest;
import com.lanrono.blinkandroid.json.requests.PostPushTokenRequest;
import com.lanrono.blinkandroid.cvo.network.account.AccountSignUpRequest;
import com.lanrono.blinkandroid.cvo.network.account.EmailRequest;
import com.lanrono.blinkandroid.cvo.network.account.AccountTypeResponse;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.models.GuestAccountSignupRequest;
import com.lanrono.blinkandroid.service.components.manageaccount.AuthCookie;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.SessionExpiredEvent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.StateHolder;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.google.android.gms.iid.InstanceID;
import com.urbanairship.UAirship;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Singleton obtained through get(); constructing it registers it on the default EventBus.
 */
public class BlinkAccountManager {

    private static BlinkAccountManager sInstance;
    private final ApiManager mApiManager;
    private final PersistenceManager mPersistenceManager;
    private final BlinkSession mSession;
    /**
     * Default EventBus; this instance registers on it in the constructor to receive
     * SessionExpiredEvent, and posts login and logout events on it.
     */
    private EventBus mEventBus;
    /**
     * Email the current database account query was built for. updateAccountQuery compares against
     * it to skip re-subscribing, and cleanupData nulls it so the next email gets a fresh query.
     */
    private String mLastEmail;
    /**
     * Current account and card, starting at null; queryAccount and queryBlinkCard expose their
     * updates wrapped in Optional.
     */
    private StateHolder<V2Account> mAccountState;
    private StateHolder<V2BlinkCard> mBlinkCardState;
    /**
     * Set true only after a push token post succeeds; while true the push pipeline skips the
     * network call.
     */
    private boolean mDeviceRegistered = false;
    /**
     * Built once by initBaseTokenRequest with device fields; each registration overwrites its
     * token, uuid and channel id.
     */
    private PostPushTokenRequest mBaseTokenRequest;
    /**
     * Cached shared push registration pipeline; resetDeviceRegisterState nulls it so the next
     * postPushToken builds a new one.
     */
    private Observable<Boolean> mPushTokenCompletable;
    /**
     * Live subscriptions to the database rows for the current account and its card. Each is
     * disposed before being replaced so a stale query cannot overwrite the state.
     */
    private Disposable mAccountQuery;
    private Disposable mBlinkCardQuery;
    private String mPasswordResetToken;
    private String mGuestLoginToken;
    /**
     * Cached shared phantom-account request; see createPhantomAccount.
     */
    private Flowable<V2Account> mPhantomAccountFlowable;

    private BlinkAccountManager() {
        mApiManager = ApiManager.get();
        mPersistenceManager = PersistenceManager.get();
        mSession = BlinkSession.get();
        mEventBus = EventBus.getDefault();
        // Registering here lets onEventMainThread receive SessionExpiredEvent for the life of the
        // singleton.
        mEventBus.register(this);
        mAccountState = new StateHolder<>(null);
        mBlinkCardState = new StateHolder<>(null);

        // The synchronous database read in initAccount fills the account state at once, so
        // getAccount can answer before the query subscribed in updateAccountQuery first emits.
        String email = mSession.getEmail();
        initAccount(email);
        updateAccountQuery(email);
    }

    /**
     * Lazily builds the single instance; synchronized so two threads at first use cannot build two
     * instances that both register on the event bus.
     */
    public static synchronized BlinkAccountManager get() {
        if (sInstance == null) {
            sInstance = new BlinkAccountManager();
        }
        return sInstance;
    }

    private void initAccount(String email) {
        Timber.d("initAccount() called with: email = [" + email + "]");
        // A null or empty email leaves the state at its initial null.
        if (!TextUtils.isEmpty(email)) {
            Timber.d("initAccount() Non empty email, getting account from DB. email = [%s]", email);
            V2Account accountByEmail = mPersistenceManager.getAccountByEmail(email);
            Timber.d("initAccount(): acc = [%s]", accountByEmail);
            updateAccountState(accountByEmail);
        }
    }

    /**
     * Whether the settings list offers the switch to the pharmacy experience: as the later More
     * menu does, only to a signed-in (not phantom) account.
     */
    public boolean isPharmacyEnabled() {
        return hasRealAccount();
    }

    /** The main screen's cart (CartManager, the order wizard) takes every medication a user adds. */
    public boolean isCartEnabled() {
        return true;
    }

    /** The participating-pharmacy finder is listed signed in and signed out, as in the later More menu. */
    public boolean isPharmacyFinderHidden() {
        return false;
    }

    /**
     * Returns true if there is a user account and that account is not a phantom account.
     */
    public boolean hasRealAccount() {
        // False both with no account and with a phantom one.
        return mAccountState.getState() != null && !mAccountState.getState().isPhantom();
    }

    public Flowable<V2UserData> loginUser(String email, String password) {
        Timber.d("loginUser() called with: email = [" + email + "], password = [ *** ]");
        // The map runs once per emitted result, so these side effects happen only after a caller
        // subscribes. They repoint the account query, post LoginEvent with account and card, and
        // start watching the card rows for this account id.
        return mApiManager.loginUser(email, password)
                .map(data -> {
                    propagateAccountChanges(data.getAccount());
                    mEventBus.post(new AccountEvents.LoginEvent(data.getAccount(), data.getBlinkCard()));
                    updateBlinkCardQuery(data.getAccount().getId());
                    return data;
                });
    }

    private void forwardLoginToSession(V2Account account) {
        // Reads the cookie the store holds at this point, after the network response that carried
        // the account, and gives it to the session with the email.
        AuthCookie cookie = AppManager.getAuthCookieFromCookieStore();
        mSession.setBlinkAccount(account);
        mSession.onNewLoginObtained(account.getEmail(), cookie);
    }

    private void updateBlinkCardState(V2BlinkCard newState) {
        mBlinkCardState.updateState(newState);
    }

    private void updateAccountState(V2Account newState) {
        Timber.d("updateAccountState() called with: newState = [" + newState + "]");
        mAccountState.updateState(newState);
    }

    private synchronized void updateAccountQuery(String email) {
        Timber.d("updateAccountQuery() called with: email = [" + email + "]");
        // TextUtils.equals treats two nulls as equal, so a repeated null or the same email returns
        // early and keeps the existing subscription.
        if (TextUtils.equals(email, mLastEmail)) {
            // No changes, nothing to see here...
            return;
        }

        // Email didn't match. Create new account query
        Timber.d("updateAccountQuery(): Changing email from %s to %s", mLastEmail, email);
        mLastEmail = email;
        // Disposed first so emissions for the previous email cannot arrive after the switch.
        if (mAccountQuery != null) {
            Timber.d("updateAccountQuery(): Disposing of old account query...");
            mAccountQuery.dispose();
        }

        if (!TextUtils.isEmpty(email)) {
            Timber.d("updateAccountQuery(): We got an actual email. Updating query.");
            // Each emitted account replaces the state and repoints the card query to that
            // account's id.
            mAccountQuery = mPersistenceManager.queryAccount(email)
                    .subscribe(acc -> {
                        Timber.d("updateAccountQuery(): Account changed: %s", acc);
                        updateAccountState(acc);
                        updateBlinkCardQuery(acc.getId());
                    });
        } else {
            Timber.d("updateAccountQuery(): Email is null, not creating new account query");
            // Empty email: no query is made, and the account state is cleared.
            updateAccountState(null);
        }
    }

    private void updateBlinkCardQuery(String accountId) {
        if (mBlinkCardQuery != null) {
            mBlinkCardQuery.dispose();
        }
        // A null or empty id, as cleanupData passes, clears the card state instead of querying.
        if (!TextUtils.isEmpty(accountId)) {
            mBlinkCardQuery = mPersistenceManager.queryBlinkCard(accountId)
                    .subscribe(blinkCard -> {
                        Timber.d("updateBlinkCardQuery(): BlinkCard changed = [%s]", blinkCard);
                        updateBlinkCardState(blinkCard);
                    });
        } else {
            updateBlinkCardState(null);
        }
    }

    public Completable logoutUser() {
        Timber.d("logoutUser() called");
        // Cleanup runs only on completion. If the logout call errors, local data and the session
        // stay as they are and the error goes to the subscriber.
        return mApiManager.logoutUser()
                .doOnComplete(() -> {
                    Timber.d("logoutUser(): Logged out successfully!");
                    cleanupData();
                    mEventBus.post(new AccountEvents.LogoutEvent());
                    // The phantom account request is subscribed here and only logged, so logout
                    // completion neither waits for it nor fails with it.
                    createPhantomAccount().subscribe(acc -> Timber.d("logoutUser(): phantom account returned from api = [%s]", acc),
                            throwable -> Timber.e(throwable, "logoutUser(): phantom account creation failed"));
                });
    }

    private void cleanupData() {
        // Resetting push state means the next login posts its token again instead of reusing the
        // finished pipeline.
        resetDeviceRegisterState();
        mSession.onLogout();
        AppManager.getCookieStore().removeAll();

        // The account is read before updateAccountState(null) below because its id is needed to
        // delete its database rows.
        final V2Account account = mAccountState.getState();
        if (account != null) {
            DbHelper.deleteAccountRelatedData(account.getId());
            DbHelper.deleteBlinkAccount(account.getId());
            TrackingUtils.resetTracking();
        }

        // Per-user counters and referral and coupon values are reset so the next user does not
        // inherit them.
        SharedPreferencesUtils.putInt("session_count", 0);
        SharedPreferencesUtils.putBoolean("referral_popup_shown", false);
        SharedPreferencesUtils.putString("deeplink_referral_code", "");
        SharedPreferencesUtils.putString("coupon_code_banner_message", "");

        // Observers are notified only after the rest is cleared. A null mLastEmail makes the next
        // updateAccountQuery build a new query even for the same email.
        updateAccountState(null);
        updateBlinkCardQuery(null);
        mLastEmail = null;
    }

    public synchronized Flowable<V2Account> createPhantomAccount() {
        // Built once and shared, so concurrent subscribers cause one network request. Because
        // share reconnects after all subscribers finish, a later subscription sends a new request.
        // The map treats the phantom account like any other new account.
        if (mPhantomAccountFlowable == null) {
            mPhantomAccountFlowable = mApiManager.createPhantomAccount()
                    .map(account -> {
                        propagateAccountChanges(account);
                        return account;
                    })
                    .share();
        }
        return mPhantomAccountFlowable;
    }

    private void propagateAccountChanges(V2Account newAccount) {
        V2Account oldAccount = mAccountState.getState();
        // A null account, or one equal to the held one, changes nothing. For example, a refresh
        // returning the same account leaves query and session alone, while a login replacing a
        // phantom account switches both.
        if (newAccount != null && !newAccount.equals(oldAccount)) {
            Timber.d("propagateAccountChanges(): Account has actually changed, propagating changes.");
            Timber.d("propagateAccountChanges(): account = [%s]", newAccount);
            Timber.d("propagateAccountChanges(): oldAccount = [%s]", oldAccount);
            // The state itself is set from the new query's emissions, not here.
            updateAccountQuery(newAccount.getEmail());
            forwardLoginToSession(newAccount);
        }
    }

    public Observable<Optional<V2Account>> queryAccount() {
        // distinctUntilChanged drops an update equal to the previous one, by Optional's equals, so
        // repeated writes of the same value do not wake observers.
        return mAccountState.queryForUpdates().distinctUntilChanged();
    }

    public V2Account getAccount() {
        return mAccountState.getState();
    }

    public V2Pharmacy getAccountPharmacy() {
        String accountId = getAccountId();
        // Without an account id no lookup is made and null is returned.
        if (!TextUtils.isEmpty(accountId)) {
            return mPersistenceManager.getPharmacyForAccount(accountId);
        }
        return null;
    }

    public Observable<Optional<V2BlinkCard>> queryBlinkCard() {
        return mBlinkCardState.queryForUpdates().distinctUntilChanged();
    }

    public V2BlinkCard getBlinkCard() {
        return mBlinkCardState.getState();
    }

    /** Whether the account holds an active card whose pharmacy a checkout goes to. */
    public boolean hasMagicCard() {
        V2BlinkCard card = getBlinkCard();
        // All three must hold: a card exists, it is active, and the account has a stored pharmacy.
        return card != null && card.isActive() && getAccountPharmacy() != null;
    }

    public String getMagicCardId() {
        V2BlinkCard card = getBlinkCard();
        return card != null ? card.getId() : null;
    }

    public void performLogout() {
        Timber.d("performLogout() called");
        // Subscribes and forgets; failures are only logged, so callers cannot react to a failed
        // logout.
        logoutUser().subscribe(() -> Timber.d("performLogout(): It is done!!! Huzzah!!!"),
                throwable -> Timber.e(throwable, "performLogout(): Logout failed"));
    }

    public String getAccountId() {
        if (mAccountState.getState() != null) {
            return mAccountState.getState().getId();
        } else {
            return null;
        }
    }

    public Flowable<V2Account> createGuestAccount(String email, String invitedUserCode, boolean acceptsAgreements) {
        // No password is sent. The response passes through saveAccountResponse before
        // propagateAccountChanges, and the account that call returns is what subscribers receive.
        GuestAccountSignupRequest requestParams = new GuestAccountSignupRequest();
        requestParams.setEmail(email);
        requestParams.setAcceptsAgreements(acceptsAgreements);
        requestParams.setInvitedUserCode(invitedUserCode);
        return mApiManager.createGuestAccount(requestParams)
                .map(mPersistenceManager::saveAccountResponse)
                .map(account -> {
                    propagateAccountChanges(account);
                    return account;
                });
    }

    public Flowable<V2Account> createAccount(String email, String password, String invitedUserCode, boolean acceptsAgreements) {
        // Same flow as createGuestAccount, with a password added to the request.
        AccountSignUpRequest requestParams = new AccountSignUpRequest();
        requestParams.setEmail(email);
        requestParams.setPassword(password);
        requestParams.setAcceptsAgreements(acceptsAgreements);
        requestParams.setInvitedUserCode(invitedUserCode);
        return mApiManager.createAccount(requestParams)
                .map(mPersistenceManager::saveAccountResponse)
                .map(account -> {
                    propagateAccountChanges(account);
                    return account;
                });
    }

    public Flowable<V2Account> updateAccount(AccountUpdateRequest accountUpdateRequest) {
        // Propagates the server's account; a changed email repoints the account query, an equal
        // account changes nothing.
        return mApiManager.updateAccount(accountUpdateRequest)
                .map(account -> {
                    propagateAccountChanges(account);
                    return account;
                });
    }

    public Flowable<V2UserData> refreshAccountDataAndEnrollInExperiment(String experimentName){
        return refreshAccountDataInternal(experimentName);
    }

    private Flowable<V2UserData> refreshAccountDataInternal(String experimentName) {
        // A null experiment name, as refreshAccountData passes, gives a plain refresh. Besides
        // propagating the account, the card state is set directly from the response.
        return mApiManager.refreshAccount(experimentName)
                .map(mPersistenceManager::saveUserResponse)
                .map(userData -> {
                    propagateAccountChanges(userData.getAccount());
                    updateBlinkCardState(userData.getBlinkCard());
                    return userData;
                });
    }

    public Flowable<V2UserData> refreshAccountData() {
        return refreshAccountDataInternal(null);
    }

    public Flowable<V2Account> updatePassword(String password) {
        // Same propagation as updateAccount.
        return mApiManager.updatePassword(password)
                .map(account -> {
                    propagateAccountChanges(account);
                    return account;
                });
    }

    public Completable forgotPassword(String email) {
        // Completes or errors as the API call does; no local state changes.
        EmailOnlyRequest body = new EmailOnlyRequest();
        body.email = email;
        return mApiManager.forgotPassword(body);
    }

    public Completable requestMagicLink(String email) {
        // Like forgotPassword, only the email is sent and nothing local changes.
        EmailOnlyRequest body = new EmailOnlyRequest();
        body.email = email;
        return mApiManager.requestMagicLink(body);
    }

    public Flowable<V2UserData> validateMagicLink(String token) {
        GuestAccountLoginRequest body = new GuestAccountLoginRequest();
        body.token = token;
        return mApiManager.validateMagicLink(body)
                .map(userData -> {
                    // propagateAccountChanges runs before the state is set, so it sees the new
                    // account as a change and switches the query and the session.
                    propagateAccountChanges(userData.getAccount());
                    updateAccountState(userData.getAccount());
                    // The card state is set straight from the response rather than waiting for a
                    // card query to emit.
                    updateBlinkCardState(userData.getBlinkCard());
                    return userData;
                });
    }

    /**
     * Posts the push token when Urban Airship is ready and an account is available.
     */
    public synchronized void performPostPushToken() {
        Timber.d("performPostPushToken() called");
        Timber.d("performPostPushToken(): UAirship.is Flying = [%s]", UAirship.isFlying());
        Timber.d("performPostPushToken(): getAccount() = [%s]", getAccount());
        // Post push token if UAirship.shared is available and an account is available
        if (UAirship.isFlying()) {
            if (getAccount() != null) {
                postPushToken()
                        .subscribe(success -> Timber.d("performPostPushToken(): Posting push token succeeded!"),
                                throwable -> Timber.e(throwable, "performPostPushToken(): Posting push token failed!"));
            }
        }
    }

    /**
     * Get the device push token. Will return an error if the push token cannot be obtained.
     * This Observable is always run on the {@link io.reactivex.schedulers.Schedulers#io()} scheduler
     */
    private Observable<String> getPushToken(final Context context) {
        // defer fetches the token at subscription rather than when this method is called, and the
        // try turns a thrown exception into an error signal on the io thread.
        return Observable.defer(() -> {
            try {
                return Observable.just(
                        InstanceID.getInstance(context)
                                .getToken("YOUR_GCM_SENDER_ID", "GCM", null));
            } catch (Exception e) {
                return Observable.error(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public synchronized Observable<Boolean> postPushToken() {
        // Built once and shared until resetDeviceRegisterState clears it. Callers receive the same
        // Observable, and after a successful run later subscriptions reach the already-registered
        // branch.
        if (mPushTokenCompletable == null) {
            final Context appContext = BlinkApplication.get();
            // The base request must exist before the pipeline below writes into it.
            initBaseTokenRequest(appContext);
            mPushTokenCompletable = getPushToken(appContext)
                    .map(token -> {
                        // A null or empty token ends the stream with IllegalStateException, which
                        // reaches the subscriber as an error.
                        if (TextUtils.isEmpty(token)) {
                            Timber.d("postPushToken(): No push token set!");
                            throw new IllegalStateException("Need to supply push token");
                        }
                        return token;
                    })
                    .map(pushToken -> {
                        final String uuid = BlinkAPI.getUUID(appContext);
                        // Same rule for the device uuid: without one there is no registration.
                        if (TextUtils.isEmpty(uuid)) {
                            Timber.d("postPushToken(): No uuid!");
                            throw new IllegalStateException("Need a userId");
                        } else {
                            Timber.d("postPushToken(): Got user uuid!");
                            return Pair.create(pushToken, uuid);
                        }
                    })
                    .flatMapSingle(tokenUuidPair -> {
                        // Once registered, later runs answer true without a network call.
                        if (!mDeviceRegistered) {
                            Timber.d("postPushToken(): Device not registered. Pushing token.");
                            String token = tokenUuidPair.first;
                            String uuid = tokenUuidPair.second;
                            Timber.d("postPushToken(): uuid = [%s]", uuid);
                            Timber.d("postPushToken(): token = [ *** ]");
                            mBaseTokenRequest.push_token = token;
                            mBaseTokenRequest.uuid = uuid;
                            mBaseTokenRequest.ua_channel_id = UAirship.shared().getPushManager().getChannelId();

                            Timber.d("postPushToken(): Tracking register device event");
                            TrackingUtils.trackEvent("Register Device", "uuid", uuid, "os",
                                    "google", "app_version", "2.0.42", "os_version", Build.VERSION.RELEASE);

                            Timber.d("postPushToken(): posting token to api");
                            // A failed post becomes false rather than an error, so the stream
                            // still emits and the device stays unregistered for the next attempt.
                            return mApiManager.postPushToken(mBaseTokenRequest)
                                    .toSingleDefault(true)
                                    .onErrorReturnItem(false);
                        } else {
                            Timber.d("postPushToken(): Device already registered.");
                            return Single.just(true);
                        }
                    })
                    .map(response -> {
                        if (response) {
                            Timber.d("postPushToken(): Device registration successful!");
                            // Only a true response marks the device registered.
                            mDeviceRegistered = true;
                        } else {
                            Timber.d("postPushToken(): Device registration failed.");
                        }
                        return response;
                    })
                    .share();
        }
        return mPushTokenCompletable;
    }

    /**
     * Events
     */

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(SessionExpiredEvent event) {
        // MAIN_ORDERED queues delivery on the main thread after the post returns. Unlike
        // logoutUser, no server logout is sent and no phantom account is requested.
        cleanupData();
    }

    /**
     * Force update of all account data
     */
    public void updateAccountData() {
        Timber.d("updateAccountData() called");
        final V2Account account = getAccount();
        // With no account none of these refreshes is requested.
        if (account != null) {
            mApiManager.updateInviteCodeCopy();
            mApiManager.updateWalletBalance(account.getId());
            mApiManager.updateWalletActivity(account.getId());
            mApiManager.updateInviteStats(account.getId());
            mApiManager.updatePaymentMethods(account);
        }
    }

    private void resetDeviceRegisterState() {
        // Flush all push token data so that next time post push token is called it will be different.
        mPushTokenCompletable = null;
        mDeviceRegistered = false;
    }

    private void initBaseTokenRequest(Context context) {
        // These fields depend only on the device, so they are filled once and reused. For example,
        // a 1080 by 1920 display gives width "1080" and height "1920", and Locale.toString gives a
        // value such as en_US.
        if (mBaseTokenRequest == null) {
            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            mBaseTokenRequest = new PostPushTokenRequest();
            mBaseTokenRequest.os = "google";
            mBaseTokenRequest.version = "2.0.42";
            mBaseTokenRequest.width = String.valueOf(metrics.widthPixels);
            mBaseTokenRequest.height = String.valueOf(metrics.heightPixels);
            mBaseTokenRequest.lang = Locale.getDefault().toString();
        }
    }

    /**
     * Password reset actions
     */
    public Flowable<AccountTypeResponse> checkAccountType(String email) {
        // Wraps the email and returns the server's answer unchanged; nothing local is updated.
        EmailRequest requestParams = new EmailRequest(email);
        return mApiManager.checkAccountType(requestParams);
    }

    public Completable resetPassword(String token, String password, String confirmPassword) {
        // Passes straight to the API; mPasswordResetToken is neither read nor cleared here.
        return mApiManager.resetPassword(token, password, confirmPassword);
    }

    /**
     * Event payload carrying a password reset token, which is set only through the constructor.
     */
    public static class PasswordResetTokenEvent {

        private String mToken;

        public PasswordResetTokenEvent(String token) {
            mToken = token;
        }

        public String getToken() {
            return mToken;
        }

    }

    public boolean hasPasswordResetToken() {
        // Null and empty both count as no token.
        return !TextUtils.isEmpty(mPasswordResetToken);
    }

    public String getPasswordResetToken() {
        return mPasswordResetToken;
    }

    public void setPasswordResetToken(final String token) {
        // Held only in this singleton's memory, so it is lost when the process ends.
        mPasswordResetToken = token;
    }

    public String getGuestLoginToken() {
        return mGuestLoginToken;
    }

    public void setGuestLoginToken(final String token) {
        // Also held only in memory; hasMagicLinkToken reads it.
        mGuestLoginToken = token;
    }

    public boolean hasMagicLinkToken() {
        // Null and empty both count as absent.
        return !TextUtils.isEmpty(mGuestLoginToken);
    }

    /** The session account's stored medications (none without an account). */
    public List<V2MyMedication> getMedications() {
        // getAccountId is null without an account, and that null is passed to the DAO as is.
        return DbHelper.db().jaldeRoDao().getMeds(getAccountId());
    }

    public int getOrderCount() {
        // Counts for the current account id, which is null without an account.
        return DbHelper.getOrderCount(getAccountId());
    }

    public boolean hasPatientProfile() {
        final V2Account account = getAccount();
        // False without an account.
        return account != null && account.hasPatientProfile();
    }
}

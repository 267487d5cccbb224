/*
 * Holds one shared instance of each account profile action and registers all of them with the
 * action map builder. Its public methods are the entry points for starting these actions. Each one
 * packs its parameters into a Bundle under the key constant of the target action. It then passes
 * that Bundle and the action to executeServiceAction. Methods without parameters use the overload
 * that takes no Bundle. Because the actions are static, every ProfileAttribute and every call uses
 * the same action objects.
 */
package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.requests.PatchAcknowledgeNotificationRequest;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponentAttribute;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.AuthenticateAccountServiceAction;
import com.lanrono.blinkandroid.service.components.settings.GetInviteCodeCopyServiceAction;
import com.lanrono.blinkandroid.service.components.settings.GetReferralInviteCodeInformationServiceAction;
import com.lanrono.blinkandroid.service.components.settings.PostPushTokenServiceAction;

public class ProfileAttribute extends ManageAccountComponentAttribute {

    /**
     * Static singletons shared across calls, so any per-call state an action keeps in fields is
     * overwritten by the next call.
     */
    private static final GetPaymentMethodsServiceAction GET_PAYMENT_METHODS =
        new GetPaymentMethodsServiceAction();
    private static final PostDefaultPaymentServiceAction SET_DEFAULT_PAYMENT =
        new PostDefaultPaymentServiceAction();
    private static final DeletePaymentMethodServiceAction DELETE_PAYMENT_METHOD =
        new DeletePaymentMethodServiceAction();
    private static final PostPushTokenServiceAction POST_PUSH_TOKEN =
        new PostPushTokenServiceAction();
    private static final GetInviteCodeCopyServiceAction GET_INVITE_CODE_COPY =
        new GetInviteCodeCopyServiceAction();
    private static final GetReferralInviteCodeInformationServiceAction GET_REFERRAL_INVITE_CODE_INFORMATION =
        new GetReferralInviteCodeInformationServiceAction();


    /**
     * Typed as ServiceAction, since only registration and execution are needed from these.
     */
    private static final ServiceAction ACKNOWLEDGE_NOTIFICATION = new PatchAcknowledgeNotificationServiceAction();
    private static final ServiceAction ADD_STRIPE_TOKEN = new AddStripeTokenServiceAction();
    private static final ServiceAction GET_ACCOUNT_PHARMACY_SUMMARY = new GetAccountPharmacySummaryServiceAction();
    private static final ServiceAction GET_EMPLOYERS = new GetEmployersServiceAction();
    private static final ServiceAction GET_NOTIFICATIONS = new GetNotificationsForAccountServiceAction();
    private static final ServiceAction GET_WALLET = new GetWalletForAccountServiceAction();
    private static final ServiceAction GET_WALLET_TRANSACTIONS = new GetWalletTransactionsForAccountServiceAction();
    private static final ServiceAction PATCH_ACCOUNT = new PatchAccountServiceAction();
    private static final ServiceAction PATCH_ACCOUNT_FROM_PHANTOM = new PatchAccountFromPhantomServiceAction();
    private static final ServiceAction POST_EMPLOYER_CODE = new PostEmployerCodeServiceAction();
    private static final ServiceAction REFRESH_ACCOUNT = new RefreshAccountServiceAction();
    private static final ServiceAction REMOVE_EMPLOYER = new RemoveEmployerFromAccountServiceAction();

    public ProfileAttribute() {
    }

    /**
     * Registers all eighteen actions held in the fields above. A new action field needs its own
     * line here too.
     */
    @Override
    public void registerActions(final ServiceActionMapProvider.Builder builder) {
        registerAsActionCode(builder, GET_PAYMENT_METHODS);
        registerAsActionCode(builder, SET_DEFAULT_PAYMENT);
        registerAsActionCode(builder, DELETE_PAYMENT_METHOD);
        registerAsActionCode(builder, POST_PUSH_TOKEN);
        registerAsActionCode(builder, GET_INVITE_CODE_COPY);
        registerAsActionCode(builder, GET_REFERRAL_INVITE_CODE_INFORMATION);
        registerAsActionCode(builder, ACKNOWLEDGE_NOTIFICATION);
        registerAsActionCode(builder, ADD_STRIPE_TOKEN);
        registerAsActionCode(builder, GET_ACCOUNT_PHARMACY_SUMMARY);
        registerAsActionCode(builder, GET_EMPLOYERS);
        registerAsActionCode(builder, GET_NOTIFICATIONS);
        registerAsActionCode(builder, GET_WALLET);
        registerAsActionCode(builder, GET_WALLET_TRANSACTIONS);
        registerAsActionCode(builder, PATCH_ACCOUNT);
        registerAsActionCode(builder, PATCH_ACCOUNT_FROM_PHANTOM);
        registerAsActionCode(builder, POST_EMPLOYER_CODE);
        registerAsActionCode(builder, REFRESH_ACCOUNT);
        registerAsActionCode(builder, REMOVE_EMPLOYER);
    }

    public void getPaymentMethods(final AppController appCtrl) {
        executeServiceAction(appCtrl, GET_PAYMENT_METHODS);
    }

    /**
     * The action rejects a null or empty id with IllegalArgumentException when it builds the call.
     */
    public void setDefaultPayment(final AppController appCtrl, String cardId) {
        Bundle args = new Bundle();
        args.putString(PostDefaultPaymentServiceAction.ARG_CARD_ID, cardId);
        executeServiceAction(appCtrl, SET_DEFAULT_PAYMENT, args);
    }

    public void deletePaymentMethod(final AppController appCtrl,
                                    final String cardId) {
        Bundle args = new Bundle();
        // The delete action's own key constant is used, though both payment actions use "card_id".
        args.putString(DeletePaymentMethodServiceAction.ARG_CARD_ID, cardId);
        executeServiceAction(appCtrl, DELETE_PAYMENT_METHOD, args);
    }

    public void getReferralInviteCodeInformation(final AppController appCtrl,
                                                 final String inviteCode) {
        Bundle args = new Bundle();
        // A literal key, which must match the one the referral action reads.
        args.putString("invite_code", inviteCode);
        executeServiceAction(appCtrl, GET_REFERRAL_INVITE_CODE_INFORMATION, args);
    }


    public void acknowledgeNotification(final AppController appCtrl, PatchAcknowledgeNotificationRequest request) {
        Bundle args = new Bundle();
        // The whole request object, not an id string, goes into the Bundle as a Serializable under
        // ARG_NOTIFICATION_ID.
        args.putSerializable(PatchAcknowledgeNotificationServiceAction.ARG_NOTIFICATION_ID, request);
        executeServiceAction(appCtrl, ACKNOWLEDGE_NOTIFICATION, args);
    }

    public void addStripeToken(final AppController appCtrl, String token) {
        Bundle args = new Bundle();
        // Only the token string is passed; the action receives it under its ARG_TOKEN key.
        args.putString(AddStripeTokenServiceAction.ARG_TOKEN, token);
        executeServiceAction(appCtrl, ADD_STRIPE_TOKEN, args);
    }

    /**
     * Like the other parameterless starters below, it calls the overload without a Bundle.
     */
    public void getAccountPharmacySummary(final AppController appCtrl) {
        executeServiceAction(appCtrl, GET_ACCOUNT_PHARMACY_SUMMARY);
    }

    public void getEmployers(final AppController appCtrl) {
        executeServiceAction(appCtrl, GET_EMPLOYERS);
    }

    public void getNotifications(final AppController appCtrl) {
        executeServiceAction(appCtrl, GET_NOTIFICATIONS);
    }

    public void getWalletForAccount(final AppController appCtrl) {
        executeServiceAction(appCtrl, GET_WALLET);
    }

    public void getWalletTransactionsForAccount(final AppController appCtrl) {
        executeServiceAction(appCtrl, GET_WALLET_TRANSACTIONS);
    }

    public void refreshAccount(final AppController appCtrl) {
        executeServiceAction(appCtrl, REFRESH_ACCOUNT);
    }

    public void patchAccount(final AppController appCtrl, PatchAccountRequest request) {
        // Delegates with a null page key, which a Bundle accepts as a value.
        patchAccountFromFlow(appCtrl, request, null);
    }

    /** The page key comes back with the result, so each page of a flow knows its own. */
    public void patchAccountFromFlow(final AppController appCtrl, PatchAccountRequest request, String pageKey) {
        // The request object goes in as a Serializable, alongside a possibly null page key.
        Bundle args = new Bundle();
        args.putSerializable(PatchAccountServiceAction.ARG_PATCH_REQUEST, request);
        args.putString(PatchAccountServiceAction.ARG_PAGE_KEY, pageKey);
        executeServiceAction(appCtrl, PATCH_ACCOUNT, args);
    }

    /** Turns the phantom account into a member account with the email and password. */
    public void patchPhantomAccount(final AppController appCtrl, String email, String password,
                                    String refereeInviteCode, boolean acceptsAgreements) {
        Bundle args = new Bundle();
        // Reuses the authentication action's argument keys, so the phantom patch reads the same
        // fields as a sign-in.
        args.putString(AuthenticateAccountServiceAction.ARG_EMAIL, email);
        args.putString(AuthenticateAccountServiceAction.ARG_PASSWORD, password);
        args.putString(AuthenticateAccountServiceAction.ARG_REFEREE_INVITE_CODE, refereeInviteCode);
        args.putBoolean(AuthenticateAccountServiceAction.ARG_ACCEPTS_ARGUMENT, acceptsAgreements);
        // Remember-me is always set to true here, whatever the caller passes.
        args.putBoolean(AuthenticateAccountServiceAction.ARG_REMEMBER_ME, true);
        executeServiceAction(appCtrl, PATCH_ACCOUNT_FROM_PHANTOM, args);
    }

    public void postEmployerCode(final AppController appCtrl, String employerCode) {
        Bundle args = new Bundle();
        // Passed as given; this method does not check the code.
        args.putString(PostEmployerCodeServiceAction.ARG_EMPLOYER_CODE, employerCode);
        executeServiceAction(appCtrl, POST_EMPLOYER_CODE, args);
    }

    public void removeEmployer(final AppController appCtrl, String employerId) {
        Bundle args = new Bundle();
        // Passed as given under the remove action's key.
        args.putString(RemoveEmployerFromAccountServiceAction.ARG_EMPLOYER_ID, employerId);
        executeServiceAction(appCtrl, REMOVE_EMPLOYER, args);
    }
}

package com.lanrono.blinkandroid.service.components.manageaccount.profile;

import android.os.Bundle;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.service.components.ServiceActionMapProvider;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponentAttribute;
import com.lanrono.blinkandroid.service.components.settings.GetInviteCodeCopyServiceAction;
import com.lanrono.blinkandroid.service.components.settings.GetReferralInviteCodeInformationServiceAction;
import com.lanrono.blinkandroid.service.components.settings.PostPushTokenServiceAction;

/**
 * Groups the profile and payment actions, each a single shared instance used for every call.
 */
public class ProfileAttribute extends ManageAccountComponentAttribute {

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


    public ProfileAttribute() {
    }

    /**
     * Each action must be registered here before executeServiceAction can dispatch it.
     */
    @Override
    public void registerActions(final ServiceActionMapProvider.Builder builder) {
        registerAsActionCode(builder, GET_PAYMENT_METHODS);
        registerAsActionCode(builder, SET_DEFAULT_PAYMENT);
        registerAsActionCode(builder, DELETE_PAYMENT_METHOD);
        registerAsActionCode(builder, POST_PUSH_TOKEN);
        registerAsActionCode(builder, GET_INVITE_CODE_COPY);
        registerAsActionCode(builder, GET_REFERRAL_INVITE_CODE_INFORMATION);
    }

    public void getPaymentMethods(final AppController appCtrl) {
        executeServiceAction(appCtrl, GET_PAYMENT_METHODS);
    }

    /**
     * The bundle key must match ARG_CARD_ID, which the action reads back in createCall.
     */
    public void setDefaultPayment(final AppController appCtrl, String cardId) {
        Bundle args = new Bundle();
        args.putString(PostDefaultPaymentServiceAction.ARG_CARD_ID, cardId);
        executeServiceAction(appCtrl, SET_DEFAULT_PAYMENT, args);
    }

    public void deletePaymentMethod(final AppController appCtrl,
                                    final String cardId) {
        Bundle args = new Bundle();
        args.putString(DeletePaymentMethodServiceAction.ARG_CARD_ID, cardId);
        executeServiceAction(appCtrl, DELETE_PAYMENT_METHOD, args);
    }

    public void getReferralInviteCodeInformation(final AppController appCtrl,
                                                 final String inviteCode) {
        Bundle args = new Bundle();
        // This key is a literal, so it must match the one the referral action reads.
        args.putString("invite_code", inviteCode);
        executeServiceAction(appCtrl, GET_REFERRAL_INVITE_CODE_INFORMATION, args);
    }

}

package com.lanrono.blinkandroid;

import accountdetails.AccountDetailsFragmentInjector;
import accountsecurity.AccountSecurityFragmentInjector;
import app.ui.changepassword.ChangePasswordComponent;
import checkoutdetails.CheckoutDetailsFragmentInjector;
import com.lanrono.blinkandroid.ecomm.checkout.miralor.MiraLorFragmentComponent;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationFragmentComponent;
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryInjector;
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialogInjector;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationInjector;
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.HiltBaseFragmentComponent;
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.WalkthroughFragmentComponent;
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvHiltFragmentComponent;
import com.lanrono.blinkandroid.ecomm.locationprompt.SetLocationFragmentComponent;
import com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentComponent;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragmentComponent;
import com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsFragmentComponent;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment_GeneratedInjector;
import com.lanrono.blinkandroid.ecomm.search.SearchFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancelTaltaZoDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancellationReasonDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.cancelorder.CancelOrderDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.cartview.CartViewDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.taltazo.TaltaZoIneligibilityFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.taltazo.EnrollTaltaZoInfoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.deliveryaddress.AddressVerificationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToEcommDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.insuranceinfo.InsuranceInfoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.more.MoreFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaFormFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.landlineerror.LandlineErrorFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationBypassFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.support.BlinkPharmacyFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.support.ReverieSupportFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailsDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.ReceiptDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragmentInjector;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.ConfirmationFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.DialogFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.LoginFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordFragmentInjector;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationFragmentComponent;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodFragmentComponent;
import app.ui.coupon.CouponComponent;
import app.ui.coupon.ScreenComponent;
import ecommbase.EcommBaseFragmentInjector;
import app.belritro.fragment.FragmentComponent;
import ecommsupport.EcommSupportFragmentInjector;
import ecommtransactions.EcommTransactionsFragmentInjector;
import mdvdetails.MdvDetailsFragmentInjector;
import mdvoptions.MdvOptionsDialogInjector;
import mdvoptions.MdvOptionsFragmentInjector;
import medinfo.MedInfoFragmentInjector;
import medlist.MedListFragmentInjector;
import pharmacydetails.PharmacyDetailsFragmentInjector;
import garrefen.GarreFenFragmentInjector;
import searchresults.SearchResultsFragmentInjector;
import shareddialogs.SharedDialogFragmentInjector;
import sharedforms.SharedFormFragmentInjector;
import sharedinfo.SharedInfoFragmentInjector;
import sharedsettings.SettingsDialogInjector;
import sharedsettings.SettingsFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/** Fragment-level component holding the injectors of the app's fragments. */
public abstract class FragmentComponentBase
    implements EcommBaseFragmentInjector,
        MiraLorFragmentComponent,
        OrderConfirmationFragmentComponent,
        OrderSummaryInjector,
        PatientProfileDialogInjector,
        RxConfirmationInjector,
        HiltBaseFragmentComponent,
        WalkthroughFragmentComponent,
        CheckoutDetailsFragmentInjector,
        CouponComponent,
        ScreenComponent,
        MdvHiltFragmentComponent,
        SetLocationFragmentComponent,
        MdvDetailsFragmentInjector,
        MdvOptionsFragmentInjector,
        MdvOptionsDialogInjector,
        EcommSolviTraFragmentComponent,
        MedInfoFragmentInjector,
        EcommMoreFragmentComponent,
        EcommMedicationsFragmentComponent,
        MedListFragmentInjector,
        FragmentComponent,
        PharmacyDetailsFragmentInjector,
        EcommPharmacyFragment_GeneratedInjector,
        GarreFenFragmentInjector,
        SearchFragment_GeneratedInjector,
        SearchResultsFragmentInjector,
        EcommSupportFragmentInjector,
        EcommTransactionsFragmentInjector,
        ChangeRefillDateFragment_GeneratedInjector,
        ConfirmProcessNowFragment_GeneratedInjector,
        CancelTaltaZoDialogFragment_GeneratedInjector,
        CancellationReasonDialogFragment_GeneratedInjector,
        ManageTaltaZoFragment_GeneratedInjector,
        SubmitDateChangeFragment_GeneratedInjector,
        CancelOrderDialogFragment_GeneratedInjector,
        CartViewDialogFragment_GeneratedInjector,
        TaltaZoIneligibilityFragment_GeneratedInjector,
        EnrollTaltaZoInfoFragment_GeneratedInjector,
        OrderConfirmationFragment_GeneratedInjector,
        FulfillmentOptionsFragment_GeneratedInjector,
        MedicalFormFragment_GeneratedInjector,
        OrderSummaryFragment_GeneratedInjector,
        SurveyFragment_GeneratedInjector,
        AddressVerificationFragment_GeneratedInjector,
        DeliveryAddressFragment_GeneratedInjector,
        SwitchExperienceToEcommDialogFragment_GeneratedInjector,
        SwitchExperienceToReverieDialogFragment_GeneratedInjector,
        InsuranceInfoFragment_GeneratedInjector,
        SolviTraFragment_GeneratedInjector,
        MoreFragment_GeneratedInjector,
        ReverieJaldeRoFragment_GeneratedInjector,
        AuthenticationFragment_GeneratedInjector,
        SignInFragment_GeneratedInjector,
        HipaaFormFragment_GeneratedInjector,
        InsuranceCheckFragment_GeneratedInjector,
        LandlineErrorFragment_GeneratedInjector,
        RxCheckFragment_GeneratedInjector,
        RxErrorFragment_GeneratedInjector,
        RxLookupFragment_GeneratedInjector,
        VerificationBypassFragment_GeneratedInjector,
        VerificationFragment_GeneratedInjector,
        ReverieSplashDialogFragment_GeneratedInjector,
        BlinkPharmacyFragment_GeneratedInjector,
        ReverieSupportFragment_GeneratedInjector,
        OrderDetailsDialogFragment_GeneratedInjector,
        ReceiptDialogFragment_GeneratedInjector,
        AddressCaptureDialogFragmentInjector,
        AddressCaptureFragmentInjector,
        AccountCreateFragmentInjector,
        AccountGenderDobFragmentInjector,
        AccountNameFragmentInjector,
        AccountPhoneZipFragmentInjector,
        DialogFragmentInjector,
        LoginFragmentInjector,
        ResetPasswordFragmentInjector,
        ConfirmationFragmentInjector,
        ChangePasswordComponent,
        AccountDetailsFragmentInjector,
        AccountSecurityFragmentInjector,
        SharedFormFragmentInjector,
        MfaConfirmationFragmentComponent,
        MfaMethodFragmentComponent,
        SettingsFragmentInjector,
        SettingsDialogInjector,
        SharedDialogFragmentInjector,
        SharedInfoFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {}

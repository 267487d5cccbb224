/*
 * Builder takes the ApplicationContextModule and builds SingletonC. Its synchronized getters
 * create the network stack, database, preferences and main repositories on first use and return
 * them afterwards, while its other getters build a new object on each call. SingletonC hands out
 * ActivityRetainedC, which keeps the navigation flows and stores that one activity's view models
 * share. ActivityRetainedC builds an ActivityC per activity and ActivityC a FragmentC per
 * fragment, each keeping a reference to the components above it. ViewModelC turns a view-model
 * class name into a new view model through the map from getHiltViewModelMap, and viewModelKeys
 * lists the names that the Hilt factory sends to that map.
 */
package com.lanrono.blinkandroid;

import analytics.AccountEvents;
import analytics.AnalyticsTracker;
import analytics.LoggingAnalyticsTracker;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import cart.CartRepository;
import cart.CartRepositoryImpl;
import converter.ServerCartConverter;
import app.account.AccountPaymentMethodService;
import app.account.AccountRepositoryImpl;
import app.account.AccountService;
import app.api.AccountApi;
import app.api.OrderApi;
import app.api.ReverieApi;
import app.auth.AuthSessionStore;
import app.auth.SessionCookieManager;
import app.auth.SingleCookieJar;
import app.converters.LocalDateTimeConverter;
import app.converters2.DeliveryInfoMapper;
import app.converters2.MedicationListConverter;
import app.converters2.NetworkDeliverySummaryMapper;
import app.converters2.OrderConverter;
import app.converters2.PriceConverter;
import app.converters2.ScheduleConverter;
import app.converters2.UserMessageConverter;
import app.di.ApiServiceFactory;
import app.di.AuthServiceProvider;
import app.di.CallAdapterProvider;
import app.di.HttpClientProvider;
import app.di.HttpLoggerProvider;
import app.di.MapsConfigProvider;
import app.di.NetworkModule;
import app.di.PaymentServiceProvider;
import app.di.ProfileServiceProvider;
import app.di.RetrofitProvider;
import app.di.StoreServiceProvider;
import app.deeplink.DeepLinkResolver;
import app.deeplink.ReverieUserLinkUseCase;
import app.di2.AppModule;
import app.events.EventBus;
import app.medications2.MedicationsManager;
import app.medications2.MedicationsManagerImpl;
import app.network.config.BlinkHeaderInterceptor;
import app.network.config.ErrorResponseInterceptor;
import app.converters2.PharmacySearchConverter;
import app.di.CardServiceProvider;
import app.pharmacy.convert.NetworkPharmacyConverter;
import app.pharmacy.convert.PharmacyLogoConverter;
import app.pharmacy.convert.V2NetworkAddressConverter;
import app.prefs.PreferenceStore;
import app.prescriptions.mapping.CartManager;
import app.prescriptions.mapping.CheckoutState;
import app.prescriptions.mapping.PrescriptionApi;
import app.prescriptions.mapping.ReverieRepositoryImpl;
import app.prescriptions.mapping.SurveyConverter;
import app.user.mapping.AddressMapper;
import app.user.mapping.AllergyMapper;
import app.user.mapping.CheckoutDataStore;
import app.user.mapping.MedicalConditionMapper;
import app.user.mapping.PaymentMethodConverter;
import app.user.mapping.SelectionInvalidator;
import app.user.mapping.UserAccountMapper;
import app.user.mapping.UserResponseMapper;
import app.user.mapping.WalletBalanceMapper;
import com.lanrono.blinkandroid.persistence.database.BlinkDatabase;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutActivity;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutNavigationFlow_Factory;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase_Factory;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutViewModel_Factory;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationFragment;
import com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationTracker_Factory;
import com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationViewModel_Factory;
import com.lanrono.blinkandroid.reverie.checkout.confirmation.OrderConfirmationViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsFragment;
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsTracker_Factory;
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsViewModel_Factory;
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryFragment;
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryTracker_Factory;
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryViewModel_Factory;
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions.FulfillmentOptionsViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormFragment;
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormTracker_Factory;
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormViewModel_Factory;
import com.lanrono.blinkandroid.reverie.checkout.medicalform.MedicalFormViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyFragment;
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyTracker_Factory;
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyViewModel_Factory;
import com.lanrono.blinkandroid.reverie.checkout.survey.SurveyViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.checkout.taltazo.EnrollTaltaZoInfoFragment;
import com.lanrono.blinkandroid.reverie.checkout.taltazo.EnrollTaltaZoInfoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.taltazo.EnrollTaltaZoInfoFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.checkout.taltazo.TaltaZoIneligibilityFragment;
import com.lanrono.blinkandroid.reverie.checkout.taltazo.TaltaZoIneligibilityFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.cancelorder.CancelOrderDialogFragment;
import com.lanrono.blinkandroid.reverie.cancelorder.CancelOrderDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.deliveryaddress.AddressVerificationFragment;
import com.lanrono.blinkandroid.reverie.deliveryaddress.AddressVerificationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressFragment;
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressTracker_Factory;
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressViewModel_Factory;
import com.lanrono.blinkandroid.reverie.deliveryaddress.DeliveryAddressViewModel_HiltModules;
import profile.search.AllergySearch;
import profile.search.MedicalConditionSearch;
import profile.search.MedicationSearch;
import profile.search.SearchProvider;
import selection.ItemSelectionDialog;
import com.lanrono.blinkandroid.reverie.MainReverieActivity;
import com.lanrono.blinkandroid.reverie.MainReverieActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.MainReverieActivity_MembersInjector;
import com.lanrono.blinkandroid.reverie.MainReverieNavigationController_Factory;
import com.lanrono.blinkandroid.reverie.MainReverieViewModel_Factory;
import com.lanrono.blinkandroid.reverie.MainReverieViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.expswitch.ExperienceSwitchTracker;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToEcommDialogFragment;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToEcommDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToEcommDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceViewModel_Factory;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.insuranceinfo.InsuranceInfoFragment;
import com.lanrono.blinkandroid.reverie.insuranceinfo.InsuranceInfoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.insuranceinfo.InsuranceInfoViewModel_Factory;
import com.lanrono.blinkandroid.reverie.insuranceinfo.InsuranceInfoViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivityTracker_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingNavigationFlow_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashTracker_Factory;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashViewModel_Factory;
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.MainReverieNavigationController;
import app.chat.actions.RequestRxClickTracker;
import app.prescriptions.mapping.CopyMapper;
import app.prescriptions.mapping.PrescriptionMapper;
import com.lanrono.blinkandroid.reverie.cartview.CartViewDialogFragment;
import com.lanrono.blinkandroid.reverie.cartview.CartViewDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.cartview.CartViewDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.cartview.CartViewTracker_Factory;
import com.lanrono.blinkandroid.reverie.cartview.CartViewViewModel_Factory;
import com.lanrono.blinkandroid.reverie.cartview.CartViewViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutPricesUseCase;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoFragment;
import com.lanrono.blinkandroid.reverie.more.MoreFragment;
import com.lanrono.blinkandroid.reverie.more.MoreFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.more.MoreFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoTracker_Factory;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoViewModel_Factory;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.jaldero.ReverieSystemMessagesUseCase_Factory;
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragmentActivity;
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragmentActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraFragment;
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraTracker_Factory;
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraViewModel_Factory;
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.support.BlinkPharmacyFragment;
import com.lanrono.blinkandroid.reverie.support.BlinkPharmacyFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.support.BlinkPharmacyFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.support.BlinkPharmacyTracker_Factory;
import com.lanrono.blinkandroid.reverie.support.ReverieSupportFragment;
import com.lanrono.blinkandroid.reverie.support.ReverieSupportFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.support.ReverieSupportFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.support.ReverieSupportTracker_Factory;
import com.lanrono.blinkandroid.reverie.support.ReverieSupportViewModel_Factory;
import com.lanrono.blinkandroid.reverie.support.ReverieSupportViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.transactions.TransactionsViewModel_Factory;
import com.lanrono.blinkandroid.reverie.transactions.TransactionsViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.PdfUseCase_Factory;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.ReceiptDialogFragment;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.ReceiptDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.ReceiptDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivityInjector;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationNavigator;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationViewModel;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationViewModelKey;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationViewModelProvider;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationViewModelMembersInjector;
import com.lanrono.blinkandroid.shared.authentication.LoginDataStore;
import com.lanrono.blinkandroid.shared.authentication.login.AuthViewModelFactory;
import com.lanrono.blinkandroid.shared.authentication.login.ConfirmationFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.DialogFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.ForgotPasswordFragment;
import com.lanrono.blinkandroid.shared.authentication.login.LoginDialog;
import com.lanrono.blinkandroid.shared.authentication.login.LoginViewModel;
import com.lanrono.blinkandroid.shared.authentication.login.LoginViewModelClassName;
import com.lanrono.blinkandroid.shared.login.ForgotPasswordViewModel;
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;
import com.lanrono.blinkandroid.reverie.onboarding.landlineerror.LandlineErrorFragment;
import com.lanrono.blinkandroid.reverie.onboarding.landlineerror.LandlineErrorFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.landlineerror.LandlineErrorFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.landlineerror.LandlineErrorTracker_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckFragment;
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorFragment;
import com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorTracker_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationBypassFragment;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationBypassFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationBypassFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.verificationbypass.VerificationBypassTracker;
import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoViewModel_Factory;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateViewModel_Factory;
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowFragment;
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowViewModel_Factory;
import com.lanrono.blinkandroid.reverie.taltazo.confirmprocessnow.ConfirmProcessNowViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeFragment;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeViewModel_Factory;
import com.lanrono.blinkandroid.reverie.taltazo.submitdatechange.SubmitDateChangeViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragment;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoViewModel_Factory;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.ManageTaltaZoViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.transactions.TransactionsActivity;
import com.lanrono.blinkandroid.reverie.transactions.TransactionsActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.transactions.TransactionsViewModel;
import com.lanrono.blinkandroid.reverie.transactions.TransactionsViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailsDialogFragment;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailsDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailsDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateFragment;
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.changerefilldate.ChangeRefillDateFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancelTaltaZoDialogFragment;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancelTaltaZoDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancelTaltaZoDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancellationReasonDialogFragment;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancellationReasonDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.manageautorefill.CancellationReasonDialogFragment_MembersInjector;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.base.UiBaseActivityInjector;
import com.lanrono.blinkandroid.ui.info.AcceptedPharmacyActivity;
import pharmacy.search.PharmacySearchRepository;
import app.util.LastLocationProvider;
import com.lanrono.blinkandroid.ui.info.PharmacyActivityComponent;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapComponent;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapMembersInjector;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.HasAndroidInjector;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.ui.auth.pages.v2.LoginPageRedux;
import com.lanrono.blinkandroid.ui.auth.pages.v2.LoginPageViewModel;
import com.lanrono.blinkandroid.ui.settings.SettingsFragment;
import com.lanrono.blinkandroid.ui.settings.SettingsFragment_MembersInjector;
import dates.DateParser;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import user.repository.ConsumerRepository;
import app.analytics.MdvAnalytics;
import app.converters2.PharmacySearchConverter;
import app.di.CardServiceProvider;
import app.di.OrderServiceProvider;
import app.mdv.DrugSelectionChecker;
import app.mdv.DrugSelectionIndexer;
import app.mdv.HighPriceTextPolicy;
import app.mdv.HowItWorksSectionBuilder;
import app.mdv.InsuranceLocationUseCase;
import app.mdv.MedDetailsUseCase;
import app.mdv.PharmacyOptionsMapper;
import app.mdv.ZipCodeResolver;
import app.promo.PromoBannerFactory;
import app.repository.MdvRepository;
import app.util.LastLocationProvider;
import app.util.LocationProvider;
import com.lanrono.blinkandroid.ecomm.EcommActivityComponent;
import com.lanrono.blinkandroid.ecomm.EcommNavigator;
import com.lanrono.blinkandroid.ecomm.MainEcommActivity;
import com.lanrono.blinkandroid.ecomm.MainEcommActivity_MembersInjector;
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutActivity;
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutComponent;
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugQuantitySelector;
import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelector;
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivity;
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivityComponent;
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivityMembersInjector;
import com.lanrono.blinkandroid.ecomm.locationprompt.SetLocationFragmentComponent;
import com.lanrono.blinkandroid.ecomm.locationprompt.SetLocationFragmentMembersInjector;
import com.lanrono.blinkandroid.ecomm.locationprompt.SetLocationViewModel;
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvViewModel;
import com.lanrono.blinkandroid.ecomm.search.SearchFragment;
import com.lanrono.blinkandroid.ecomm.search.SearchFragment_GeneratedInjector;
import com.lanrono.blinkandroid.ecomm.search.SearchFragment_MembersInjector;
import com.lanrono.blinkandroid.ecomm.search.SearchTracker;
import com.lanrono.blinkandroid.ecomm.search.SearchViewModel;
import com.lanrono.blinkandroid.ecomm.search.SearchViewModelKeyProvider;
import com.lanrono.blinkandroid.ecomm.CheckoutFlow;
import com.lanrono.blinkandroid.ecomm.mdv.medinfo.MedInfoViewModel;
import app.mdv.GenericNameMapper;
import app.mdv.MedicationPinUseCase;
import app.mdv.MdvDataStoreHolder;
import app.melvano.MelvaNoDialogFragment;
import app.medinfo.MedInfoDialogFragment;
import app.medinfo.TermsOfUseDialogFragment;
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment;
import garrefen.GarreFenDialogFragment;
import garrefen.GarreFenTracker;
import com.lanrono.blinkandroid.ecomm.pharmacy_selector.GarreFenViewModel;
import contactus.ui.ContactUsDialog;
import com.lanrono.blinkandroid.ecomm.contactus.ContactUsViewModel;
import referral.HelpDialog;
import referral.ReferralCreditTracker;
import com.lanrono.blinkandroid.shared.funding.ReferralCreditViewModel;
import taltazo.dialog.ManageTaltaZoDialog;
import app.share.ShareFragment;
import app.share.FreeMedsTracker;
import com.lanrono.blinkandroid.ecomm.share.ShareViewModel;
import com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsFragment;
import com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsFragmentComponent;
import com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsFragmentMembersInjector;
import com.lanrono.blinkandroid.ecomm.my_meds.EcommMedicationsViewModel;
import com.lanrono.blinkandroid.ecomm.my_meds.JaldeRoTracker;
import analytics.ViewedProductTracker;
import analytics.AddedProductEvents;
import app.jaldero.JaldeRoInteractor;
import app.jaldero.MedCartRemover;
import app.jaldero.MedItemMapper;
import app.jaldero.TaltaZoMapper;
import app.jaldero.PharmacyInfoProvider;
import app.medications.MedicationListViewModel;
import taltazo.dialog.TaltaZoTracker;
import com.lanrono.blinkandroid.ecomm.auto_refill.ManageTaltaZoViewModel;
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment_GeneratedInjector;
import com.lanrono.blinkandroid.ecomm.locationprompt.ZipCodeDialog;
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.WalkthroughFragment;
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.WalkthroughFragmentComponent;
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.WalkthroughFragmentMembersInjector;
import com.lanrono.blinkandroid.ecomm.checkout.walkthrough.WalkthroughTracker;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapComponent;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapMembersInjector;
import pharmacy.search.PharmacySearchRepository;
import tracking.MfaTracker;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationFragment;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationTracker;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.AuthenticationViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInFragment;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.authentication.SignInViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaEventsTracker;
import com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaFormFragment;
import com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaFormFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaFormFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaFormViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.hipaa.HipaaFormViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckFragment;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckTracker;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.insurancecheck.InsuranceCheckViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupFragment;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupTracker;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.rxlookup.RxLookupViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationFragment;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationFragment_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationFragment_MembersInjector;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationTracker;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.verification.VerificationViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckTracker;
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.rxerror.RxErrorViewModel_HiltModules;
import com.lanrono.blinkandroid.reverie.onboarding.verificationbypass.VerificationBypassViewModel_Factory;
import com.lanrono.blinkandroid.reverie.onboarding.verificationbypass.VerificationBypassViewModel_HiltModules;
import com.lanrono.blinkandroid.shared.authentication.login.LoginFragment;
import com.lanrono.blinkandroid.shared.authentication.login.LoginFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.LoginFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordFragment;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordViewModel;
import com.lanrono.blinkandroid.shared.authentication.login.ResetPasswordViewModelClassName;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateFragment;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountCreateFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameFragment;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountNameFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobFragment;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountGenderDobFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipFragment;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipFragmentInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountPhoneZipFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.authentication.createaccount.AccountViewModelFactory;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodFragment;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodFragmentComponent;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodViewModel;
import com.lanrono.blinkandroid.shared.mfa.method.MfaMethodViewModelName;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationFragment;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationFragmentComponent;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationViewModel;
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaConfirmationViewModelName;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragment;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragmentInjector;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragmentMembersInjector;
import com.lanrono.blinkandroid.shared.addresscapture.AddressConfirmationDialogFragment;
import com.lanrono.blinkandroid.shared.addresscapture.PatientProfileDialogMembersInjector;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModel;
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureViewModelKey;
import com.lanrono.blinkandroid.shared.addresscapture.AddressTracker;
import com.lanrono.blinkandroid.shared.changepassword.ChangePasswordViewModel;
import com.lanrono.blinkandroid.shared.profile.UpdateProfileViewModel;
import app.form.UpdateProfileViewModelNameProvider;
import com.lanrono.blinkandroid.reverie.more.MoreViewModel_Factory;
import com.lanrono.blinkandroid.reverie.more.MoreViewModel_HiltModules;
import app.ui.changepassword.ChangePasswordComponent;
import app.ui.changepassword.ChangePasswordDialogFragment;
import app.ui.changepassword.ChangePasswordViewModelKeyProvider;
import app.belritro.fragment.PatientInstructionsFragment;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment;
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutNavigationFlow;
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutTracker;
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutViewModel;
import com.lanrono.blinkandroid.ecomm.checkout.miralor.MiraLorFragment;
import com.lanrono.blinkandroid.ecomm.checkout.miralor.MiraLorFragmentComponent;
import com.lanrono.blinkandroid.ecomm.checkout.miralor.MiraLorViewModel;
import app.miralor.MiraLorBuilder;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment_GeneratedInjector;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyFragment_MembersInjector;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyViewModel;
import com.lanrono.blinkandroid.ecomm.pharmacy.EcommPharmacyViewModelKeyProvider;
import com.lanrono.blinkandroid.ecomm.pharmacy.PharmacyTracker;
import app.belritro.fragment.PatientInstructionsMembersInjector;
import app.belritro.fragment.ViewModelClassNameProvider;
import com.lanrono.blinkandroid.ecomm.belritro.PatientInstructionsViewModel;
import com.lanrono.blinkandroid.shared.payment.AddPaymentMethodViewModel;
import com.lanrono.blinkandroid.shared.payment.PaymentSelectorViewModel;
import payment.selector.AddPaymentMethodDialogFragment;
import app.converters2.ProviderConverter;
import com.lanrono.blinkandroid.ecomm.orderdetail.OrderDetailViewModel;
import order.repo.OrderRepositoryImpl;
import app.browser.CustomTabLauncher;
import app.more.AccountObservableProvider;
import app.more.MoreMenuProvider;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragment;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragmentComponent;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreFragmentMembersInjector;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreViewModel;
import com.lanrono.blinkandroid.ecomm.more.EcommMoreViewModelKeyProvider;
import com.lanrono.blinkandroid.ecomm.more.MoreTracker;
import com.lanrono.blinkandroid.ecomm.pharmacisthelp.PharmacistInstructionsViewModel;
import profile.ProfileFragment;
import app.orderdetail.OrderDetailDialogFragment;
import app.orderdetail.OrderDetailTracker;
import app.transactions.TransactionTracker;
import app.transactions.TransactionsDialogFragment;
import app.wallet.WalletDialogFragment;
import app.wallet.WalletTracker;
import com.lanrono.blinkandroid.ecomm.wallet.WalletViewModel;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationFragmentComponent;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationFragment_MembersInjector2;
import com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationViewModelProviderKey;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationFragment;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationFragment_MembersInjector;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationInjector;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationTracker;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationViewModel;
import com.lanrono.blinkandroid.ecomm.checkout.rxconfirmation.RxConfirmationViewModelKeyProvider;
import payment.selector.AddPaymentMethodHandleBinder;
import payment.selector.AddPaymentMethodViewModelKey;
import payment.selector.PaymentSelectorDialogFragment;
import payment.selector.PaymentSelectorHandleBinder;
import payment.selector.PaymentSelectorInjector;
import payment.selector.PaymentSelectorViewModelKey;
import payment.selector.PaymentTracker;

/**
 * The root component that BlinkBaseApplication builds, written by hand in the form Dagger would
 * generate it: one application-wide graph (the network stack, the databases and the repositories,
 * each built once through the modules app.di.NetworkModule and app.di2.AppModule and the services'
 * constructors), the activity-retained, activity, fragment and view-model components that the
 * Hilt runtime asks for, and the injections of the app's classes through their *_MembersInjector
 * classes.
 */
public final class DaggerAppComponents {
  /**
   * Only static members are used, so the class is never instantiated.
   */
  private DaggerAppComponents() {
  }

  /**
   * The returned builder must be given applicationContextModule before build, or build throws.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each build makes a separate SingletonC with its own lazily created singletons, so building
   * twice gives two unrelated graphs.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException here for a null module, so the failure surfaces
      // at the call site rather than later in build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BlinkApplicationComponentBase build() {
      // Throws IllegalStateException when applicationContextModule was never set, so every
      // SingletonC has an application.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonC(applicationContextModule);
    }
  }

  /** The application-wide graph. */
  private static final class SingletonC extends BlinkApplicationComponentBase
      implements ItemSelectionDialog.SearchProviderEntryPoint, HasAndroidInjector {
    /**
     * The Application serves as the Context for the database, the preferences, both interceptors,
     * the location provider and the view models that take it.
     */
    private final Application application;
    /**
     * One instance of each module per SingletonC; every provider call in this class goes through
     * these same three objects.
     */
    private final NetworkModule networkModule = new NetworkModule();
    private final AppModule appModule = new AppModule();
    private final ApiServiceFactory apiServiceFactory = new ApiServiceFactory();

    /**
     * The app's own bus, not greenrobot's. This one instance goes into the Retrofit call adapter
     * factory and into the checkout, authentication, main and checkout-activity view models, so
     * they all share it with the network layer.
     */
    private final EventBus eventBus = new EventBus();
    /**
     * One cookie manager is held both by authSessionStore and by the cookie jar that retrofit()
     * builds.
     */
    private final SessionCookieManager sessionCookieManager = new SessionCookieManager();
    /**
     * Also handed to the header interceptor and to AccountRepositoryImpl, so the account service
     * and outgoing requests use the same store.
     */
    private final AuthSessionStore authSessionStore = new AuthSessionStore(sessionCookieManager);
    /**
     * Created eagerly; every tracker built in this class wraps this same instance.
     */
    private final AnalyticsTracker analyticsTracker = new LoggingAnalyticsTracker();
    /**
     * One instance for the whole app. The start, main and onboarding activities and the fragments
     * that take it (sign-in, verification, MFA, more, medication detail and RX error) all get this
     * object.
     */
    private final EvdeDexController evdeDexController = new EvdeDexController();
    /**
     * The lazily built fields are volatile and written only inside their synchronized getters;
     * code that reads a field directly instead of calling its getter can see null before the first
     * call.
     */
    private volatile Retrofit retrofit;
    private volatile BlinkDatabase database;
    private volatile PreferenceStore preferenceStore;
    private volatile ConsumerRepository consumerRepository;
    private volatile AccountService accountService;
    private volatile PrescriptionApi prescriptionApi;
    /**
     * Created eagerly and shared by ReverieRepositoryImpl, the system-messages use cases, and the
     * pharmacy, cart, checkout and onboarding view models.
     */
    final CartManager cartManager = new CartManager();
    /** The checkout's one state, shared by the repository, the cart's screens and the checkout's view models. */
    final CheckoutState checkoutState = new CheckoutState();
    private volatile MedicationsManager medicationsManager;
    private volatile LoginDataStore loginDataStore;
    /**
     * Not volatile; it is only read and written inside the synchronized androidInjector().
     */
    private DispatchingAndroidInjector<Object> androidInjector;
    private volatile CartRepository cartRepository;

    /**
     * Only the Application is taken here; everything else is created on first use.
     */
    private SingletonC(ApplicationContextModule applicationContextModule) {
      this.application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * The graph's Context is the Application, never an activity.
     */
    Context context() {
      return application;
    }

    /**
     * Built once under the SingletonC lock. The interceptors and cookie jar go into the
     * OkHttpClient, which goes with the Moshi instance and the call adapter factory into Retrofit.
     * Each API service built in this class comes from this one Retrofit.
     */
    synchronized Retrofit retrofit() {
      if (retrofit == null) {
        // The Moshi instance that Retrofit uses comes from HttpLoggerProvider.provideLogger.
        Moshi moshi = HttpLoggerProvider.provideLogger(networkModule);
        // The cookie jar wraps the shared sessionCookieManager, the same object that
        // authSessionStore holds.
        SingleCookieJar cookieJar = MapsConfigProvider.provideMapsConfig(networkModule, sessionCookieManager);
        // The interceptors and cookie jar are fixed in the client when it is built, as OkHttp
        // clients are immutable; a different setup needs a new Retrofit.
        OkHttpClient client = HttpClientProvider.provideHttpClient(networkModule,
            new BlinkHeaderInterceptor(application, authSessionStore),
            new ErrorResponseInterceptor(application), cookieJar);
        // The factory gets the graph's eventBus, the same instance the view models receive.
        CallAdapter.Factory callAdapterFactory = CallAdapterProvider.provideCallAdapterFactory(networkModule, eventBus);
        retrofit = RetrofitProvider.provideRetrofit(networkModule, client, moshi, callAdapterFactory);
      }
      return retrofit;
    }

    /**
     * One BlinkDatabase per SingletonC, created through AppModule; consumerRepository and the
     * medications session repository both use it.
     */
    synchronized BlinkDatabase database() {
      if (database == null) {
        database = appModule.provideDatabase(application);
      }
      return database;
    }

    /**
     * One preference store per SingletonC, created through AppModule and shared by
     * consumerRepository, the session repository and MainViewModel.
     */
    synchronized PreferenceStore preferenceStore() {
      if (preferenceStore == null) {
        preferenceStore = appModule.provideSharedPreferences(application);
      }
      return preferenceStore;
    }

    /**
     * Calls the synchronized database() and preferenceStore() while holding the same lock; Java
     * locks are reentrant, so this does not deadlock.
     */
    synchronized ConsumerRepository consumerRepository() {
      if (consumerRepository == null) {
        consumerRepository = appModule.provideRepository(database(), preferenceStore());
      }
      return consumerRepository;
    }

    /**
     * The field is final and set at construction, so no lock is needed.
     */
    AnalyticsTracker analyticsTracker() {
      return analyticsTracker;
    }

    /**
     * Lazily created like the fields above, and guarded by the same SingletonC lock.
     */
    private volatile LocationProvider locationProvider;
    private volatile DrugSelector drugSelector;

    /** The last known location, kept in memory for the whole app. */
    synchronized LocationProvider locationProvider() {
      if (locationProvider == null) {
        // The pharmacy-search map also receives this one provider as its last-search store.
        locationProvider = new LastLocationProvider(application);
      }
      return locationProvider;
    }

    /** The medication detail screen's selection, shared by its view models and use cases. */
    synchronized DrugSelector drugSelector() {
      // The first call also calls accountService(), which in turn brings up Retrofit, the database
      // and the preferences.
      if (drugSelector == null) {
        // One selector is shared by the medication detail view model, its use cases, the pin use
        // case and GarreFenViewModel.
        drugSelector = new DrugQuantitySelector(accountService());
      }
      return drugSelector;
    }

    /**
     * Not cached: each call builds a new converter chain, with NetworkPharmacyConverter over fresh
     * address and logo converters.
     */
    PharmacySearchConverter pharmacySearchConverter() {
      return new PharmacySearchConverter(
          new NetworkPharmacyConverter(new V2NetworkAddressConverter(), new PharmacyLogoConverter()));
    }

    /**
     * Not cached: each call builds a new MdvRepository with order, card and payment services from
     * the shared Retrofit, so objects built at different times hold different repositories.
     */
    MdvRepository mdvRepository() {
      return new MdvRepository(OrderServiceProvider.provideOrderService(apiServiceFactory, retrofit()),
          CardServiceProvider.provideCardService(apiServiceFactory, retrofit()),
          PaymentServiceProvider.providePaymentService(apiServiceFactory, retrofit()), pharmacySearchConverter());
    }

    /** The my-meds screen's tracker. */
    JaldeRoTracker jaldeRoTracker() {
      // A new pair of trackers per call, both over the one AnalyticsTracker; the my-meds fragment
      // and its view model each get their own.
      return new JaldeRoTracker(analyticsTracker(), new ViewedProductTracker(analyticsTracker()));
    }

    /** The medication detail's tracker. */
    com.lanrono.blinkandroid.ecomm.med_details.SolviTraTracker solviTraTracker() {
      // A new tracker per call, wrapping viewed-product and added-product trackers over the same
      // AnalyticsTracker.
      return new com.lanrono.blinkandroid.ecomm.med_details.SolviTraTracker(analyticsTracker(),
          new ViewedProductTracker(analyticsTracker()), new AddedProductEvents(analyticsTracker()));
    }

    MdvAnalytics mdvAnalytics() {
      // Reads the analyticsTracker field directly and calls accountService() and
      // locationProvider(), so the first call builds those singletons; each call returns a new
      // MdvAnalytics.
      return new MdvAnalytics(analyticsTracker, accountService(), locationProvider());
    }

    /**
     * Loads a medication's details, prices and sections for the medication detail screen; one for
     * each view model, as its last state is a medication's: a zip code set in the location dialog
     * reprices the screen through its listener (MdvUnifyActivity.onZipCodeSet).
     */
    MedDetailsUseCase mdvDetails() {
      // Read once into a local, so MedDetailsUseCase and InsuranceLocationUseCase share one
      // repository; calling mdvRepository() again would return a different one.
      MdvRepository repository = mdvRepository();
      // The same selector goes to the use case, HighPriceTextPolicy and PharmacyOptionsMapper; it
      // is the app-wide one from drugSelector().
      DrugSelector selector = drugSelector();
      // PromoBannerFactory and the use case each get their own DrugSelectionChecker.
      return new MedDetailsUseCase(repository, selector, new DrugSelectionIndexer(),
          new PromoBannerFactory(accountService(), new DrugSelectionChecker()),
          new InsuranceLocationUseCase(repository, accountService(), locationProvider()),
          new PharmacyOptionsMapper(accountService(), new HighPriceTextPolicy(selector),
              new HowItWorksSectionBuilder(), selector),
          locationProvider(), accountService(), new DrugSelectionChecker());
    }

    /**
     * Not cached here: each call goes back to AuthServiceProvider with the shared Retrofit.
     */
    AccountApi accountApi() {
      return AuthServiceProvider.provideAuthService(apiServiceFactory, retrofit());
    }

    /**
     * Not cached here, like accountApi(); StoreServiceProvider gives the OrderApi over the shared
     * Retrofit.
     */
    OrderApi orderApi() {
      return StoreServiceProvider.provideStoreService(apiServiceFactory, retrofit());
    }

    /**
     * Not cached here; ProfileServiceProvider gives the ReverieApi, which only prescriptionApi()
     * uses.
     */
    ReverieApi reverieApi() {
      return ProfileServiceProvider.provideProfileService(apiServiceFactory, retrofit());
    }

    /**
     * Built once. Most view models and repositories call this, so it is usually what first brings
     * up Retrofit, the database and the preferences.
     */
    synchronized AccountService accountService() {
      if (accountService == null) {
        // One LocalDateTimeConverter is shared by UserResponseMapper and UserAccountMapper.
        LocalDateTimeConverter dates = new LocalDateTimeConverter();
        // The repository holds authSessionStore, the same store the header interceptor uses; the
        // mappers are created here and live as long as the service.
        accountService = new AccountRepositoryImpl(accountApi(), consumerRepository(), authSessionStore,
            new UserResponseMapper(dates, new NetworkPharmacyConverter(new V2NetworkAddressConverter(), new PharmacyLogoConverter())),
            new UserAccountMapper(dates), new AddressMapper(), new CheckoutDataStore(), new SelectionInvalidator(),
            new MedicalConditionMapper(), new AllergyMapper(), new WalletBalanceMapper(), analyticsTracker,
            new AccountEvents(analyticsTracker));
      }
      return accountService;
    }

    AccountPaymentMethodService paymentMethodService() {
      // Not cached: each call builds a new service over accountApi(). The payment view models each
      // get their own, and prescriptionApi() keeps the one it got when it was built.
      return new AccountPaymentMethodService(accountApi(), new PaymentMethodConverter());
    }

    synchronized PrescriptionApi prescriptionApi() {
      if (prescriptionApi == null) {
        // Built once around the shared cartManager and checkoutState, so this repository and the
        // checkout view models work on one cart manager and one checkout state.
        prescriptionApi = new ReverieRepositoryImpl(accountService(), cartManager, reverieApi(),
            checkoutState, paymentMethodService(),
            orderApi(), new SurveyConverter());
      }
      return prescriptionApi;
    }

    synchronized MedicationsManager medicationsManager() {
      if (medicationsManager == null) {
        // This DateParser is shared by MedicationListConverter and its ScheduleConverter.
        DateParser dates = new DateParser();
        // The session repository comes from the same database and preference store as
        // consumerRepository.
        medicationsManager = new MedicationsManagerImpl(accountService(),
            PaymentServiceProvider.providePaymentService(apiServiceFactory, retrofit()), orderApi(),
            appModule.provideSessionRepository(database(), preferenceStore()),
            new MedicationListConverter(consumerRepository(), dates, new UserMessageConverter(),
                new DeliveryInfoMapper(), new PriceConverter(), new ScheduleConverter(dates)));
      }
      return medicationsManager;
    }

    synchronized CartRepository cartRepository() {
      if (cartRepository == null) {
        // A second MedicationListConverter, separate from the one in medicationsManager; its
        // DateParser is also used by OrderConverter.
        DateParser dates = new DateParser();
        // One CartRepository is shared by the checkout flows and the checkout, order summary,
        // confirmation and patient-profile view models.
        cartRepository = new CartRepositoryImpl(orderApi(),
            new ServerCartConverter(
                new MedicationListConverter(consumerRepository(), dates, new UserMessageConverter(),
                    new DeliveryInfoMapper(), new PriceConverter(), new ScheduleConverter(dates)),
                new NetworkPharmacyConverter(new V2NetworkAddressConverter(), new PharmacyLogoConverter())),
            new NetworkDeliverySummaryMapper(), new OrderConverter(dates));
      }
      return cartRepository;
    }

    @Override
    public SearchProvider searchProvider() {
      // The three searches share one account service.
      AccountService accounts = accountService();
      // Not cached: each call returns a new SearchProvider.
      return new SearchProvider(new AllergySearch(accounts), new MedicalConditionSearch(accounts),
          new MedicationSearch(accounts));
    }

    synchronized LoginDataStore loginDataStore() {
      if (loginDataStore == null) {
        // One LoginDataStore per SingletonC, shared by the authentication navigator and the login,
        // MFA, sign-in and start view models.
        loginDataStore = new LoginDataStore(accountService());
      }
      return loginDataStore;
    }

    /** The coupons of the main screen's banner and of the promo-code dialog. */
    app.coupon.CouponRepositoryImpl couponRepository() {
      // A new repository per call, over a user service from the shared Retrofit, so the main
      // screen's view model and the coupon view model each build their own.
      return new app.coupon.CouponRepositoryImpl(
          app.di.UserServiceProvider.provideUserService(apiServiceFactory, retrofit()));
    }

    /**
     * The dagger-android injector of the fragments that inject themselves through
     * AndroidSupportInjection (the settings tab and the account wizard's login page); their own
     * injectors, for their children, are this one.
     */
    @Override
    public synchronized AndroidInjector<Object> androidInjector() {
      // Built on first call under the lock. Both factories read the androidInjector field only
      // when a fragment is injected, which happens after the field has been set at the end of this
      // block.
      if (androidInjector == null) {
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
        // SettingsFragment gets this same dispatching injector; a new per-fragment injector object
        // is made each time the factory is asked.
        factories.put(SettingsFragment.class, () -> (AndroidInjector.Factory<SettingsFragment>) fragment ->
            instance -> SettingsFragment_MembersInjector.injectInjector(instance, androidInjector));
        // Each injection of LoginPageRedux builds its own creator map and ViewModelFactory.
        factories.put(LoginPageRedux.class, () -> (AndroidInjector.Factory<LoginPageRedux>) page -> instance -> {
          Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
          // The only creator. It takes its account manager from BlinkAccountManager.get() each
          // time a view model is made, not from this graph.
          creators.put(LoginPageViewModel.class, () -> new LoginPageViewModel(BlinkAccountManager.get()));
          instance.setAndroidInjector(androidInjector);
          instance.setFactory(new com.lanrono.blinkandroid.di.ViewModelFactory(creators));
        });
        // The second, empty map is the one keyed by class name; only the class-keyed map is
        // filled. As in dagger-android, injecting any class other than these two throws
        // IllegalArgumentException.
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
      }
      return androidInjector;
    }

    @Override
    public void inject(BlinkApplication blinkApplication) {
      // Calling accountService() in the next line brings up the account graph.
      // medicationsManager() and prescriptionApi() then reuse it, so the application's three
      // repositories share one account service.
      BlinkApplicationMembersInjector.injectTrackingUtils(blinkApplication, analyticsTracker());
      BlinkApplicationMembersInjector.injectAccountRepository(blinkApplication, accountService());
      BlinkApplicationMembersInjector.injectMedicationRepository(blinkApplication, medicationsManager());
      BlinkApplicationMembersInjector.injectReverieRepository(blinkApplication, prescriptionApi());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set: this graph binds no value for the Hilt option.
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each build gives a new ActivityRetainedC over this graph; the Hilt runtime keeps it across
      // the activity's configuration changes.
      return () -> new ActivityRetainedC(this);
    }
  }

  /** Lives as long as an activity across configuration changes. */
  private static final class ActivityRetainedC extends BlinkComponentBase {
    /**
     * Back reference for every application-wide dependency used by this component and the ones
     * built from it.
     */
    private final SingletonC singletonC;
    /**
     * Created with the component and returned unchanged by getActivityRetainedLifecycle.
     */
    private final ActivityRetainedLifecycle lifecycle = newLifecycle();
    /** Shared by the authentication screens' view models of one activity. */
    private final AuthenticationNavigator authenticationNavigator = AuthenticationViewModelProvider.createViewModel();
    /** Shared by the onboarding pages' view models of one activity. */
    private final OnboardingNavigationFlow onboardingNavigationFlow = OnboardingNavigationFlow_Factory.newInstance();
    /** Shared by the discount checkout's activity and step view models of one activity. */
    private final CheckoutNavigationFlow checkoutNavigationFlow = new CheckoutNavigationFlow();
    /** Shared by the checkout's activity and step view models of one activity. */
    private final ReverieCheckoutNavigationFlow reverieCheckoutNavigationFlow;
    /** The checkout's prices, computed by its order summary and read again by its confirmation. */
    private final ReverieCheckoutPricesUseCase reverieCheckoutPricesUseCase;
    /** Shared by the auto-refill activity and its pages' view models of one activity. */
    private final TaltaZoNavigationController taltaZoNavigationController = new TaltaZoNavigationController();
    /**
     * The auto-refill view models of one activity all take this one store together with
     * taltaZoNavigationController.
     */
    private final TaltaZoDataStore taltaZoDataStore = new TaltaZoDataStore();

    ActivityRetainedC(SingletonC singletonC) {
      this.singletonC = singletonC;
      // Both objects wrap the application-wide checkoutState, so each activity gets its own flow
      // and prices use case while all of them read and write one checkout state.
      this.reverieCheckoutNavigationFlow = ReverieCheckoutNavigationFlow_Factory.newInstance(singletonC.checkoutState);
      this.reverieCheckoutPricesUseCase = ReverieCheckoutPricesUseCase_Factory.newInstance(singletonC.checkoutState);
      // The shared navigator gets its tracker and the application-wide LoginDataStore here, once
      // per retained component, before any view model can take it.
      AuthenticationViewModelMembersInjector.injectService(authenticationNavigator, new MfaTracker(singletonC.analyticsTracker()));
      AuthenticationViewModelMembersInjector.injectHandler(authenticationNavigator, singletonC.loginDataStore());
    }

    private static ActivityRetainedLifecycle newLifecycle() {
      // The factory returns a plain Object, which is cast to the lifecycle type the Hilt runtime
      // asks for.
      Object lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      return (ActivityRetainedLifecycle) lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call. build throws IllegalStateException if activity() was never called,
      // and checkNotNull rejects a null activity.
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public ActivityComponent build() {
          Preconditions.checkBuilderRequirement(activity, Activity.class);
          // Every ActivityC from this builder shares this retained component, so activity
          // instances recreated after a configuration change keep the same flows and stores.
          return new ActivityC(singletonC, ActivityRetainedC.this, activity);
        }
      };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  /** One per activity: injects the activities and hands out their view-model factories. */
  private static final class ActivityC extends ActivityComponentBase {
    /**
     * The references are kept so that the fragment and view-model components built from here can
     * reach singletons, retained state and the activity.
     */
    private final SingletonC singletonC;
    private final ActivityRetainedC activityRetainedC;
    private final Activity activity;

    ActivityC(SingletonC singletonC, ActivityRetainedC activityRetainedC, Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activity = activity;
    }

    @Override
    public void inject(StartActivity main) {
      // A new StartTracker over the shared analytics tracker, passed through injectFactory.
      StartActivityMembersInjector.injectFactory(main, new StartTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void inject(ReverieStartActivity reverieStartActivity) {
      // A new AuthViewModelFactory over the shared analytics tracker.
      ReverieStartMembersInjector.injectTracker(reverieStartActivity,
          new AuthViewModelFactory(singletonC.analyticsTracker()));
      ReverieStartMembersInjector.injectEvdeDexController(reverieStartActivity, singletonC.evdeDexController);
    }

    /** The authentication screen has no injected fields. */
    @Override
    public void inject(AuthenticationActivity authenticationActivity) {}

    /**
     * Not volatile and not locked; it is created and read only through mainReverieNavigator().
     */
    private MainReverieNavigationController mainReverieNavigator;

    /** One tab navigator per activity: the pharmacy screen sets it up and its tabs navigate with it. */
    MainReverieNavigationController mainReverieNavigator() {
      // Created on first call. MainReverieActivity and the ReverieSupport, ReverieJaldeRo and
      // SolviTra fragments built through this ActivityC all receive this same instance.
      if (mainReverieNavigator == null) {
        mainReverieNavigator = MainReverieNavigationController_Factory.newInstance();
      }
      return mainReverieNavigator;
    }

    @Override
    public void injectMainReverieActivity(MainReverieActivity mainReverieActivity) {
      // Same navigator instance the activity's tab fragments get through FragmentC.
      MainReverieActivity_MembersInjector.injectNavigator(mainReverieActivity, mainReverieNavigator());
      MainReverieActivity_MembersInjector.injectEvdeDexController(mainReverieActivity, singletonC.evdeDexController);
    }

    /** The single-screen host of the pharmacy's detail pages has no injected fields. */
    @Override
    public void injectSingleFragmentActivity(SingleFragmentActivity singleFragmentActivity) {}

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      // A new onboarding tracker per injection; the activity also gets the shared
      // EvdeDexController.
      OnboardingActivity_MembersInjector.injectTracker(onboardingActivity,
          OnboardingActivityTracker_Factory.newInstance(singletonC.analyticsTracker()));
      OnboardingActivity_MembersInjector.injectEvdeDexController(onboardingActivity, singletonC.evdeDexController);
    }

    /** The ui/ screens' base and the accepted-pharmacy screen have no injected fields. */
    @Override
    public void injectActivity(BaseActivity activity) {}

    @Override
    public void inject(AcceptedPharmacyActivity acceptedPharmacyActivity) {}

    /** The forgot-password screen's session comes with its base. */
    @Override
    public void inject(com.lanrono.blinkandroid.ui.account.ForgotPasswordActivity activity) {}

    /** The main screen's tab navigator and the factory of its view model (the coupon banner). */
    @Override
    public void inject(com.lanrono.blinkandroid.ui.main.MainActivity mainActivity) {
      // A new Navigator per injection; nothing else in the graph holds it.
      com.lanrono.blinkandroid.ui.main.MainActivity_MembersInjector.injectNavigator(mainActivity,
          new com.lanrono.blinkandroid.ui.main.Navigator());
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
      // The creator map holds only MainViewModel. Each creation builds a new coupon repository but
      // reuses the shared preference store.
      creators.put(com.lanrono.blinkandroid.ui.main.MainViewModel.class,
          () -> new com.lanrono.blinkandroid.ui.main.MainViewModel(
              singletonC.couponRepository(),
              singletonC.preferenceStore()));
      com.lanrono.blinkandroid.ui.main.MainActivity_MembersInjector.injectViewModelFactory(mainActivity,
          new com.lanrono.blinkandroid.di.ViewModelFactory(creators));
    }


    /**
     * Takes nothing from the graph; its view models get the auto-refill controller and store
     * through the view-model map.
     */
    @Override
    public void injectTaltaZoActivity(TaltaZoActivity taltaZoActivity) {
    }

    /** The checkout screen has no injected fields. */
    @Override
    public void injectReverieCheckoutActivity(ReverieCheckoutActivity reverieCheckoutActivity) {}

    /**
     * Like mainReverieNavigator, created lazily and only reached through its getter.
     */
    private EcommNavigator ecommNavigator;

    /** One navigator per activity, shared by the discount experience's screen and its tabs. */
    EcommNavigator ecommNavigator() {
      if (ecommNavigator == null) {
        // Built with this ActivityC's activity. The discount screen and its fragments (my meds,
        // pharmacy, medication detail, instructions) and the transactions dialog get this one
        // instance.
        ecommNavigator = new EcommNavigator(activity);
      }
      return ecommNavigator;
    }

    @Override
    public void injectActivity(MainEcommActivity mainEcommActivity) {
      // The activity's injectViewModelFactory target receives the per-activity navigator.
      MainEcommActivity_MembersInjector.injectViewModelFactory(mainEcommActivity, ecommNavigator());
    }

    @Override
    public void inject(MdvUnifyActivity mdvUnifyActivity) {
      // A new MdvAnalytics per injection, over the shared account service and location provider.
      MdvUnifyActivityMembersInjector.injectField(mdvUnifyActivity, singletonC.mdvAnalytics());
    }

    /** The checkout screen has no injected fields. */
    @Override
    public void injectActivity(CheckoutActivity checkoutActivity) {}

    @Override
    public void inject(PharmacySearchMapActivity pharmacySearchMapActivity) {
      // The app-wide location provider, the same one the medication detail screens use.
      PharmacySearchMapMembersInjector.injectLastSearchStore(pharmacySearchMapActivity, singletonC.locationProvider());
      // A new PharmacySearchRepository per injection, over a card service from the shared Retrofit
      // and a new search converter.
      PharmacySearchMapMembersInjector.injectSearchService(pharmacySearchMapActivity,
          new PharmacySearchRepository(CardServiceProvider.provideCardService(singletonC.apiServiceFactory, singletonC.retrofit()),
              singletonC.pharmacySearchConverter()));
    }

    /**
     * Takes nothing from the graph; its view model comes from the view-model map.
     */
    @Override
    public void injectTransactionsActivity(TransactionsActivity transactionsActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a factory over a fresh viewModelKeys() set and a new ViewModelCBuilder
      // tied to this activity's retained component, so the view models it makes share that
      // component's flows and stores.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          singletonC.application, viewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedC));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Same pattern as the activity builder: build throws IllegalStateException without a
      // fragment.
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          // Each FragmentC keeps this ActivityC, so fragments reach the activity's navigators
          // rather than new ones.
          return new FragmentC(singletonC, ActivityC.this, fragment);
        }
      };
    }
  }

  /** One per fragment. */
  private static final class FragmentC extends FragmentComponentBase
      implements FragmentComponent,
          LandlineErrorFragment_GeneratedInjector,
          RxCheckFragment_GeneratedInjector,
          RxErrorFragment_GeneratedInjector,
          VerificationBypassFragment_GeneratedInjector,
          ChangeRefillDateFragment_GeneratedInjector,
          ConfirmProcessNowFragment_GeneratedInjector,
          SubmitDateChangeFragment_GeneratedInjector,
          ManageTaltaZoFragment_GeneratedInjector,
          CancelTaltaZoDialogFragment_GeneratedInjector,
          CancellationReasonDialogFragment_GeneratedInjector,
          DialogFragmentInjector,
          ConfirmationFragmentInjector,
          ReverieSplashDialogFragment_GeneratedInjector,
          InsuranceInfoFragment_GeneratedInjector,
          ReverieSupportFragment_GeneratedInjector,
          ReverieJaldeRoFragment_GeneratedInjector,
          MoreFragment_GeneratedInjector,
          CartViewDialogFragment_GeneratedInjector,
          SolviTraFragment_GeneratedInjector,
          BlinkPharmacyFragment_GeneratedInjector,
          ReceiptDialogFragment_GeneratedInjector,
          SwitchExperienceToEcommDialogFragment_GeneratedInjector,
          SwitchExperienceToReverieDialogFragment_GeneratedInjector,
          SetLocationFragmentComponent,
          WalkthroughFragmentComponent,
          com.lanrono.blinkandroid.ecomm.checkout.walkthrough.HiltBaseFragmentComponent,
          SearchFragment_GeneratedInjector,
          BaseDialogFragment_GeneratedInjector,
          OrderSummaryFragment_GeneratedInjector,
          EcommMedicationsFragmentComponent,
          EcommPharmacyFragment_GeneratedInjector,
          MiraLorFragmentComponent,
          OrderDetailsDialogFragment_GeneratedInjector,
          RxLookupFragment_GeneratedInjector,
          VerificationFragment_GeneratedInjector,
          InsuranceCheckFragment_GeneratedInjector,
          SignInFragment_GeneratedInjector,
          AuthenticationFragment_GeneratedInjector,
          HipaaFormFragment_GeneratedInjector,
          LoginFragmentInjector,
          ResetPasswordFragmentInjector,
          AccountCreateFragmentInjector,
          AccountNameFragmentInjector,
          AccountGenderDobFragmentInjector,
          AccountPhoneZipFragmentInjector,
          MfaMethodFragmentComponent,
          MfaConfirmationFragmentComponent,
          AddressCaptureDialogFragmentInjector,
          com.lanrono.blinkandroid.shared.addresscapture.PatientProfileDialogInjector,
          ChangePasswordComponent,
          app.belritro.fragment.FragmentComponent,
          MedicalFormFragment_GeneratedInjector,
          DeliveryAddressFragment_GeneratedInjector,
          AddressVerificationFragment_GeneratedInjector,
          FulfillmentOptionsFragment_GeneratedInjector,
          SurveyFragment_GeneratedInjector,
          OrderConfirmationFragment_GeneratedInjector,
          EnrollTaltaZoInfoFragment_GeneratedInjector,
          TaltaZoIneligibilityFragment_GeneratedInjector,
          CancelOrderDialogFragment_GeneratedInjector,
          PaymentSelectorInjector,
          RxConfirmationInjector,
          com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryInjector,
          com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialogInjector,
          com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentComponent,
          EcommMoreFragmentComponent,
          OrderConfirmationFragmentComponent,
          DefaultViewModelFactories.FragmentEntryPoint,
          GeneratedComponent {
    // Fragments take singletons from here and per-activity navigators from activityC; the fragment
    // reference is kept with them.
    private final SingletonC singletonC;
    private final ActivityC activityC;
    private final Fragment fragment;

    FragmentC(SingletonC singletonC, ActivityC activityC, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityC = activityC;
      this.fragment = fragment;
    }

    @Override
    public void injectCoupon(app.ui.coupon.CouponFragment couponFragment) {
      // A new CouponHelper over the shared analytics tracker.
      app.ui.coupon.CouponFragmentInjector.injectHelper(couponFragment,
          new app.ui.coupon.CouponHelper(singletonC.analyticsTracker()));
    }

    @Override
    public void injectScreen(app.ui.coupon.ScreenFragment screenFragment) {
      // This fragment takes the analytics tracker itself, not a wrapping tracker.
      app.ui.coupon.ScreenFragmentInjector.injectField(screenFragment, singletonC.analyticsTracker());
    }

    @Override
    public void inject(com.lanrono.blinkandroid.ecomm.locationprompt.LocationPromptDialogFragment fragment) {
      // A new AccountClearer over the shared account service per injection.
      com.lanrono.blinkandroid.ecomm.locationprompt.MdvFragmentMembersInjector.injectField(fragment,
          new app.mdv.AccountClearer(singletonC.accountService()));
    }

    @Override
    public void injectLandlineErrorFragment(LandlineErrorFragment landlineErrorFragment) {
      // The onboarding error pages each get a tracker made by their generated factory over the one
      // analytics tracker.
      LandlineErrorFragment_MembersInjector.injectTracker(landlineErrorFragment,
          LandlineErrorTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    // Takes nothing from the graph; RxCheckViewModel gets its tracker and flow through the
    // view-model map.
    @Override
    public void injectRxCheckFragment(RxCheckFragment rxCheckFragment) {
    }

    @Override
    public void injectMedicalFormFragment(MedicalFormFragment medicalFormFragment) {
      // Same tracker pattern for the checkout's medical form and delivery address steps.
      MedicalFormFragment_MembersInjector.injectTracker(medicalFormFragment,
          MedicalFormTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    @Override
    public void injectDeliveryAddressFragment(DeliveryAddressFragment deliveryAddressFragment) {
      DeliveryAddressFragment_MembersInjector.injectTracker(deliveryAddressFragment,
          DeliveryAddressTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    /** The address suggestions, fulfillment options, survey, auto-refill ineligibility and
     * order-cancel screens have no injected fields. */
    @Override
    public void injectAddressVerificationFragment(AddressVerificationFragment addressVerificationFragment) {}

    @Override
    public void injectFulfillmentOptionsFragment(FulfillmentOptionsFragment fulfillmentOptionsFragment) {}

    @Override
    public void injectSurveyFragment(SurveyFragment surveyFragment) {}

    @Override
    public void injectOrderSummaryFragment(OrderSummaryFragment orderSummaryFragment) {
      // The pharmacy checkout's order summary; the discount checkout's OrderSummaryFragment, a
      // different class, is injected further down.
      OrderSummaryFragment_MembersInjector.injectTracker(orderSummaryFragment,
          OrderSummaryTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    @Override
    public void injectTaltaZoIneligibilityFragment(TaltaZoIneligibilityFragment taltaZoIneligibilityFragment) {}

    @Override
    public void injectCancelOrderDialogFragment(CancelOrderDialogFragment cancelOrderDialogFragment) {}

    @Override
    public void injectOrderConfirmationFragment(OrderConfirmationFragment orderConfirmationFragment) {
      // A new tracker per injection over the shared analytics tracker.
      OrderConfirmationFragment_MembersInjector.injectTracker(orderConfirmationFragment,
          OrderConfirmationTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    @Override
    public void injectEnrollTaltaZoInfoFragment(EnrollTaltaZoInfoFragment enrollTaltaZoInfoFragment) {
      // Takes the analytics tracker directly, without a wrapper.
      EnrollTaltaZoInfoFragment_MembersInjector.injectTrackingUtils(enrollTaltaZoInfoFragment,
          singletonC.analyticsTracker());
    }

    @Override
    public void injectRxErrorFragment(RxErrorFragment rxErrorFragment) {
      RxErrorFragment_MembersInjector.injectTracker(rxErrorFragment,
          RxErrorTracker_Factory.newInstance(singletonC.analyticsTracker()));
      // The RX error page also gets the shared EvdeDexController, like the onboarding activity.
      RxErrorFragment_MembersInjector.injectEvdeDexController(rxErrorFragment, singletonC.evdeDexController);
    }

    @Override
    public void injectVerificationBypassFragment(VerificationBypassFragment verificationBypassFragment) {
      // A new VerificationBypassTracker per injection.
      VerificationBypassFragment_MembersInjector.injectTracker(verificationBypassFragment,
          new VerificationBypassTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectChangeRefillDateFragment(ChangeRefillDateFragment changeRefillDateFragment) {
      // Each auto-refill screen and dialog below gets its own ReverieManageTaltaZoTracker; they
      // share only the analytics tracker beneath.
      ChangeRefillDateFragment_MembersInjector.injectTracker(changeRefillDateFragment,
          new ReverieManageTaltaZoTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectConfirmProcessNowFragment(ConfirmProcessNowFragment confirmProcessNowFragment) {
      ConfirmProcessNowFragment_MembersInjector.injectTracker(confirmProcessNowFragment,
          new ReverieManageTaltaZoTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectSubmitDateChangeFragment(SubmitDateChangeFragment submitDateChangeFragment) {
      SubmitDateChangeFragment_MembersInjector.injectTracker(submitDateChangeFragment,
          new ReverieManageTaltaZoTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectManageTaltaZoFragment(ManageTaltaZoFragment manageTaltaZoFragment) {
      ManageTaltaZoFragment_MembersInjector.injectTracker(manageTaltaZoFragment,
          new ReverieManageTaltaZoTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectCancelTaltaZoDialogFragment(CancelTaltaZoDialogFragment cancelTaltaZoDialogFragment) {
      CancelTaltaZoDialogFragment_MembersInjector.injectTracker(cancelTaltaZoDialogFragment,
          new ReverieManageTaltaZoTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectCancellationReasonDialogFragment(
        CancellationReasonDialogFragment cancellationReasonDialogFragment) {
      CancellationReasonDialogFragment_MembersInjector.injectTracker(cancellationReasonDialogFragment,
          new ReverieManageTaltaZoTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectFragment(LoginDialog loginDialog) {
      // Sets the dialog's field directly, not through a members injector; a new
      // AuthViewModelFactory each time.
      loginDialog.viewModelFactory = new AuthViewModelFactory(singletonC.analyticsTracker());
    }

    /** The password-reset dialog has no injected fields. */
    @Override
    public void injectFragment(ForgotPasswordFragment forgotPasswordFragment) {}

    @Override
    public void injectReverieSplashDialogFragment(ReverieSplashDialogFragment reverieSplashDialogFragment) {
      // A new splash tracker over the shared analytics tracker.
      ReverieSplashDialogFragment_MembersInjector.injectTracker(reverieSplashDialogFragment,
          ReverieSplashTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    @Override
    public void injectInsuranceInfoFragment(InsuranceInfoFragment insuranceInfoFragment) {
      // Assigned directly to the fragment's field; it is the shared tracker, not a wrapper.
      insuranceInfoFragment.tracker = singletonC.analyticsTracker();
    }

    @Override
    public void injectReverieSupportFragment(ReverieSupportFragment reverieSupportFragment) {
      ReverieSupportFragment_MembersInjector.injectTracker(reverieSupportFragment,
          ReverieSupportTracker_Factory.newInstance(singletonC.analyticsTracker()));
      // The activity's navigator, the same instance MainReverieActivity received.
      ReverieSupportFragment_MembersInjector.injectNavigator(reverieSupportFragment, activityC.mainReverieNavigator());
    }

    @Override
    public void injectReverieJaldeRoFragment(ReverieJaldeRoFragment reverieJaldeRoFragment) {
      ReverieJaldeRoFragment_MembersInjector.injectTracker(reverieJaldeRoFragment,
          ReverieJaldeRoTracker_Factory.newInstance(singletonC.analyticsTracker()));
      // A new RequestRxClickTracker, as SolviTraFragment also gets.
      ReverieJaldeRoFragment_MembersInjector.injectSystemMessageTracker(reverieJaldeRoFragment,
          new RequestRxClickTracker(singletonC.analyticsTracker()));
      // Same per-activity navigator as the support tab.
      ReverieJaldeRoFragment_MembersInjector.injectNavigationConfigurator(reverieJaldeRoFragment, activityC.mainReverieNavigator());
    }

    @Override
    public void injectMoreFragment(MoreFragment moreFragment) {
      MoreFragment_MembersInjector.injectTrackingUtils(moreFragment, singletonC.analyticsTracker());
      // The more tab gets the shared EvdeDexController alongside the plain analytics tracker.
      MoreFragment_MembersInjector.injectEvdeDexController(moreFragment, singletonC.evdeDexController);
    }

    @Override
    public void injectCartViewDialogFragment(CartViewDialogFragment cartViewDialogFragment) {
      // A new cart-view tracker per injection.
      CartViewDialogFragment_MembersInjector.injectTracker(cartViewDialogFragment,
          CartViewTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    @Override
    public void injectSolviTraFragment(SolviTraFragment solviTraFragment) {
      // Four fields: a generated tracker, a click tracker, the activity's navigator and the shared
      // EvdeDexController.
      SolviTraFragment_MembersInjector.injectTracker(solviTraFragment,
          SolviTraTracker_Factory.newInstance(singletonC.analyticsTracker()));
      SolviTraFragment_MembersInjector.injectSystemMessageTracker(solviTraFragment,
          new RequestRxClickTracker(singletonC.analyticsTracker()));
      SolviTraFragment_MembersInjector.injectNavigationConfigurator(solviTraFragment, activityC.mainReverieNavigator());
      SolviTraFragment_MembersInjector.injectEvdeDexController(solviTraFragment, singletonC.evdeDexController);
    }

    @Override
    public void injectBlinkPharmacyFragment(BlinkPharmacyFragment blinkPharmacyFragment) {
      // A new pharmacy tracker per injection.
      BlinkPharmacyFragment_MembersInjector.injectTracker(blinkPharmacyFragment,
          BlinkPharmacyTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    @Override
    public void injectReceiptDialogFragment(ReceiptDialogFragment receiptDialogFragment) {
      // PdfUseCase takes no dependencies and is new per injection.
      ReceiptDialogFragment_MembersInjector.injectPdfUseCase(receiptDialogFragment, PdfUseCase_Factory.newInstance());
    }

    @Override
    public void injectSwitchExperienceToEcommDialogFragment(SwitchExperienceToEcommDialogFragment dialog) {
      // The two switch dialogs each get their own ExperienceSwitchTracker.
      SwitchExperienceToEcommDialogFragment_MembersInjector.injectTracker(dialog,
          new ExperienceSwitchTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectSwitchExperienceToReverieDialogFragment(SwitchExperienceToReverieDialogFragment dialog) {
      SwitchExperienceToReverieDialogFragment_MembersInjector.injectTracker(dialog,
          new ExperienceSwitchTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      // The fragment's presenter slot is given a new SearchTracker.
      SearchFragment_MembersInjector.injectPresenter(searchFragment, new SearchTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void inject(com.lanrono.blinkandroid.ecomm.checkout.walkthrough.BlinkCardPageFragment fragment) {
      // The walkthrough's card page has no injected fields; its view model comes from the map.
    }

    // A new WalkthroughTracker per injection.
    @Override
    public void inject(WalkthroughFragment walkthroughFragment) {
      WalkthroughFragmentMembersInjector.injectFragmentField(walkthroughFragment,
          new WalkthroughTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void inject(ZipCodeDialog zipCodeDialog) {
      // ZipCodeDialog goes through SetLocationFragmentMembersInjector and gets a new MdvAnalytics.
      SetLocationFragmentMembersInjector.injectField(zipCodeDialog, singletonC.mdvAnalytics());
    }

    /** The dialogs on ui.base.BaseDialogFragment get their trackers here; the others have no injected fields. */
    @Override
    public void injectBaseDialogFragment(BaseDialogFragment dialog) {
      // Checked top to bottom, stopping at the first match, so if a listed class extends another
      // listed class, only the earlier branch runs. A new subclass that needs a field must be
      // given its own branch. The three medication dialogs each get a new MdvAnalytics;
      // TransactionsDialogFragment also gets the activity's navigator.
      if (dialog instanceof MelvaNoDialogFragment) {
        ((MelvaNoDialogFragment) dialog).tracker = singletonC.mdvAnalytics();
      } else if (dialog instanceof TermsOfUseDialogFragment) {
        ((TermsOfUseDialogFragment) dialog).tracker = singletonC.mdvAnalytics();
      } else if (dialog instanceof MedInfoDialogFragment) {
        ((MedInfoDialogFragment) dialog).tracker = singletonC.mdvAnalytics();
      } else if (dialog instanceof GarreFenDialogFragment) {
        ((GarreFenDialogFragment) dialog).tracker = new GarreFenTracker(singletonC.analyticsTracker());
      } else if (dialog instanceof HelpDialog) {
        ((HelpDialog) dialog).tracker = new ReferralCreditTracker(singletonC.analyticsTracker());
      } else if (dialog instanceof ManageTaltaZoDialog) {
        ((ManageTaltaZoDialog) dialog).tracker = new TaltaZoTracker(singletonC.analyticsTracker());
      } else if (dialog instanceof ShareFragment) {
        ((ShareFragment) dialog).tracker = new FreeMedsTracker(singletonC.analyticsTracker());
      } else if (dialog instanceof TransactionsDialogFragment) {
        ((TransactionsDialogFragment) dialog).navigator = activityC.ecommNavigator();
        ((TransactionsDialogFragment) dialog).tracker = new TransactionTracker(singletonC.analyticsTracker());
      } else if (dialog instanceof WalletDialogFragment) {
        ((WalletDialogFragment) dialog).tracker = new WalletTracker(singletonC.analyticsTracker());
      } else if (dialog instanceof OrderDetailDialogFragment) {
        ((OrderDetailDialogFragment) dialog).tracker = new OrderDetailTracker(singletonC.analyticsTracker());
      } else if (dialog instanceof ProfileFragment) {
        ((ProfileFragment) dialog).accountRepository = singletonC.accountService();
      } else if (dialog instanceof PaymentSelectorDialogFragment) {
        // The payment selector is bound through AddPaymentMethodHandleBinder with a new
        // PaymentTracker.
        AddPaymentMethodHandleBinder.bindHandle((PaymentSelectorDialogFragment) dialog,
            new PaymentTracker(singletonC.analyticsTracker()));
      }
    }

    @Override
    public void injectEcommMoreFragment(EcommMoreFragment fragment) {
      // A new MoreTracker and the shared account service.
      EcommMoreFragmentMembersInjector.injectTracker(fragment, new MoreTracker(singletonC.analyticsTracker()));
      EcommMoreFragmentMembersInjector.injectAccountRepository(fragment, singletonC.accountService());
    }

    @Override
    public void inject(RxConfirmationFragment fragment) {
      // A new RxConfirmationTracker per injection.
      RxConfirmationFragment_MembersInjector.injectHelper(fragment, new RxConfirmationTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void inject(com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryFragment fragment) {
      // The discount checkout's order summary, a different class from the pharmacy checkout's
      // OrderSummaryFragment above.
      com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryFragment_MembersInjector.injectHelper(fragment,
          new com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void inject(com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialogFragment fragment) {
      // A new ProfileTracker per injection.
      com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialog_MembersInjector.injectHelper(fragment,
          new com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectEcommSolviTraFragment(com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragment fragment) {
      // The activity's navigator, shared with the my-meds and pharmacy fragments.
      com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentMembersInjector.injectNavigator(fragment, activityC.ecommNavigator());
      com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentMembersInjector.injectTelehealthConsultationUseCase(fragment, new CustomTabLauncher());
      // A new CheckoutFlow over the shared cart repository and account service, as the medication
      // detail and my-meds view models also build.
      com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentMembersInjector.injectCheckoutUseCase(fragment,
          new CheckoutFlow(singletonC.cartRepository(), singletonC.accountService()));
      // Each call of solviTraTracker() gives a new tracker.
      com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraFragmentMembersInjector.injectTracker(fragment, singletonC.solviTraTracker());
    }

    @Override
    public void injectFragment(com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationFragment fragment) {
      // injectViewModelFactory receives a new CustomTabLauncher.
      OrderConfirmationFragment_MembersInjector2.injectViewModelFactory(fragment, new CustomTabLauncher());
    }

    @Override
    public void inject(AddPaymentMethodDialogFragment fragment) {
      // Bound through PaymentSelectorHandleBinder with a new PaymentTracker.
      PaymentSelectorHandleBinder.bindHandle(fragment, new PaymentTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectEcommMedicationsFragment(EcommMedicationsFragment fragment) {
      // The activity's navigator and a new tracker from jaldeRoTracker().
      EcommMedicationsFragmentMembersInjector.injectNavigator(fragment, activityC.ecommNavigator());
      EcommMedicationsFragmentMembersInjector.injectTracker(fragment, singletonC.jaldeRoTracker());
    }

    @Override
    public void injectOrderDetailsDialogFragment(OrderDetailsDialogFragment orderDetailsDialogFragment) {
      // Takes the analytics tracker directly.
      OrderDetailsDialogFragment_MembersInjector.injectTrackingUtils(orderDetailsDialogFragment,
          singletonC.analyticsTracker());
    }

    @Override
    public void injectRxLookupFragment(RxLookupFragment fragment) {
      // The onboarding steps each get a new tracker over the shared analytics tracker.
      RxLookupFragment_MembersInjector.injectTracker(fragment, new RxLookupTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectVerificationFragment(VerificationFragment fragment) {
      // Verification also gets the shared EvdeDexController.
      VerificationFragment_MembersInjector.injectTracker(fragment, new VerificationTracker(singletonC.analyticsTracker()));
      VerificationFragment_MembersInjector.injectEvdeDexController(fragment, singletonC.evdeDexController);
    }

    @Override
    public void injectInsuranceCheckFragment(InsuranceCheckFragment fragment) {
      InsuranceCheckFragment_MembersInjector.injectTracker(fragment, new InsuranceCheckTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectSignInFragment(SignInFragment fragment) {
      // Sign-in and authentication get separate AuthenticationTracker instances and the same
      // EvdeDexController.
      SignInFragment_MembersInjector.injectTracker(fragment, new AuthenticationTracker(singletonC.analyticsTracker()));
      SignInFragment_MembersInjector.injectEvdeDexController(fragment, singletonC.evdeDexController);
    }

    @Override
    public void injectAuthenticationFragment(AuthenticationFragment fragment) {
      AuthenticationFragment_MembersInjector.injectTracker(fragment, new AuthenticationTracker(singletonC.analyticsTracker()));
      AuthenticationFragment_MembersInjector.injectEvdeDexController(fragment, singletonC.evdeDexController);
    }

    @Override
    public void injectHipaaFormFragment(HipaaFormFragment fragment) {
      // A new HipaaEventsTracker per injection.
      HipaaFormFragment_MembersInjector.injectTracker(fragment, new HipaaEventsTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectFragment(LoginFragment fragment) {
      // Login and reset-password fragments each get a new AuthViewModelFactory.
      LoginFragmentMembersInjector.injectViewModelFactory(fragment, new AuthViewModelFactory(singletonC.analyticsTracker()));
    }

    @Override
    public void injectFragment(ResetPasswordFragment fragment) {
      ResetPasswordFragmentMembersInjector.injectViewModelFactory(fragment, new AuthViewModelFactory(singletonC.analyticsTracker()));
    }

    // Built per call from the shared account service and the retained component's authentication
    // navigator, so the four account-creation pages of one activity drive one navigator.
    private AccountViewModelFactory accountViewModelFactory() {
      return new AccountViewModelFactory(singletonC.accountService(), activityC.activityRetainedC.authenticationNavigator);
    }

    @Override
    public void inject(AccountCreateFragment fragment) {
      // Each page gets its own factory, but all of them share the same navigator.
      AccountCreateFragmentMembersInjector.injectFactory(fragment, accountViewModelFactory());
    }

    @Override
    public void inject(AccountNameFragment fragment) {
      AccountNameFragmentMembersInjector.injectFactory(fragment, accountViewModelFactory());
    }

    @Override
    public void injectFragment(AccountGenderDobFragment fragment) {
      AccountGenderDobFragmentMembersInjector.injectViewModelFactory(fragment, accountViewModelFactory());
    }

    @Override
    public void inject(AccountPhoneZipFragment fragment) {
      AccountPhoneZipFragmentMembersInjector.injectFactory(fragment, accountViewModelFactory());
    }

    /** The MFA screens' mfaSettings field is never read; only the chat controller is handed in. */
    @Override
    public void injectFragment(MfaMethodFragment fragment) {
      // Both MFA fragments get the shared EvdeDexController.
      MfaMethodFragmentMembersInjector.injectEvdeDexController(fragment, singletonC.evdeDexController);
    }

    @Override
    public void injectFragment(MfaConfirmationFragment fragment) {
      MfaConfirmationFragmentMembersInjector.injectEvdeDexController(fragment, singletonC.evdeDexController);
    }

    @Override
    public void inject(AddressCaptureDialogFragment fragment) {
      // Both address dialogs get a new AddressTracker; the confirmation dialog goes through
      // PatientProfileDialogMembersInjector.
      AddressCaptureDialogFragmentMembersInjector.injectFactory(fragment, new AddressTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void inject(AddressConfirmationDialogFragment fragment) {
      PatientProfileDialogMembersInjector.injectFactory(fragment, new AddressTracker(singletonC.analyticsTracker()));
    }

    /** The change-password dialog has no injected fields. */
    @Override
    public void injectChangePassword(ChangePasswordDialogFragment fragment) {}

    /** The checkout's order-options step has no injected fields. */
    @Override
    public void injectFragment(MiraLorFragment fragment) {}

    @Override
    public void injectEcommPharmacyFragment(EcommPharmacyFragment fragment) {
      // The activity's navigator and a new PharmacyTracker.
      EcommPharmacyFragment_MembersInjector.injectNavigator(fragment, activityC.ecommNavigator());
      EcommPharmacyFragment_MembersInjector.injectPharmacyTracker(fragment, new PharmacyTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void inject(PatientInstructionsFragment fragment) {
      // injectViewModel receives the activity's navigator.
      PatientInstructionsMembersInjector.injectViewModel(fragment, activityC.ecommNavigator());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments use their activity's factory, so a fragment's view models share the activity's
      // retained flows and stores.
      return activityC.getHiltInternalFactoryFactory();
    }
  }

  /** The keys (view-model class names) of the view models that the view-model component builds. */
  static Set<String> viewModelKeys() {
    // A new HashSet per call, in which duplicate names collapse. Hilt's factory builds from
    // getHiltViewModelMap only the view models whose class name is in this set and leaves the
    // others to the default factory, so a view model added to the map must also be added here.
    Set<String> keys = new HashSet<>();
    // Some keys come from key-provider methods and others from class names; either way, the string
    // must equal the key used in getHiltViewModelMap.
    keys.add(SearchViewModelKeyProvider.viewModelKey());
    keys.add(MdvViewModel.class.getName());
    keys.add(MedInfoViewModel.class.getName());
    keys.add(GarreFenViewModel.class.getName());
    keys.add(ContactUsViewModel.class.getName());
    keys.add(ReferralCreditViewModel.class.getName());
    keys.add(ManageTaltaZoViewModel.class.getName());
    keys.add(ShareViewModel.class.getName());
    keys.add(EcommMedicationsViewModel.class.getName());
    keys.add(CheckoutViewModel.class.getName());
    keys.add(MiraLorViewModel.class.getName());
    keys.add(EcommPharmacyViewModelKeyProvider.viewModelKey());
    keys.add(SetLocationViewModel.class.getName());
    keys.add(StartViewModelKeyProvider.getKey());
    keys.add(ReverieStartViewModelKey.getViewModelKey());
    keys.add(LoginViewModelClassName.viewModelName());
    keys.add(ForgotPasswordViewModel.class.getName());
    keys.add(AuthenticationViewModelKey.viewModelClassName());
    // The pharmacy experience's keys come from each view model's *_HiltModules.KeyModule.
    keys.add(MainReverieViewModel_HiltModules.KeyModule.provide());
    keys.add(OnboardingViewModel_HiltModules.KeyModule.provide());
    keys.add(ReverieSplashViewModel_HiltModules.KeyModule.provide());
    keys.add(InsuranceInfoViewModel_HiltModules.KeyModule.provide());
    keys.add(ReverieSupportViewModel_HiltModules.KeyModule.provide());
    keys.add(ReverieJaldeRoViewModel_HiltModules.KeyModule.provide());
    keys.add(CartViewViewModel_HiltModules.KeyModule.provide());
    keys.add(SolviTraViewModel_HiltModules.KeyModule.provide());
    keys.add(TransactionsViewModel_HiltModules.KeyModule.provide());
    keys.add(SwitchExperienceViewModel_HiltModules.KeyModule.provide());
    keys.add(RxCheckViewModel_HiltModules.KeyModule.provide());
    keys.add(RxLookupViewModel_HiltModules.KeyModule.provide());
    keys.add(RxErrorViewModel_HiltModules.KeyModule.provide());
    keys.add(VerificationViewModel_HiltModules.KeyModule.provide());
    keys.add(VerificationBypassViewModel_HiltModules.KeyModule.provide());
    keys.add(InsuranceCheckViewModel_HiltModules.KeyModule.provide());
    keys.add(AuthenticationViewModel_HiltModules.KeyModule.provide());
    keys.add(SignInViewModel_HiltModules.KeyModule.provide());
    keys.add(HipaaFormViewModel_HiltModules.KeyModule.provide());
    keys.add(ResetPasswordViewModelClassName.viewModelName());
    keys.add(MfaMethodViewModelName.getViewModelClassName());
    keys.add(MfaConfirmationViewModelName.getViewModelClassName());
    keys.add(AddressCaptureViewModelKey.viewModelClassName());
    keys.add(ChangePasswordViewModelKeyProvider.provideKey());
    keys.add(UpdateProfileViewModelNameProvider.resolveClassName());
    keys.add(MoreViewModel_HiltModules.KeyModule.provide());
    keys.add(ViewModelClassNameProvider.getClassName());
    keys.add(ReverieCheckoutViewModel_HiltModules.KeyModule.provide());
    keys.add(MedicalFormViewModel_HiltModules.KeyModule.provide());
    keys.add(DeliveryAddressViewModel_HiltModules.KeyModule.provide());
    keys.add(FulfillmentOptionsViewModel_HiltModules.KeyModule.provide());
    keys.add(SurveyViewModel_HiltModules.KeyModule.provide());
    keys.add(OrderConfirmationViewModel_HiltModules.KeyModule.provide());
    keys.add(PaymentSelectorViewModelKey.getKey());
    keys.add(AddPaymentMethodViewModelKey.getKey());
    keys.add(OrderDetailViewModel.class.getName());
    keys.add(EcommMoreViewModelKeyProvider.getEcommMoreViewModelKey());
    keys.add(PharmacistInstructionsViewModel.class.getName());
    // The discount TransactionsViewModel, a different class from the pharmacy one whose key is
    // added above.
    keys.add(com.lanrono.blinkandroid.ecomm.transactions.TransactionsViewModel.class.getName());
    keys.add(WalletViewModel.class.getName());
    keys.add(RxConfirmationViewModelKeyProvider.viewModelKey());
    keys.add(com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryViewModelKeyProvider.viewModelKey());
    keys.add(com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileViewModelKeyProvider.viewModelKey());
    keys.add(com.lanrono.blinkandroid.ecomm.checkout.walkthrough.BlinkCardPageViewModelKey.viewModelKey());
    keys.add(com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraViewModelKeyProvider.getEcommSolviTraViewModelKey());
    keys.add(OrderConfirmationViewModelProviderKey.provide());
    keys.add(OrderSummaryViewModel_HiltModules.KeyModule.provide());
    // The auto-refill flow's keys; the discount ManageTaltaZoViewModel above is a different class.
    keys.add(TaltaZoViewModel_HiltModules.KeyModule.provide());
    keys.add(ChangeRefillDateViewModel_HiltModules.KeyModule.provide());
    keys.add(ConfirmProcessNowViewModel_HiltModules.KeyModule.provide());
    keys.add(SubmitDateChangeViewModel_HiltModules.KeyModule.provide());
    keys.add(ManageTaltaZoViewModel_HiltModules.KeyModule.provide());
    keys.add(app.ui.coupon.CouponViewModelKeyProvider.provideKey());
    // The set is fresh on each call, so callers may keep it.
    return keys;
  }

  /**
   * Made anew by each getHiltInternalFactoryFactory call and tied to that activity's retained
   * component.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonC singletonC;
    private final ActivityRetainedC activityRetainedC;
    private SavedStateHandle savedStateHandle;

    ViewModelCBuilder(SingletonC singletonC, ActivityRetainedC activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // The Hilt runtime passes the handle before build; checkNotNull rejects null.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Throws IllegalStateException when no handle was passed.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelC(singletonC, activityRetainedC, savedStateHandle);
    }
  }

  /** One per view model: builds the view model asked for by its class name. */
  private static final class ViewModelC extends StartViewModelBase {
    /** Maps the prescription service's records to the pharmacy screens' rows and details. */
    private static PrescriptionMapper prescriptionMapper() {
      // Static and not cached: each caller gets a new mapper with its own CopyMapper and
      // DateParser.
      return new PrescriptionMapper(new CopyMapper(), new DateParser());
    }

    /**
     * The retained component supplies the flows, navigators and stores shared by one activity's
     * view models.
     */
    private final SingletonC singletonC;
    private final ActivityRetainedC activityRetainedC;
    private final SavedStateHandle savedStateHandle;

    ViewModelC(SingletonC singletonC, ActivityRetainedC activityRetainedC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.savedStateHandle = savedStateHandle;
    }

    private OrderRepositoryImpl orderRepository() {
      // Not cached: OrderDetailViewModel and the discount TransactionsViewModel each get their own
      // repository over the shared OrderApi.
      return new OrderRepositoryImpl(singletonC.orderApi(), new ProviderConverter(new V2NetworkAddressConverter()),
          new OrderConverter(new DateParser()));
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // A new map per call. Its values are lambdas, so a view model and its unshared dependencies
      // are built only when its key is asked for. The locals taken below are read once while the
      // map is built.
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      // A new search view model with its own banner factory and insurance use case, over a new
      // MdvRepository.
      map.put(SearchViewModelKeyProvider.viewModelKey(), () -> new SearchViewModel(singletonC.medicationsManager(),
          new PromoBannerFactory(singletonC.accountService(), new DrugSelectionChecker()),
          new InsuranceLocationUseCase(singletonC.mdvRepository(), singletonC.accountService(), singletonC.locationProvider())));
      // mdvDetails() gives the view model its own MedDetailsUseCase, while every drugSelector()
      // call returns the one shared selector. Several parts get separate MdvRepository instances.
      map.put(MdvViewModel.class.getName(), () -> new MdvViewModel(singletonC.accountService(), singletonC.mdvDetails(),
          new GenericNameMapper(), new MedicationPinUseCase(singletonC.mdvRepository(), singletonC.drugSelector()),
          new MdvDataStoreHolder(singletonC.accountService(), singletonC.drugSelector()),
          new CheckoutFlow(singletonC.cartRepository(), singletonC.accountService()), singletonC.drugSelector(),
          new ZipCodeResolver(singletonC.mdvRepository(), singletonC.locationProvider()),
          new UpdateChecker(singletonC.accountService()), singletonC.mdvAnalytics()));
      // A new MdvRepository for the medication info view model.
      map.put(MedInfoViewModel.class.getName(), () -> new MedInfoViewModel(singletonC.mdvRepository()));
      // A new coupon repository for each coupon view model.
      map.put(app.ui.coupon.CouponViewModelKeyProvider.provideKey(), () -> new com.lanrono.blinkandroid.ecomm.coupon.CouponViewModel(
          singletonC.couponRepository()));
      // Both payment view models get a new payment method service; the add view model also takes
      // the application and the shared checkoutState.
      map.put(PaymentSelectorViewModelKey.getKey(),
          () -> new PaymentSelectorViewModel(singletonC.paymentMethodService(), singletonC.prescriptionApi()));
      map.put(AddPaymentMethodViewModelKey.getKey(), () -> new AddPaymentMethodViewModel(singletonC.application,
          singletonC.paymentMethodService(), singletonC.checkoutState));
      // Shares the activity's CheckoutNavigationFlow with CheckoutViewModel, MiraLorViewModel and
      // RxConfirmationViewModel, so the discount checkout's steps move one flow.
      map.put(com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryViewModelKeyProvider.viewModelKey(), () -> new com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryViewModel(
          singletonC.application, singletonC.cartRepository(), singletonC.accountService(), singletonC.paymentMethodService(),
          activityRetainedC.checkoutNavigationFlow, new com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryTracker(singletonC.analyticsTracker())));
      // The walkthrough's card page takes only the account service.
      map.put(com.lanrono.blinkandroid.ecomm.checkout.walkthrough.BlinkCardPageViewModelKey.viewModelKey(),
          () -> new com.lanrono.blinkandroid.ecomm.checkout.walkthrough.BlinkCardPageViewModel(singletonC.accountService()));
      map.put(com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileViewModelKeyProvider.viewModelKey(),
          () -> new com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileViewModel(singletonC.cartRepository(),
              singletonC.accountService()));
      // CanCancelOrder is created twice: once directly and once inside CanEditAddress.
      map.put(com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraViewModelKeyProvider.getEcommSolviTraViewModelKey(),
          () -> new com.lanrono.blinkandroid.ecomm.med_details.EcommSolviTraViewModel(new app.solvitra.SolviTraPresenter(
              singletonC.accountService(), singletonC.medicationsManager(), new app.solvitra.MedicationDisplayMapper(new MedItemMapper()),
              new app.solvitra.MedPriceOptionsMapper(), new app.solvitra.CanCancelOrder(),
              new app.solvitra.CanEditAddress(new app.solvitra.CanCancelOrder()), new TaltaZoMapper(), singletonC.solviTraTracker()),
              new app.solvitra.MedicationLoader(singletonC.medicationsManager()), singletonC.medicationsManager()));
      // Shares the cart repository and medications manager singletons with the rest of the
      // discount checkout.
      map.put(RxConfirmationViewModelKeyProvider.viewModelKey(), () -> new RxConfirmationViewModel(singletonC.cartRepository(),
          singletonC.medicationsManager(), activityRetainedC.checkoutNavigationFlow));
      // A new confirmation tracker per view model.
      map.put(OrderConfirmationViewModelProviderKey.provide(),
          () -> new com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationViewModel(singletonC.cartRepository(),
              new com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation.OrderConfirmationTracker(singletonC.analyticsTracker())));
      // The account service goes in three times: inside each provider and directly.
      map.put(EcommMoreViewModelKeyProvider.getEcommMoreViewModelKey(), () -> new EcommMoreViewModel(
          new AccountObservableProvider(singletonC.accountService()), new MoreMenuProvider(singletonC.accountService()),
          singletonC.accountService()));
      map.put(PharmacistInstructionsViewModel.class.getName(),
          () -> new PharmacistInstructionsViewModel(singletonC.accountService()));
      map.put(OrderDetailViewModel.class.getName(), () -> new OrderDetailViewModel(orderRepository()));
      map.put(com.lanrono.blinkandroid.ecomm.transactions.TransactionsViewModel.class.getName(),
          () -> new com.lanrono.blinkandroid.ecomm.transactions.TransactionsViewModel(orderRepository()));
      map.put(WalletViewModel.class.getName(), () -> new WalletViewModel(singletonC.accountService()));
      // Shares the medication detail's selector and location provider.
      map.put(GarreFenViewModel.class.getName(), () -> new GarreFenViewModel(singletonC.mdvRepository(),
          singletonC.accountService(), singletonC.drugSelector(), singletonC.locationProvider()));
      map.put(ContactUsViewModel.class.getName(), () -> new ContactUsViewModel(singletonC.accountService()));
      map.put(ReferralCreditViewModel.class.getName(), () -> new ReferralCreditViewModel(singletonC.accountService()));
      map.put(ManageTaltaZoViewModel.class.getName(), () -> new ManageTaltaZoViewModel(singletonC.medicationsManager()));
      map.put(ShareViewModel.class.getName(), () -> new ShareViewModel(singletonC.accountService()));
      map.put(EcommPharmacyViewModelKeyProvider.viewModelKey(),
          () -> new EcommPharmacyViewModel(singletonC.accountService(), singletonC.medicationsManager()));
      // Also takes the graph's eventBus, the same one the call adapter factory holds.
      map.put(CheckoutViewModel.class.getName(), () -> new CheckoutViewModel(activityRetainedC.checkoutNavigationFlow,
          singletonC.cartRepository(), singletonC.accountService(), new CheckoutTracker(singletonC.analyticsTracker()),
          singletonC.eventBus));
      // MiraLorBuilder and the view model share the one cart repository.
      map.put(MiraLorViewModel.class.getName(), () -> new MiraLorViewModel(new MiraLorBuilder(singletonC.cartRepository()),
          singletonC.cartRepository(), activityRetainedC.checkoutNavigationFlow));
      map.put(EcommMedicationsViewModel.class.getName(), () -> {
        // One list view model goes both to MedCartRemover and to the screen's view model, so the
        // remover and the view model work on the same object.
        MedicationListViewModel cart = new MedicationListViewModel(new AddedProductEvents(singletonC.analyticsTracker()));
        return new EcommMedicationsViewModel(
            new JaldeRoInteractor(singletonC.accountService(), singletonC.medicationsManager(), new MedItemMapper(),
                new TaltaZoMapper(), new PharmacyInfoProvider(), singletonC.jaldeRoTracker()),
            new MedCartRemover(cart, singletonC.medicationsManager()), cart,
            new CheckoutFlow(singletonC.cartRepository(), singletonC.accountService()),
            new MedicationPinUseCase(singletonC.mdvRepository(), singletonC.drugSelector()),
            singletonC.jaldeRoTracker(), singletonC.accountService());
      });
      // A new MedDetailsUseCase from mdvDetails(), separate from the one MdvViewModel gets.
      map.put(SetLocationViewModel.class.getName(), () -> new SetLocationViewModel(singletonC.mdvDetails(),
          new ZipCodeResolver(singletonC.mdvRepository(), singletonC.locationProvider())));
      // The start screen's view model only needs an update checker over the account service.
      map.put(StartViewModelKeyProvider.getKey(),
          () -> new StartViewModel(new UpdateChecker(singletonC.accountService())));
      // Called while the map is built, not when a view model is asked for, so building the map
      // already brings up the account service, Retrofit, the database and the preferences.
      AccountService accounts = singletonC.accountService();
      // The retained component's navigator, shared by the login, authentication and MFA method
      // view models of one activity.
      AuthenticationNavigator navigator = activityRetainedC.authenticationNavigator;
      // The deep-link resolver and the update checker share the one account service.
      map.put(ReverieStartViewModelKey.getViewModelKey(),
          () -> new ReverieStartViewModel(accounts,
              new DeepLinkResolver(accounts, singletonC.medicationsManager(), new ReverieUserLinkUseCase(accounts)),
              new UpdateChecker(accounts), singletonC.loginDataStore(),
              new AuthViewModelFactory(singletonC.analyticsTracker())));
      map.put(LoginViewModelClassName.viewModelName(),
          () -> new LoginViewModel(accounts, singletonC.loginDataStore(), navigator,
              new AuthViewModelFactory(singletonC.analyticsTracker())));
      map.put(ForgotPasswordViewModel.class.getName(), () -> new ForgotPasswordViewModel(accounts));
      // The shared authentication screen's view model, not the onboarding AuthenticationViewModel
      // whose key comes from its KeyModule below.
      map.put(AuthenticationViewModelKey.viewModelClassName(),
          () -> new AuthenticationViewModel(accounts, singletonC.loginDataStore(), singletonC.eventBus, navigator));
      // Takes the shared prescription repository, eventBus and EvdeDexController.
      map.put(MainReverieViewModel_HiltModules.KeyModule.provide(),
          () -> MainReverieViewModel_Factory.newInstance(singletonC.prescriptionApi(), accounts, singletonC.eventBus,
              new UpdateChecker(accounts), singletonC.evdeDexController));
      // The retained onboarding flow that the onboarding pages' view models also take.
      map.put(OnboardingViewModel_HiltModules.KeyModule.provide(),
          () -> OnboardingViewModel_Factory.newInstance(activityRetainedC.onboardingNavigationFlow, accounts));
      map.put(ReverieSplashViewModel_HiltModules.KeyModule.provide(),
          () -> ReverieSplashViewModel_Factory.newInstance(singletonC.prescriptionApi(), accounts));
      map.put(InsuranceInfoViewModel_HiltModules.KeyModule.provide(),
          () -> InsuranceInfoViewModel_Factory.newInstance(singletonC.prescriptionApi(), accounts));
      map.put(ReverieSupportViewModel_HiltModules.KeyModule.provide(),
          () -> ReverieSupportViewModel_Factory.newInstance(accounts));
      // Both the system-messages use case and the view model take the shared cartManager; the use
      // case is new per view model.
      map.put(ReverieJaldeRoViewModel_HiltModules.KeyModule.provide(),
          () -> ReverieJaldeRoViewModel_Factory.newInstance(singletonC.prescriptionApi(), accounts, prescriptionMapper(),
              ReverieSystemMessagesUseCase_Factory.newInstance(singletonC.prescriptionApi(), singletonC.cartManager),
              singletonC.checkoutState, singletonC.cartManager,
              ReverieJaldeRoTracker_Factory.newInstance(singletonC.analyticsTracker()), singletonC.analyticsTracker()));
      // A new ReverieCheckoutPricesUseCase over checkoutState, a different instance from the
      // retained one that the order summary and confirmation share.
      map.put(CartViewViewModel_HiltModules.KeyModule.provide(),
          () -> CartViewViewModel_Factory.newInstance(new ReverieCheckoutPricesUseCase(singletonC.checkoutState),
              singletonC.prescriptionApi(), accounts, singletonC.checkoutState, singletonC.cartManager));
      map.put(SolviTraViewModel_HiltModules.KeyModule.provide(),
          () -> SolviTraViewModel_Factory.newInstance(accounts, singletonC.prescriptionApi(), singletonC.cartManager,
              prescriptionMapper(), SolviTraTracker_Factory.newInstance(singletonC.analyticsTracker()),
              singletonC.analyticsTracker(), singletonC.checkoutState,
              ReverieSystemMessagesUseCase_Factory.newInstance(singletonC.prescriptionApi(), singletonC.cartManager)));
      map.put(TransactionsViewModel_HiltModules.KeyModule.provide(),
          () -> TransactionsViewModel_Factory.newInstance(singletonC.prescriptionApi()));
      map.put(SwitchExperienceViewModel_HiltModules.KeyModule.provide(),
          () -> SwitchExperienceViewModel_Factory.newInstance(accounts));
      // Read once from the retained component: all onboarding step view models of one activity
      // share this flow.
      OnboardingNavigationFlow flow = activityRetainedC.onboardingNavigationFlow;
      // The same tracker the SingletonC field holds.
      AnalyticsTracker tracker = singletonC.analyticsTracker();
      map.put(RxCheckViewModel_HiltModules.KeyModule.provide(),
          () -> RxCheckViewModel_Factory.newInstance(flow, new RxCheckTracker(tracker)));
      map.put(RxLookupViewModel_HiltModules.KeyModule.provide(),
          () -> RxLookupViewModel_Factory.newInstance(flow, new DateParser(), singletonC.prescriptionApi(), new RxLookupTracker(tracker)));
      map.put(RxErrorViewModel_HiltModules.KeyModule.provide(), () -> RxErrorViewModel_Factory.newInstance(accounts));
      map.put(VerificationViewModel_HiltModules.KeyModule.provide(),
          () -> VerificationViewModel_Factory.newInstance(flow, singletonC.prescriptionApi(), new VerificationTracker(tracker)));
      map.put(VerificationBypassViewModel_HiltModules.KeyModule.provide(), () -> VerificationBypassViewModel_Factory.newInstance(flow));
      map.put(InsuranceCheckViewModel_HiltModules.KeyModule.provide(),
          () -> InsuranceCheckViewModel_Factory.newInstance(flow, singletonC.prescriptionApi()));
      // The onboarding authentication step also takes the shared cartManager and prescription
      // repository.
      map.put(AuthenticationViewModel_HiltModules.KeyModule.provide(),
          () -> AuthenticationViewModel_Factory.newInstance(flow, accounts, new AuthenticationTracker(tracker),
              singletonC.prescriptionApi(), singletonC.cartManager));
      map.put(SignInViewModel_HiltModules.KeyModule.provide(),
          () -> SignInViewModel_Factory.newInstance(accounts, flow, new AuthenticationTracker(tracker), singletonC.loginDataStore()));
      map.put(HipaaFormViewModel_HiltModules.KeyModule.provide(), () -> HipaaFormViewModel_Factory.newInstance(singletonC.prescriptionApi()));
      map.put(ResetPasswordViewModelClassName.viewModelName(), () -> new ResetPasswordViewModel(accounts));
      // Shares the LoginDataStore and the retained navigator with the login view model.
      map.put(MfaMethodViewModelName.getViewModelClassName(), () -> new MfaMethodViewModel(singletonC.loginDataStore(), navigator));
      // A new MfaTracker per view model; ActivityRetainedC gives the navigator its own one.
      map.put(MfaConfirmationViewModelName.getViewModelClassName(),
          () -> new MfaConfirmationViewModel(accounts, singletonC.loginDataStore(), new MfaTracker(tracker), new AuthViewModelFactory(tracker)));
      map.put(AddressCaptureViewModelKey.viewModelClassName(),
          () -> new AddressCaptureViewModel(accounts, singletonC.medicationsManager()));
      map.put(ChangePasswordViewModelKeyProvider.provideKey(), () -> new ChangePasswordViewModel(accounts));
      map.put(UpdateProfileViewModelNameProvider.resolveClassName(),
          () -> new UpdateProfileViewModel(accounts, singletonC.prescriptionApi()));
      map.put(MoreViewModel_HiltModules.KeyModule.provide(), () -> MoreViewModel_Factory.newInstance(accounts));
      map.put(ViewModelClassNameProvider.getClassName(), () -> new PatientInstructionsViewModel(accounts));
      // The application-wide checkout state, the same object the retained flow wraps.
      CheckoutState checkout = singletonC.checkoutState;
      // This activity's checkout flow, shared by the checkout activity's view model and its step
      // view models.
      ReverieCheckoutNavigationFlow checkoutFlow = activityRetainedC.reverieCheckoutNavigationFlow;
      map.put(ReverieCheckoutViewModel_HiltModules.KeyModule.provide(),
          () -> ReverieCheckoutViewModel_Factory.newInstance(checkoutFlow, singletonC.eventBus, new UpdateChecker(accounts)));
      map.put(MedicalFormViewModel_HiltModules.KeyModule.provide(),
          () -> MedicalFormViewModel_Factory.newInstance(singletonC.prescriptionApi(), checkoutFlow));
      map.put(DeliveryAddressViewModel_HiltModules.KeyModule.provide(),
          () -> DeliveryAddressViewModel_Factory.newInstance(accounts, checkout, checkoutFlow));
      map.put(FulfillmentOptionsViewModel_HiltModules.KeyModule.provide(),
          () -> FulfillmentOptionsViewModel_Factory.newInstance(checkout, singletonC.prescriptionApi(), checkoutFlow,
              FulfillmentOptionsTracker_Factory.newInstance(tracker)));
      map.put(SurveyViewModel_HiltModules.KeyModule.provide(),
          () -> SurveyViewModel_Factory.newInstance(singletonC.prescriptionApi(), checkout, checkoutFlow,
              SurveyTracker_Factory.newInstance(tracker)));
      // The confirmation and the order summary take the same retained prices use case, so the
      // confirmation reads the object the summary used.
      map.put(OrderConfirmationViewModel_HiltModules.KeyModule.provide(),
          () -> OrderConfirmationViewModel_Factory.newInstance(checkout, singletonC.cartManager,
              activityRetainedC.reverieCheckoutPricesUseCase));
      // The summary also takes a new payment method service and the plain analytics tracker
      // alongside its own tracker.
      map.put(OrderSummaryViewModel_HiltModules.KeyModule.provide(),
          () -> OrderSummaryViewModel_Factory.newInstance(singletonC.application, singletonC.prescriptionApi(), checkout,
              checkoutFlow, activityRetainedC.reverieCheckoutPricesUseCase, OrderSummaryTracker_Factory.newInstance(tracker),
              singletonC.paymentMethodService(), tracker, accounts));
      // The auto-refill pages of one activity share this controller and store.
      TaltaZoNavigationController taltaZoFlow = activityRetainedC.taltaZoNavigationController;
      TaltaZoDataStore taltaZoStore = activityRetainedC.taltaZoDataStore;
      map.put(TaltaZoViewModel_HiltModules.KeyModule.provide(), () -> TaltaZoViewModel_Factory.newInstance(taltaZoStore, taltaZoFlow));
      map.put(ChangeRefillDateViewModel_HiltModules.KeyModule.provide(),
          () -> ChangeRefillDateViewModel_Factory.newInstance(taltaZoFlow, taltaZoStore, new DateParser()));
      map.put(ConfirmProcessNowViewModel_HiltModules.KeyModule.provide(),
          () -> ConfirmProcessNowViewModel_Factory.newInstance(taltaZoFlow, taltaZoStore, new DateParser()));
      map.put(SubmitDateChangeViewModel_HiltModules.KeyModule.provide(),
          () -> SubmitDateChangeViewModel_Factory.newInstance(taltaZoStore, singletonC.prescriptionApi(), taltaZoFlow));
      // Also takes a new payment method service and the shared prescription repository.
      map.put(ManageTaltaZoViewModel_HiltModules.KeyModule.provide(),
          () -> ManageTaltaZoViewModel_Factory.newInstance(taltaZoFlow, taltaZoStore, accounts,
              singletonC.paymentMethodService(), singletonC.prescriptionApi(), new DateParser()));
      // A caller gets a new map and new lambdas each time; the objects they capture are the shared
      // ones read above.
      return map;
    }
  }
}

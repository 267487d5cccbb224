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
import app.di2.AppModule;
import app.events.EventBus;
import app.medications2.MedicationsManager;
import app.medications2.MedicationsManagerImpl;
import app.network.config.BlinkHeaderInterceptor;
import app.network.config.ErrorResponseInterceptor;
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
import com.lanrono.blinkandroid.ui.info.PharmacyActivityComponent;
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

/**
 * The root component that BlinkBaseApplication builds, written by hand in the form Dagger would
 * generate it: one application-wide graph (the network stack, the databases and the repositories,
 * each built once through the modules app.di.NetworkModule and app.di2.AppModule and the services'
 * constructors), the activity-retained, activity, fragment and view-model components that the
 * Hilt runtime asks for, and the injections of the app's classes through their *_MembersInjector
 * classes. Each part adds the injections of its classes here as they come into the build.
 */
public final class DaggerAppComponents {
  private DaggerAppComponents() {
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public BlinkApplicationComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonC(applicationContextModule);
    }
  }

  /** The application-wide graph. */
  private static final class SingletonC extends BlinkApplicationComponentBase {
    private final Application application;
    private final NetworkModule networkModule = new NetworkModule();
    private final AppModule appModule = new AppModule();
    private final ApiServiceFactory apiServiceFactory = new ApiServiceFactory();

    private final EventBus eventBus = new EventBus();
    private final SessionCookieManager sessionCookieManager = new SessionCookieManager();
    private final AuthSessionStore authSessionStore = new AuthSessionStore(sessionCookieManager);
    private final AnalyticsTracker analyticsTracker = new LoggingAnalyticsTracker();
    private final EvdeDexController evdeDexController = new EvdeDexController();
    private volatile Retrofit retrofit;
    private volatile BlinkDatabase database;
    private volatile PreferenceStore preferenceStore;
    private volatile ConsumerRepository consumerRepository;
    private volatile AccountService accountService;
    private volatile PrescriptionApi prescriptionApi;
    private volatile MedicationsManager medicationsManager;

    private SingletonC(ApplicationContextModule applicationContextModule) {
      this.application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    Context context() {
      return application;
    }

    synchronized Retrofit retrofit() {
      if (retrofit == null) {
        Moshi moshi = HttpLoggerProvider.provideLogger(networkModule);
        SingleCookieJar cookieJar = MapsConfigProvider.provideMapsConfig(networkModule, sessionCookieManager);
        OkHttpClient client = HttpClientProvider.provideHttpClient(networkModule,
            new BlinkHeaderInterceptor(application, authSessionStore),
            new ErrorResponseInterceptor(application), cookieJar);
        CallAdapter.Factory callAdapterFactory = CallAdapterProvider.provideCallAdapterFactory(networkModule, eventBus);
        retrofit = RetrofitProvider.provideRetrofit(networkModule, client, moshi, callAdapterFactory);
      }
      return retrofit;
    }

    synchronized BlinkDatabase database() {
      if (database == null) {
        database = appModule.provideDatabase(application);
      }
      return database;
    }

    synchronized PreferenceStore preferenceStore() {
      if (preferenceStore == null) {
        preferenceStore = appModule.provideSharedPreferences(application);
      }
      return preferenceStore;
    }

    synchronized ConsumerRepository consumerRepository() {
      if (consumerRepository == null) {
        consumerRepository = appModule.provideRepository(database(), preferenceStore());
      }
      return consumerRepository;
    }

    AnalyticsTracker analyticsTracker() {
      return analyticsTracker;
    }

    AccountApi accountApi() {
      return AuthServiceProvider.provideAuthService(apiServiceFactory, retrofit());
    }

    OrderApi orderApi() {
      return StoreServiceProvider.provideStoreService(apiServiceFactory, retrofit());
    }

    ReverieApi reverieApi() {
      return ProfileServiceProvider.provideProfileService(apiServiceFactory, retrofit());
    }

    synchronized AccountService accountService() {
      if (accountService == null) {
        LocalDateTimeConverter dates = new LocalDateTimeConverter();
        accountService = new AccountRepositoryImpl(accountApi(), consumerRepository(), authSessionStore,
            new UserResponseMapper(dates, new NetworkPharmacyConverter(new V2NetworkAddressConverter(), new PharmacyLogoConverter())),
            new UserAccountMapper(dates), new AddressMapper(), new CheckoutDataStore(), new SelectionInvalidator(),
            new MedicalConditionMapper(), new AllergyMapper(), new WalletBalanceMapper(), analyticsTracker,
            new AccountEvents(analyticsTracker));
      }
      return accountService;
    }

    synchronized PrescriptionApi prescriptionApi() {
      if (prescriptionApi == null) {
        prescriptionApi = new ReverieRepositoryImpl(accountService(), new CartManager(), reverieApi(),
            new CheckoutState(), new AccountPaymentMethodService(accountApi(), new PaymentMethodConverter()),
            orderApi(), new SurveyConverter());
      }
      return prescriptionApi;
    }

    synchronized MedicationsManager medicationsManager() {
      if (medicationsManager == null) {
        DateParser dates = new DateParser();
        medicationsManager = new MedicationsManagerImpl(accountService(),
            PaymentServiceProvider.providePaymentService(apiServiceFactory, retrofit()), orderApi(),
            appModule.provideSessionRepository(database(), preferenceStore()),
            new MedicationListConverter(consumerRepository(), dates, new UserMessageConverter(),
                new DeliveryInfoMapper(), new PriceConverter(), new ScheduleConverter(dates)));
      }
      return medicationsManager;
    }

    @Override
    public void inject(BlinkApplication blinkApplication) {
      BlinkApplicationMembersInjector.injectTrackingUtils(blinkApplication, analyticsTracker());
      BlinkApplicationMembersInjector.injectAccountRepository(blinkApplication, accountService());
      BlinkApplicationMembersInjector.injectMedicationRepository(blinkApplication, medicationsManager());
      BlinkApplicationMembersInjector.injectReverieRepository(blinkApplication, prescriptionApi());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return () -> new ActivityRetainedC(this);
    }
  }

  /** Lives as long as an activity across configuration changes. */
  private static final class ActivityRetainedC extends BlinkComponentBase {
    private final SingletonC singletonC;
    private final ActivityRetainedLifecycle lifecycle = newLifecycle();

    ActivityRetainedC(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    private static ActivityRetainedLifecycle newLifecycle() {
      Object lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
      return (ActivityRetainedLifecycle) lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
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
  private static final class ActivityC
      implements ActivityComponent,
          StartActivityInjector,
          TaltaZoActivity_GeneratedInjector,
          TransactionsActivity_GeneratedInjector,
          UiBaseActivityInjector,
          PharmacyActivityComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          GeneratedComponent {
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
      StartActivityMembersInjector.injectFactory(main, new StartTracker(singletonC.analyticsTracker()));
    }

    /** The ui/ screens' base and the accepted-pharmacy screen have no injected fields. */
    @Override
    public void injectActivity(BaseActivity activity) {}

    @Override
    public void inject(AcceptedPharmacyActivity acceptedPharmacyActivity) {}

    @Override
    public void injectTaltaZoActivity(TaltaZoActivity taltaZoActivity) {
    }

    @Override
    public void injectTransactionsActivity(TransactionsActivity transactionsActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          singletonC.application, viewModelKeys(), new ViewModelCBuilder(singletonC));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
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
          return new FragmentC(singletonC, ActivityC.this, fragment);
        }
      };
    }
  }

  /** One per fragment. */
  private static final class FragmentC
      implements FragmentComponent,
          LandlineErrorFragment_GeneratedInjector,
          RxCheckFragment_GeneratedInjector,
          RxErrorFragment_GeneratedInjector,
          VerificationBypassFragment_GeneratedInjector,
          ChangeRefillDateFragment_GeneratedInjector,
          CancelTaltaZoDialogFragment_GeneratedInjector,
          CancellationReasonDialogFragment_GeneratedInjector,
          OrderDetailsDialogFragment_GeneratedInjector,
          DefaultViewModelFactories.FragmentEntryPoint,
          GeneratedComponent {
    private final SingletonC singletonC;
    private final ActivityC activityC;
    private final Fragment fragment;

    FragmentC(SingletonC singletonC, ActivityC activityC, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityC = activityC;
      this.fragment = fragment;
    }

    @Override
    public void injectLandlineErrorFragment(LandlineErrorFragment landlineErrorFragment) {
      LandlineErrorFragment_MembersInjector.injectTracker(landlineErrorFragment,
          LandlineErrorTracker_Factory.newInstance(singletonC.analyticsTracker()));
    }

    @Override
    public void injectRxCheckFragment(RxCheckFragment rxCheckFragment) {
    }

    @Override
    public void injectRxErrorFragment(RxErrorFragment rxErrorFragment) {
      RxErrorFragment_MembersInjector.injectTracker(rxErrorFragment,
          RxErrorTracker_Factory.newInstance(singletonC.analyticsTracker()));
      RxErrorFragment_MembersInjector.injectEvdeDexController(rxErrorFragment, singletonC.evdeDexController);
    }

    @Override
    public void injectVerificationBypassFragment(VerificationBypassFragment verificationBypassFragment) {
      VerificationBypassFragment_MembersInjector.injectTracker(verificationBypassFragment,
          new VerificationBypassTracker(singletonC.analyticsTracker()));
    }

    @Override
    public void injectChangeRefillDateFragment(ChangeRefillDateFragment changeRefillDateFragment) {
      ChangeRefillDateFragment_MembersInjector.injectTracker(changeRefillDateFragment,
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
    public void injectOrderDetailsDialogFragment(OrderDetailsDialogFragment orderDetailsDialogFragment) {
      OrderDetailsDialogFragment_MembersInjector.injectTrackingUtils(orderDetailsDialogFragment,
          singletonC.analyticsTracker());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }
  }

  /** The keys (view-model class names) of the view models that the view-model component builds. */
  static Set<String> viewModelKeys() {
    Set<String> keys = new HashSet<>();
    keys.add(StartViewModelKeyProvider.getKey());
    keys.add(TransactionsViewModel_HiltModules.KeyModule.provide());
    return keys;
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonC singletonC;
    private SavedStateHandle savedStateHandle;

    ViewModelCBuilder(SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelC(singletonC, savedStateHandle);
    }
  }

  /** One per view model: builds the view model asked for by its class name. */
  private static final class ViewModelC extends StartViewModelBase {
    private final SingletonC singletonC;
    private final SavedStateHandle savedStateHandle;

    ViewModelC(SingletonC singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      map.put(StartViewModelKeyProvider.getKey(),
          () -> new StartViewModel(new UpdateChecker(singletonC.accountService())));
      map.put(TransactionsViewModel_HiltModules.KeyModule.provide(),
          () -> new TransactionsViewModel(singletonC.prescriptionApi()));
      return map;
    }
  }
}

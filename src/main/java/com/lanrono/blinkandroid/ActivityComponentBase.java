package com.lanrono.blinkandroid;

import com.lanrono.blinkandroid.ecomm.EcommActivityComponent;
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutComponent;
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivityComponent;
import com.lanrono.blinkandroid.reverie.MainReverieActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.checkout.ReverieCheckoutActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragmentActivity_GeneratedInjector;
import com.lanrono.blinkandroid.reverie.transactions.TransactionsActivity_GeneratedInjector;
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivityInjector;
import com.lanrono.blinkandroid.ui.base.UiBaseActivityInjector;
import com.lanrono.blinkandroid.ui.info.PharmacyActivityComponent;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapComponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/** Activity-level component holding the injectors of the app's activities. */
public abstract class ActivityComponentBase
    implements ViewModelInjector,
        StartActivityInjector,
        EcommActivityComponent,
        CheckoutComponent,
        MdvUnifyActivityComponent,
        MainReverieActivity_GeneratedInjector,
        TaltaZoActivity_GeneratedInjector,
        ReverieCheckoutActivity_GeneratedInjector,
        OnboardingActivity_GeneratedInjector,
        SingleFragmentActivity_GeneratedInjector,
        TransactionsActivity_GeneratedInjector,
        AuthenticationActivityInjector,
        UiBaseActivityInjector,
        PharmacyActivityComponent,
        PharmacySearchMapComponent,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {}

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
        oh.a_2,
        sh.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2,
        uh.a_2 {}

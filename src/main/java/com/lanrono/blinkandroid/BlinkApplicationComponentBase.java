package com.lanrono.blinkandroid;

/** Application-level component; injects {@link BlinkApplication}. */
public abstract class BlinkApplicationComponentBase
    implements ApplicationInjector,
        ph.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        uh.a_2 {}

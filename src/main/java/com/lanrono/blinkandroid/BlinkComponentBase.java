package com.lanrono.blinkandroid;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/** Activity-retained component; builds the activity components. */
public abstract class BlinkComponentBase
    implements oh.b_2,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.b_2.d_2,
        uh.a_2 {}

/*
 * View-model-scoped component type that also exposes the entry point used to fetch view model
 * factories.
 */
package com.lanrono.blinkandroid;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class StartViewModelBase
    implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}

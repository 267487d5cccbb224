package com.lanrono.blinkandroid.ui.base;

/**
 * The name the activity component (ActivityComponentBase) implements for BaseActivity's injector.
 */
public interface UiBaseActivityInjector extends BaseActivityComponent {
}

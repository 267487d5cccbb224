package com.lanrono.blinkandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base for screens made of one fragment created by createFragment and placed in
 * R.id.fragment_container.
 */
public abstract class BaseSingleFragmentActivity<T extends Fragment> extends BaseActivity {

    private static final String FRAGMENT_TAG = "activity_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requires login by default.
        onCreate(savedInstanceState, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, @LayoutRes int layoutId, boolean requireSessionToken) {
        // Blocks the BaseActivity entry point; subclasses must go through the two-argument version
        // so the shared fragment layout is always used.
        throw new IllegalAccessError("Please use the two argument version");
    }

    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState, boolean requireLogin) {
        super.onCreate(savedInstanceState, R.layout.fragment_layout, requireLogin);

        // if we have something to restore, this will be provided in the bundle during instance state restore
        // otherwise we need to start a new fragment
        if (savedInstanceState == null) {
            // start a fragment
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().add(R.id.fragment_container, createFragment(getIntent()), FRAGMENT_TAG).commit();
        }
    }

    public abstract T createFragment(Intent sourceIntent);
}

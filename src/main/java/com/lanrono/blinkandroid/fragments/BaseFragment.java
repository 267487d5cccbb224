/*
 * Shared base for the app's fragments. On attach it takes the database observer from the host
 * activity and the AppController instance, and it adds mAppSessionListener to that controller only
 * while the fragment is resumed.
 */
package com.lanrono.blinkandroid.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AppSessionListener;
import com.lanrono.blinkandroid.BaseActivity;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;

/**
 * Base {@link Fragment} providing common fragment functionality.
 */
public abstract class BaseFragment extends Fragment {

	protected AppController mAppController;
	protected final AppSessionListener mAppSessionListener = new AppSessionListener();
	protected FlowContentObserver mObserver;

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// The cast requires every host activity to be a BaseActivity; any other host throws
		// ClassCastException here.
		mObserver = ((BaseActivity) activity).getDbObserver();
		mAppController = AppController.getInstance(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		mAppController.addListener(mAppSessionListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		mAppController.removeListener(mAppSessionListener);
	}

}

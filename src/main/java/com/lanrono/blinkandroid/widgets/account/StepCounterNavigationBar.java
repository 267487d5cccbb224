/*
 * A step bar that shows "Step N of M" and swaps between a back and a close button on the left.
 * onFinishInflate binds the child views, so init and updatePage work only after inflation. init
 * keeps the flow's page-key list, which updatePage reads to hide the step text on the login page.
 * Both button handlers read that list too, to name the current page in tracking.
 */
package com.lanrono.blinkandroid.widgets.account;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.auth.flows.AuthFlow;
import com.lanrono.blinkandroid.auth.pages.BaseAuthPage;
import com.lanrono.blinkandroid.util.TrackingUtils;

import java.util.List;

public class StepCounterNavigationBar extends AuthNavigationBar {
	/**
	 * Zero-based position in mFlow, always one less than the page number last passed to
	 * updatePage.
	 */
	int mFlowIndex;
	TextView mStepText;
	View mBackButton;
	View mCloseButton;
	int mNumPages;
	boolean mFirstPageSplash = false;
	List<String> mFlow;

	public StepCounterNavigationBar(final Context context) {
		super(context);
	}

	public StepCounterNavigationBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setupUI();
	}

	@Override
	public void init(final AuthFlow flow, final boolean firstPageSplash, final int numberOfPages) {
		init(flow.getFlowKeys(), firstPageSplash, numberOfPages);
	}

	@Override
	public void init(final com.lanrono.blinkandroid.auth.flows.AuthFlow flow, final boolean firstPageSplash, final int numberOfPages) {
		init(flow.getFlowKeys(), firstPageSplash, numberOfPages);
	}

	/**
	 * Keeps the flow's live page keys, so pages injected into the flow later are seen here too.
	 */
	private void init(final List<String> flowKeys, final boolean firstPageSplash, final int numberOfPages) {
		// mFlow must be assigned before updatePage(1), because updatePage reads mFlow.get(0).
		mNumPages = numberOfPages;
		mFirstPageSplash = firstPageSplash;
		mFlow = flowKeys;

		updatePage(1);

		// A splash first page starts with the back button, and any other start shows close. Alpha
		// is set to match, so later fades start from the value the visibility implies.
		mCloseButton.setVisibility(mFirstPageSplash ? View.GONE : View.VISIBLE);
		mBackButton.setVisibility(!mFirstPageSplash ? View.GONE : View.VISIBLE);

		mCloseButton.setAlpha(mFirstPageSplash ? 0 : 1);
		mBackButton.setAlpha(!mFirstPageSplash ? 0 : 1);
	}

	@Override
	public void updatePage(final int index) {
		// Page 3 gives mFlowIndex 2 and the text "Step 3 of 5" when mNumPages is 5. A page below 1
		// or past the key list's end makes mFlow.get throw IndexOutOfBoundsException.
		mFlowIndex = index - 1;
		mStepText.setText("Step " + index + " of " + mNumPages);
		if ("flow_page_login".equals(mFlow.get(mFlowIndex))) {
			// INVISIBLE rather than GONE keeps the text's space in the layout on the login page.
			mStepText.setVisibility(View.INVISIBLE);
		} else {
			mStepText.setVisibility(View.VISIBLE);
		}

		// Only pages after the first switch the left button to close. Going back to page 1 leaves
		// the button in whatever mode it was already in.
		if (mFlowIndex > 0) {
			switchLeftButtonMode(LeftButtonMode.CLOSE);
		}
	}

	@Override
	public void switchLeftButtonMode(final LeftButtonMode mode) {
		switch (mode) {
			case CLOSE:
				// The button being shown is made VISIBLE at once so its fade-in can be seen.
				// Clearing its listener stops a GONE callback left by an earlier fade-out from
				// hiding it when this fade-in ends.
				mCloseButton.setVisibility(View.VISIBLE);
				mCloseButton.animate().alpha(1).setListener(null).start();
				// The outgoing button fades out and is set GONE only when the animation ends, so
				// it stays tappable until then.
				mBackButton.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(final Animator animation) {
						super.onAnimationEnd(animation);
						mBackButton.setVisibility(View.GONE);
					}
				}).start();
				break;
			case BACK:
				mBackButton.setVisibility(View.VISIBLE);
				mBackButton.animate().alpha(1).setListener(null).start();
				mCloseButton.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(final Animator animation) {
						super.onAnimationEnd(animation);
						mCloseButton.setVisibility(View.GONE);
					}
				}).start();
				break;
		}
	}

	private void setupUI() {
		mStepText = (TextView) findViewById(R.id.step_text);
		mCloseButton = findViewById(R.id.close_button);
		mCloseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Each button logs a tracking event named after the current page key before
				// posting its event. Both handlers therefore rely on init having set mFlow.
				TrackingUtils.trackEventWithPage("Auth Close Clicked", BaseAuthPage.getTrackingNameFromKey(mFlow.get(mFlowIndex)));
				AppController.getInstance(getContext()).postEvent(new NavClosePressedEvent());
			}
		});
		mBackButton = findViewById(R.id.back_button);
		mBackButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				TrackingUtils.trackEventWithPage("Auth Close Clicked", BaseAuthPage.getTrackingNameFromKey(mFlow.get(mFlowIndex)));
				AppController.getInstance(getContext()).postEvent(new NavBackPressedEvent());
			}
		});
	}
}

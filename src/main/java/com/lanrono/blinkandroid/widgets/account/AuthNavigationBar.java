/*
 * Abstract base for the step bar shown over auth page flows. A subclass is set up once with a flow
 * and its page count, then told the current page as the user moves and which left button to show.
 * updatePage takes one-based page numbers, and updatePageIndex takes zero-based ones.
 */
package com.lanrono.blinkandroid.widgets.account;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanrono.blinkandroid.ui.auth.flows.AuthFlow;

public abstract class AuthNavigationBar extends RelativeLayout {

	public AuthNavigationBar(final Context context) {
		super(context);
	}

	public AuthNavigationBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void init(AuthFlow flow, boolean firstPageSplash, final int numberOfPages);

	/**
	 * The same for the older screens' flows (auth.flows), which list their page keys the same way.
	 */
	public abstract void init(com.lanrono.blinkandroid.auth.flows.AuthFlow flow, boolean firstPageSplash, final int numberOfPages);

	public abstract void updatePage(int index);

	/**
	 * Converts a zero-based index to a page number, so index 0 becomes page 1.
	 */
	public void updatePageIndex(final int index) {
		updatePage(index + 1);
	}

	public abstract void switchLeftButtonMode(LeftButtonMode mode);

	public enum LeftButtonMode {
		CLOSE, BACK
	}

	/**
	 * Empty marker events that StepCounterNavigationBar posts through AppController when its back
	 * or close button is clicked.
	 */
	public static class NavBackPressedEvent {

	}

	public static class NavClosePressedEvent {

	}
}

/*
 * The settings footer row, with a logout link shown only for real accounts and a version line.
 * Subclasses decide what a logout tap does. Each bind sets the row's click listener, the logout
 * link's visibility and text, the version text and the link's handler.
 */
package com.lanrono.blinkandroid.widgets.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.util.ViewUtils;

public abstract class LogoutFooterElement extends NonHeaderElement {
	private final View.OnClickListener mListener = this::onRowClicked;

	public LogoutFooterElement(final String label) {
		super(SettingsType.LOGOUT, label);
	}

	protected abstract void onLogoutClicked(final View view);

	protected abstract void onRowClicked(final View view);

	@Override
	public Object newViewHolder(final Activity activity, final View view) {
		// text1 becomes the logout link and text2 the version line.
		return new LogoutViewHolder((TextView) view.findViewById(R.id.text1), (TextView) view.findViewById(R.id.text2));
	}

	@Override
	public void bindView(final Activity activity, final View view) {
		LogoutViewHolder holder = (LogoutViewHolder) view.getTag();
		// The row itself gets ViewUtils.EMPTY_ON_CLICK_LISTENER rather than a handler that calls
		// onRowClicked.
		view.setOnClickListener(ViewUtils.EMPTY_ON_CLICK_LISTENER);
		// Both branches set visibility, so a recycled row never keeps the previous element's
		// state.
		if (BlinkSession.get(activity).hasRealAccount()) {
			holder.logoutText.setVisibility(View.VISIBLE);
			holder.logoutText.setText(activity.getString(R.string.logout));
		} else {
			holder.logoutText.setVisibility(View.GONE);
		}
		holder.versionText.setText(getVersionText());
		// The handler receives the whole row view, not the tapped link. The handler is set even
		// when the link is GONE, and a GONE view cannot be tapped.
		holder.logoutText.setOnClickListener(v -> onLogoutClicked(view));
	}

	private String getVersionText() {
		String environment = "prod";
		String versionText = "Blink Health 2.0.42";
		// Only staging or dev add their name, so the text becomes the base text plus " dev", for
		// example. With environment set to prod, the base text is returned unchanged.
		if (environment.equals("staging") || environment.equals("dev")) {
			versionText += " " + environment;
		}
		return versionText;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.widget_settings_logout_row;
	}

	public static class LogoutViewHolder extends NonHeaderViewHolder {
		public final TextView logoutText;
		public final TextView versionText;

		public LogoutViewHolder(final TextView logoutText, final TextView versionText) {
			// The logout link doubles as the base holder's label, so label and logoutText are the
			// same view.
			super(logoutText);
			this.logoutText = logoutText;
			this.versionText = versionText;
		}
	}
}

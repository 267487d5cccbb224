/*
 * Shows a full-page invite dialog with four share buttons, all routed through this class's
 * onClick, and a close button. The account is read from the current session when the view is
 * created, and without one the share buttons do nothing. Each share builds an invite link from a
 * fixed site path and the account's invite code and hands it to another app: two social apps
 * through a plain-text send intent when their packages are found, email through a chooser, and SMS
 * through a view intent. getLongReferral supplies the longer message, preferring stored preference
 * text over the built-in string.
 */
package com.lanrono.blinkandroid.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;

public class ReferralDialog extends BaseFullPageDialogFragment implements View.OnClickListener {
	/**
	 * Read from the session in onCreateView; onClick checks it for null before building any link.
	 */
	Account account;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_referral, container);

		account = (BlinkSession.get(getActivity())).getBlinkAccount();

		View facebook = view.findViewById(R.id.button_facebook);
		View twitter = view.findViewById(R.id.button_twitter);
		View sms = view.findViewById(R.id.button_sms);
		View email = view.findViewById(R.id.button_email);

		facebook.setOnClickListener(this);
		twitter.setOnClickListener(this);
		sms.setOnClickListener(this);
		email.setOnClickListener(this);

		View close = view.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrackingUtils.trackEvent("Invite Close Clicked");
				ReferralDialog.this.dismiss();
			}
		});

		return view;
	}

	@Override
	public void onClick(View v) {
		// With no account, every share click is ignored silently.
		if (account != null) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// The link is the site path plus the invite code; the same form is rebuilt in each
			// branch and in getLongReferral.
			String urlToShare = "www.sampleapp.example/i/" + account.inviteCode;

			switch (v.getId()) {
				case R.id.button_facebook:
					// Shares only when the check for the named package succeeds; otherwise a toast
					// reports that the app is not installed.
					boolean facebookAppFound = CommonUtil.packageExists(getActivity(), "com.facebook.katana", shareIntent);
					if (facebookAppFound) {
						shareIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
						startActivity(shareIntent);
						// The link is also copied to the clipboard after the share starts, and a
						// toast confirms the copy.
						ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("Sample App Referral Code", "www.sampleapp.example/i/" + account.inviteCode);
						clipboard.setPrimaryClip(clip);
						Toast.makeText(getActivity(), getString(R.string.invite_code_copied_to_clipboard), Toast.LENGTH_SHORT).show();
						TrackingUtils.trackEventWithPage("Invite Friends Interstitial", "Invite Facebook Clicked");
					} else {
						Toast.makeText(getActivity(), getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.button_twitter:
					boolean twitterFound = CommonUtil.packageExists(getActivity(), "com.twitter.android", shareIntent);

					if (twitterFound) {
						// The link is inserted into a formatted string resource instead of being
						// sent alone.
						shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_twitter, "www.sampleapp.example/i/" + account.inviteCode));
						startActivity(shareIntent);
						TrackingUtils.trackEventWithPage("Invite Friends Interstitial", "Invite Twitter Clicked");
					} else {
						Toast.makeText(getActivity(), getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT).show();
					}
					break;
				case R.id.button_email:
					// A mailto URI with an empty address opens the email app with no recipient
					// filled in.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
							"mailto", "", null));

					String emailSubject;
					// The subject uses the stored new-user incentive amount when it is non-empty,
					// and the default amount resource otherwise; both fill the same format.
					if (!TextUtils.isEmpty(SharedPreferencesUtils.getString("new_user_incentive_amount"))) {
						emailSubject = getString(R.string.referral_email_title, SharedPreferencesUtils.getString("new_user_incentive_amount"));
					} else {
						emailSubject = getString(R.string.referral_email_title, getString(R.string.default_referree_amount));
					}

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);

					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});

					emailIntent.putExtra(Intent.EXTRA_TEXT, getLongReferral(account));
					TrackingUtils.trackEventWithPage("Invite Friends Interstitial", "Invite Email Clicked");
					// createChooser asks the user to pick an email app each time instead of using
					// a remembered default.
					startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_intent_chooser)));
					break;
				case R.id.button_sms:
					Intent sendIntent = new Intent(Intent.ACTION_VIEW);
					// An sms: URI with no number opens the messaging app with the body prefilled
					// and the recipient left blank.
					sendIntent.setData(Uri.parse("sms:"));
					sendIntent.putExtra("sms_body", getLongReferral(account));
					TrackingUtils.trackEventWithPage("Invite Friends Interstitial", "Invite SMS Clicked");
					startActivity(sendIntent);
					break;
			}
		}
	}

	/**
	 * A stored text T gives T, then a space, then the link; when no text is stored, the built-in
	 * resource is formatted with the link instead.
	 */
	private String getLongReferral(Account account) {
		String referralString;

		if (!TextUtils.isEmpty(SharedPreferencesUtils.getString("share_message_long"))) {
			referralString = SharedPreferencesUtils.getString("share_message_long") + " www.sampleapp.example/i/" + account.inviteCode;
		} else {
			referralString = getString(R.string.referral_native_share, "www.sampleapp.example/i/" + account.inviteCode);
		}

		return referralString;
	}
}

/*
 * Shows a centered, padded dialog whose title, text and two action labels come from the pharmacy
 * summary held by UserManager. onCreate and onCreateView each read the summary; when the summary
 * or its message is missing, onCreate asks for dismissal and onCreateView returns the inflated
 * layout unfilled. Clicking the bottom bar opens a web page built from the message's destination,
 * and the negative action only dismisses.
 */
package com.lanrono.blinkandroid.dialogs;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.WebViewActivity;
import com.lanrono.blinkandroid.json.responses.AccountPharmacySummary;
import com.lanrono.blinkandroid.managers.UserManager;

public class PharmacySwitchDialog extends DialogFragment {

	/**
	 * The arguments bundle stays empty; all content is read from UserManager when the dialog is
	 * built, not passed in.
	 */
	public static PharmacySwitchDialog newInstance() {
		PharmacySwitchDialog f = new PharmacySwitchDialog();

		Bundle bundle = new Bundle();

		f.setArguments(bundle);

		return f;
	}

	@Override
	public void onStart() {
		super.onStart();

		Dialog dialog = getDialog();

		if (dialog != null) {
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			// Same width rule as the other padded dialogs: screen width less twice the side
			// padding, with wrapped height.
			width = width - (getResources().getDimensionPixelSize(R.dimen.root_side_padding) * 2);
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setLayout(width, height);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
		AccountPharmacySummary accountPharmacySummary = UserManager.getAccountPharmacySummary();
		// dismiss() is called here when there is no summary or no message, but the view is still
		// created afterwards. onCreateView then leaves the texts unset in that case.
		if (accountPharmacySummary == null || accountPharmacySummary.message == null) {
			dismiss();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_pharmacy_switch, container, false);

		getDialog().getWindow().setGravity(Gravity.CENTER);

		// Read again rather than kept from onCreate, so the view shows the summary as it is when
		// the view is built; the null check guards each use of the message field below.
		final AccountPharmacySummary accountPharmacySummary = UserManager.getAccountPharmacySummary();
		if (accountPharmacySummary == null || accountPharmacySummary.message == null) {
			return v;
		}

		TextView title = (TextView) v.findViewById(R.id.header);
		TextView body = (TextView) v.findViewById(R.id.text);
		TextView positiveAction = (TextView) v.findViewById(R.id.bottombar_text);
		TextView negativeAction = (TextView) v.findViewById(R.id.negative_action);

		// The click listener goes on the whole bottom bar, not only on its label.
		View bottombar = v.findViewById(R.id.bottombar);

		title.setText(accountPharmacySummary.message.mobile.title);
		body.setText(accountPharmacySummary.message.mobile.message);
		positiveAction.setText(accountPharmacySummary.message.mobile.action);
		negativeAction.setText(accountPharmacySummary.message.mobile.close);

		bottombar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The destination is appended unchanged to a fixed site address, and the page
				// opens in the app's web view activity while this dialog stays open.
				String url = "https://sampleapp.example" + accountPharmacySummary.message.mobile.destination;
				WebViewActivity.start(getActivity(), url, "Sample App");
			}
		});

		negativeAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return v;
	}
}

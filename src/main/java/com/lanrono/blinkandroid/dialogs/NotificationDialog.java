/*
 * Shows one server notification as a centered dialog, built from a serialized NotificationResponse
 * passed in through newInstance's arguments. onCreateView reads the notification back into
 * mNotification and uses its action field to decide whether the single button opens the wallet
 * screen, opens the invite screen or is hidden. Any dismissal, including the one each button
 * triggers, sends the notification's id as an acknowledgement through the profile account
 * component. onDismiss depends on onCreateView having set mNotification first.
 */
package com.lanrono.blinkandroid.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.account.WalletTransactionActivity;
import com.lanrono.blinkandroid.json.NotificationResponse;
import com.lanrono.blinkandroid.json.requests.PatchAcknowledgeNotificationRequest;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.util.TrackingUtils;

import java.util.ArrayList;

public class NotificationDialog extends DialogFragment {
	/**
	 * Bundle key written by newInstance and read by onCreateView; both must use this same
	 * constant.
	 */
	public static final String ARG_NOTIFICATION = "arg_notification";

	/**
	 * The notification goes into the arguments rather than a field, because the framework restores
	 * a fragment's arguments when it recreates it but not fields set on the instance.
	 */
	public static NotificationDialog newInstance(NotificationResponse n) {
		NotificationDialog f = new NotificationDialog();

		Bundle bundle = new Bundle();
		bundle.putSerializable(ARG_NOTIFICATION, n);

		f.setArguments(bundle);

		return f;
	}

	/**
	 * Assigned in onCreateView from the arguments; onDismiss reads its id to build the
	 * acknowledgement.
	 */
	public NotificationResponse mNotification;

	@Override
	public void onStart() {
		super.onStart();

		// getDialog() is null when the fragment is not shown as a dialog, so the window sizing is
		// skipped in that case.
		Dialog dialog = getDialog();

		if (dialog != null) {
			Display display = getActivity().getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			int width = size.x;
			// The width is the screen width minus the side padding on both sides; a 1080 px screen
			// with 48 px padding gives 1080 - 96 = 984 px, while the height wraps the content.
			width = width - (getResources().getDimensionPixelSize(R.dimen.root_side_padding) * 2);
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setLayout(width, height);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the FullScreenDialog style before the dialog exists; onStart then narrows the
		// window width.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		PatchAcknowledgeNotificationRequest request = new PatchAcknowledgeNotificationRequest();
		request.ack = new ArrayList<>();
		// The acknowledgement carries a list holding only this notification's id.
		request.ack.add(mNotification.id);

		// Sent before super.onDismiss, so the back key, an outside touch and the buttons below
		// that call dismiss() all send the acknowledgement.
		ManageAccountComponent.PROFILE.acknowledgeNotification(AppController.getInstance(getActivity()), request);

		super.onDismiss(dialog);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_notification, container, false);

		// Centers the window, since onStart makes it narrower than the screen.
		getDialog().getWindow().setGravity(Gravity.CENTER);

		mNotification = (NotificationResponse) getArguments().getSerializable(ARG_NOTIFICATION);

		TextView header = (TextView) v.findViewById(R.id.header);
		TextView amount = (TextView) v.findViewById(R.id.amount);
		TextView footer = (TextView) v.findViewById(R.id.footer);
		TextView message = (TextView) v.findViewById(R.id.message);
		TextView notificationButton = (TextView) v.findViewById(R.id.notification_action);

		// The action is compared as "wallet".equals(...), so a null action falls through to the
		// else branch and hides the button instead of throwing.
		String actionString = mNotification.action;

		if ("wallet".equals(actionString)) {
			notificationButton.setText(getString(R.string.notifications_go_to_wallet));
			notificationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first runs onDismiss, and with it the acknowledgement, before the
					// next activity is started.
					dismiss();
					TrackingUtils.trackEvent("notification_wallet_pressed");
					startActivity(new Intent(getActivity(), WalletTransactionActivity.class));
				}
			});
		} else if ("referral".equals(actionString)) {
			notificationButton.setText(getString(R.string.notifications_refer_friends));
			notificationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					TrackingUtils.trackEvent("notification_refer_pressed");
					startActivity(new Intent(getActivity(), InviteCodeActivity.class));
				}
			});
		} else {
			notificationButton.setVisibility(View.GONE);
		}

		header.setText(mNotification.message.header);
		// The body is shown in the amount view with every "$" removed, so "$5.00" is displayed as
		// "5.00".
		amount.setText(mNotification.message.body.replace("$", ""));
		footer.setText(mNotification.message.footer);
		message.setText(mNotification.message.message);


		return v;
	}
}

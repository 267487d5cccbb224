/*
 * Shows a centered autopay cancellation dialog that lists four reasons in random order.
 * newInstance stores the page name in the arguments bundle, and the click handler reads it back
 * when a reason is tapped. Tapping a reason sends a tracking event, posts
 * OnAutoPayCancelConfirmedEvent through AppController and dismisses the dialog. The close view
 * only dismisses, so no event is posted. The dialog_cancel_confirm layout is shared with
 * CancelConfirmDialog, so this class sets its own title and body and hides the fifth reason slot.
 */
package com.lanrono.blinkandroid.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.lanrono.blinkandroid.util.TrackingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AutoPayCancelConfirmDialog extends DialogFragment {
    public static final String ARG_PAGE_NAME = "pageName";


    /**
     * Carries no data, so receivers learn only that a reason was chosen, not which one.
     */
    public static class OnAutoPayCancelConfirmedEvent {
    }


    /**
     * Create the dialog through this factory. The click handler reads ARG_PAGE_NAME from
     * getArguments() with no null check, and fragment arguments survive re-creation.
     */
    public static AutoPayCancelConfirmDialog newInstance(final String pageName) {
        AutoPayCancelConfirmDialog f = new AutoPayCancelConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PAGE_NAME, pageName);
        f.setArguments(bundle);

        return f;
    }


    /**
     * Sizes the window once the dialog exists. Width is the screen width minus root_side_padding
     * on each side: a 1080 px display with 48 px padding gives 1080 - 96 = 984 px, and the height
     * wraps the content. getDialog() returns null when the fragment is not shown as a dialog,
     * hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int fullWidth = size.x;
            int margins = getResources().getDimensionPixelSize(R.dimen.root_side_padding) * 2;

            int width = fullWidth - margins;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * setStyle has to run before the dialog is created, which is why it sits in onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cancel_confirm, container, false);

        getDialog().getWindow().setGravity(Gravity.CENTER);

        // Reasons 1 to 4 are shuffled so each slot shows a random reason. The slot number, not the
        // reason number, is what gets tracked as the position.
        List<Integer> positions = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            positions.add(i);
        }

        Collections.shuffle(positions);

        // In this shared layout, R.id.amount takes the title text and R.id.footer takes the body
        // text.
        TextView title = (TextView) v.findViewById(R.id.amount);
        TextView body = (TextView) v.findViewById(R.id.footer);
        title.setText(getString(R.string.autopay_cancel_title));
        body.setText(getString(R.string.autopay_cancel_body));

        TextView pos1 = (TextView) v.findViewById(R.id.cancel_1);
        TextView pos2 = (TextView) v.findViewById(R.id.cancel_2);
        TextView pos3 = (TextView) v.findViewById(R.id.cancel_3);
        TextView pos4 = (TextView) v.findViewById(R.id.cancel_4);
        TextView pos5 = (TextView) v.findViewById(R.id.cancel_5);

        // Only four reasons exist here, so the layout's fifth slot is hidden.
        pos5.setVisibility(View.GONE);

        pos1.setText(getTextForPosition(positions.get(0)));
        pos2.setText(getTextForPosition(positions.get(1)));
        pos3.setText(getTextForPosition(positions.get(2)));
        pos4.setText(getTextForPosition(positions.get(3)));

        // For example, a shuffle of [3, 1, 4, 2] puts cancel_dont_need in slot 1, tracked as
        // noneed at position 1, and cancel_autopay_prefer_not in slot 3, tracked as prefernot at
        // position 3.
        setClickListenerWithEvent(pos1, getTrackingStringForPosition(positions.get(0)), 1);
        setClickListenerWithEvent(pos2, getTrackingStringForPosition(positions.get(1)), 2);
        setClickListenerWithEvent(pos3, getTrackingStringForPosition(positions.get(2)), 3);
        setClickListenerWithEvent(pos4, getTrackingStringForPosition(positions.get(3)), 4);

        View close = v.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });

        return v;
    }


    /**
     * Maps a reason number to its label. The list only holds 1 to 4, so the default branch is not
     * reached from onCreateView.
     */
    private String getTextForPosition(final int position) {
        String string;
        switch (position) {
            case 1:
                string = getString(R.string.cancel_autopay_not_regular);
                break;
            case 2:
                string = getString(R.string.cancel_used_insurance);
                break;
            case 3:
                string = getString(R.string.cancel_dont_need);
                break;
            case 4:
                string = getString(R.string.cancel_autopay_prefer_not);
                break;
            default:
                string = getString(R.string.cancel_autopay_not_regular);
                break;
        }

        return string;
    }


    /**
     * Gives the analytics key for a reason number. The cases must stay in step with
     * getTextForPosition so that the tracked key matches the label shown.
     */
    private String getTrackingStringForPosition(final int position) {
        String s;
        switch (position) {
            case 1:
                s = "notregular";
                break;
            case 2:
                s = "insurance";
                break;
            case 3:
                s = "noneed";
                break;
            case 4:
                s = "prefernot";
                break;
            default:
                s = "";
                break;
        }

        return s;
    }


    /**
     * Inside the handler the order is: track the reason, post the event, then dismiss. The page
     * name is read from the arguments at click time, not when the listener is set.
     */
    private void setClickListenerWithEvent(final View cancelOption, final String eventName, final int position) {
        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TrackingUtils.trackEvent("Autopay Cancel Confirmed", "cancellationreason", eventName, "reasonposition", String.valueOf(position), "Page Name", getArguments().getString(ARG_PAGE_NAME));
                AppController.getInstance(getContext()).postEvent(new OnAutoPayCancelConfirmedEvent());
                dismiss();
            }
        });
    }
}

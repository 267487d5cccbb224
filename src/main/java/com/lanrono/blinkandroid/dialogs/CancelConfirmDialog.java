/*
 * Shows a centered cancellation dialog that lists five reasons in random order, one per slot of
 * the dialog_cancel_confirm layout. newInstance stores the page name for tracking. Tapping a
 * reason sends a Cancel Confirmed tracking event, posts OnCancelConfirmedEvent through
 * AppController and dismisses the dialog, while the close view dismisses without posting. Unlike
 * AutoPayCancelConfirmDialog, it fills all five slots and leaves the title and body as the layout
 * defines them.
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

public class CancelConfirmDialog extends DialogFragment {
    public static final String ARG_PAGE_NAME = "pageName";


    /**
     * An empty marker: receivers learn that a reason was picked, but not which one.
     */
    public static class OnCancelConfirmedEvent {
    }


    /**
     * Create the dialog through this factory, because the click handler dereferences
     * getArguments() to read ARG_PAGE_NAME.
     */
    public static CancelConfirmDialog newInstance(final String pageName) {
        CancelConfirmDialog f = new CancelConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PAGE_NAME, pageName);
        f.setArguments(bundle);

        return f;
    }


    /**
     * Width is the screen width minus root_side_padding on both sides: a 720 px display with 32 px
     * padding gives 720 - 64 = 656 px, and the height wraps the content. The null check covers the
     * case where the fragment is not shown as a dialog.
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
     * setStyle must come before the dialog is created, so it runs in onCreate.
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

        // Shuffling 1 to 5 fills all five slots with distinct reasons in random order.
        List<Integer> positions = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            positions.add(i);
        }

        Collections.shuffle(positions);

        TextView pos1 = (TextView) v.findViewById(R.id.cancel_1);
        TextView pos2 = (TextView) v.findViewById(R.id.cancel_2);
        TextView pos3 = (TextView) v.findViewById(R.id.cancel_3);
        TextView pos4 = (TextView) v.findViewById(R.id.cancel_4);
        TextView pos5 = (TextView) v.findViewById(R.id.cancel_5);

        pos1.setText(getTextForPosition(positions.get(0)));
        pos2.setText(getTextForPosition(positions.get(1)));
        pos3.setText(getTextForPosition(positions.get(2)));
        pos4.setText(getTextForPosition(positions.get(3)));
        pos5.setText(getTextForPosition(positions.get(4)));

        // The tracked position is the slot, not the reason. For example, a shuffle of [5, 2, 1, 4,
        // 3] puts cancel_wrong_medication in slot 1, tracked as wrongrx at position 1, and
        // cancel_dont_need in slot 5, tracked as noneed at position 5.
        setClickListenerWithEvent(pos1, getTrackingStringForPosition(positions.get(0)), 1);
        setClickListenerWithEvent(pos2, getTrackingStringForPosition(positions.get(1)), 2);
        setClickListenerWithEvent(pos3, getTrackingStringForPosition(positions.get(2)), 3);
        setClickListenerWithEvent(pos4, getTrackingStringForPosition(positions.get(3)), 4);
        setClickListenerWithEvent(pos5, getTrackingStringForPosition(positions.get(4)), 5);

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
     * Maps a reason number to its label. The list only holds 1 to 5, so the default branch is not
     * reached from onCreateView.
     */
    private String getTextForPosition(final int position) {
        String string;
        switch (position) {
            case 1:
                string = getString(R.string.cancel_no_prescription);
                break;
            case 2:
                string = getString(R.string.cancel_used_insurance);
                break;
            case 3:
                string = getString(R.string.cancel_dont_need);
                break;
            case 4:
                string = getString(R.string.cancel_pharmacy_issue);
                break;
            case 5:
                string = getString(R.string.cancel_wrong_medication);
                break;
            default:
                string = getString(R.string.cancel_no_prescription);
                break;
        }

        return string;
    }


    /**
     * Gives the analytics key for a reason number. The case numbers must match getTextForPosition,
     * or the tracked key would describe a different label from the one shown.
     */
    private String getTrackingStringForPosition(final int position) {
        String s;
        switch (position) {
            case 1:
                s = "noscript";
                break;
            case 2:
                s = "insurance";
                break;
            case 3:
                s = "noneed";
                break;
            case 4:
                s = "issue";
                break;
            case 5:
                s = "wrongrx";
                break;
            default:
                s = "";
                break;
        }

        return s;
    }


    /**
     * Each tap records the event with the page name read at click time, posts
     * OnCancelConfirmedEvent, then dismisses the dialog.
     */
    private void setClickListenerWithEvent(final View cancelOption, final String eventName, final int position) {
        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TrackingUtils.trackEvent("Cancel Confirmed", "cancellationreason", eventName, "reasonposition", String.valueOf(position), "Page Name", getArguments().getString(ARG_PAGE_NAME));
                AppController.getInstance(getContext()).postEvent(new OnCancelConfirmedEvent());
                dismiss();
            }
        });
    }
}

/*
 * Builds an AlertDialog from options kept in the fragment's argument Bundle: newInstance creates
 * the Bundle with the dialog id, the chained setters write into it before show, and onCreateDialog
 * reads it back when the dialog is made. Button presses, item picks and cancels all go through
 * onClick to the listener, tagged with that id.
 */
package com.lanrono.blinkandroid.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * An alert with a title, a message or a list of items, and up to two buttons. The button or item
 * the user presses is given to the listener with the dialog's id; a cancel (back) as Integer.MIN_VALUE.
 */
public class PromptDialogFragment extends BaseCustomDialogFragment implements DialogInterface.OnClickListener {
    private static final String ARG_ID = "id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_TITLE_STRING = "title_string";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_MESSAGE_RES = "message_res";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";
    private static final String ARG_ITEMS = "items";

    /**
     * Kept outside the argument Bundle; while it is null, presses and cancels are ignored.
     */
    private OnDialogDoneListener mListener;

    public interface OnDialogDoneListener {
        void onDialogDone(DialogInterface dialog, int id, int which);
    }

    public static PromptDialogFragment newInstance(int id) {
        PromptDialogFragment fragment = new PromptDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setters need the Bundle that newInstance made; a fragment built any other way has no
     * arguments to write into.
     */
    public PromptDialogFragment setTitle(int title) {
        getArguments().putInt(ARG_TITLE, title);
        return this;
    }

    public PromptDialogFragment setTitleString(String title) {
        getArguments().putString(ARG_TITLE_STRING, title);
        return this;
    }

    public PromptDialogFragment setMessage(int message) {
        // Drops an earlier string message because onCreateDialog checks the string first; this way
        // whichever of the two message setters ran last is shown.
        getArguments().remove(ARG_MESSAGE);
        getArguments().putInt(ARG_MESSAGE_RES, message);
        return this;
    }

    public PromptDialogFragment setMessageString(String message) {
        getArguments().putString(ARG_MESSAGE, message);
        return this;
    }

    public PromptDialogFragment setPositiveButton(int text) {
        getArguments().putInt(ARG_POSITIVE, text);
        return this;
    }

    public PromptDialogFragment setNegativeButton(int text) {
        getArguments().putInt(ARG_NEGATIVE, text);
        return this;
    }

    /** A list to pick from, in place of the message; the index picked is given as which. */
    public PromptDialogFragment setItems(String[] items) {
        getArguments().putStringArray(ARG_ITEMS, items);
        return this;
    }

    public PromptDialogFragment removeAllItems() {
        getArguments().remove(ARG_ITEMS);
        return this;
    }

    public void setListener(OnDialogDoneListener listener) {
        mListener = listener;
    }

    public void show(FragmentManager manager) {
        // The tag carries the id, so id 3 is added as "prompt_3".
        show(manager, "prompt_" + getArguments().getInt(ARG_ID));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int title = args.getInt(ARG_TITLE);
        // A title resource wins over a title string; with neither set the dialog has no title.
        if (title != 0) builder.setTitle(title);
        else if (args.getString(ARG_TITLE_STRING) != null) builder.setTitle(args.getString(ARG_TITLE_STRING));
        String message = args.getString(ARG_MESSAGE);
        int messageRes = args.getInt(ARG_MESSAGE_RES);
        String[] items = args.getStringArray(ARG_ITEMS);
        // Items take the place of any message, and a message string wins over a message resource.
        if (items != null) builder.setItems(items, this);
        else if (message != null) builder.setMessage(message);
        else if (messageRes != 0) builder.setMessage(messageRes);
        // A button is added only when its text resource is non-zero, so an unset button is left
        // out; presses arrive as DialogInterface.BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2).
        if (args.getInt(ARG_POSITIVE) != 0) builder.setPositiveButton(args.getInt(ARG_POSITIVE), this);
        if (args.getInt(ARG_NEGATIVE) != 0) builder.setNegativeButton(args.getInt(ARG_NEGATIVE), this);
        return finishCreateDialogs(builder);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Integer.MIN_VALUE can't clash with the button constants or with item indexes, which
        // start at 0.
        onClick(dialog, Integer.MIN_VALUE);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mListener != null) {
            mListener.onDialogDone(dialog, getArguments().getInt(ARG_ID), which);
        }
    }
}

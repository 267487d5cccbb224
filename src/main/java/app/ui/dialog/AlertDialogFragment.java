/*
 * Shows an AlertDialog whose content comes from chained setters. The setters store values in the
 * argument Bundle, and onCreateDialog reads them back to build the dialog. Button presses, item
 * presses and cancels (the last only while cancelable is true) go to a DialogResultListener, along
 * with the id given to newInstance. The listener is either set directly or found in onAttach. An
 * AtomicBoolean tracks whether the dialog is showing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class AlertDialogFragment extends BaseDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Set by either show overload and by onResume, and cleared by onDismiss or by a failed show.
     */
    private final AtomicBoolean isShowing = new AtomicBoolean(false);
    private Boolean cancelable = Boolean.valueOf(true);
    private DialogResultListener listener;

    /**
     * The setters write into these arguments, so create instances here; otherwise getArguments is
     * null and each setter throws.
     */
    public static AlertDialogFragment newInstance(int id) {
        AlertDialogFragment f = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        f.setArguments(args);
        return f;
    }

    public boolean isDialogShowing() {
        return this.isShowing.get();
    }

    public AlertDialogFragment setItems(String[] items) {
        getArguments().putStringArray("items_string", items);
        return this;
    }

    public void setListener(DialogResultListener dialogResultListener) {
        this.listener = dialogResultListener;
    }

    public AlertDialogFragment setMessage(String message) {
        getArguments().putString("message_string", message);
        return this;
    }

    /**
     * text is a string resource id, not the label, because onCreateDialog passes it to the
     * builder's resource-id overload; the same holds for the neutral and positive setters.
     */
    public AlertDialogFragment setNegativeButton(int text) {
        getArguments().putInt("negative_button", text);
        return this;
    }

    public AlertDialogFragment setNeutralButton(int text) {
        getArguments().putInt("neutral_button", text);
        return this;
    }

    public AlertDialogFragment setPositiveButton(int text) {
        getArguments().putInt("positive_button", text);
        return this;
    }

    public AlertDialogFragment setTitle(String title) {
        getArguments().putString("title_string", title);
        return this;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An explicit listener wins; otherwise the target fragment is tried first, then the
        // activity. If neither implements the interface, the listener stays null and results are
        // not reported.
        if (this.listener == null) {
            Fragment f = getTargetFragment();
            if (f instanceof DialogResultListener) {
                this.listener = (DialogResultListener) f;
            } else if (activity instanceof DialogResultListener) {
                this.listener = (DialogResultListener) activity;
            } else if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.listener != null && this.cancelable.booleanValue()) {
            // Integer.MIN_VALUE reports a cancel instead of a button press
            this.listener.onDialogResult(dialog, getArguments().getInt("id"), Integer.MIN_VALUE);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.listener != null) {
            this.listener.onDialogResult(dialog, getArguments().getInt("id"), which);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keys are applied in a fixed order, so a later one overrides an earlier one: title_string
        // overrides title, items_string overrides items, and message_string, applied last,
        // overrides message.
        super.onCreateDialog(savedInstanceState);
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BlinkAlertDialogStyle);
        if (args.containsKey("icon")) {
            builder.setIcon(args.getInt("icon"));
        }
        if (args.containsKey("title")) {
            builder.setTitle(args.getInt("title"));
        }
        if (args.containsKey("title_string")) {
            builder.setTitle(args.getString("title_string"));
        }
        if (args.containsKey("message")) {
            builder.setMessage(args.getInt("message"));
        }
        if (args.containsKey("positive_button")) {
            builder.setPositiveButton(args.getInt("positive_button"), this);
        }
        if (args.containsKey("neutral_button")) {
            builder.setNeutralButton(args.getInt("neutral_button"), this);
        }
        if (args.containsKey("negative_button")) {
            builder.setNegativeButton(args.getInt("negative_button"), this);
        }
        if (args.containsKey("items")) {
            builder.setItems(getResources().getTextArray(args.getInt("items")), this);
        }
        if (args.containsKey("items_string")) {
            builder.setItems(args.getStringArray("items_string"), this);
        }
        if (args.containsKey("message_string")) {
            builder.setMessage(args.getString("message_string"));
        }
        return buildDialog(builder);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.isShowing.set(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again here so a dialog the framework restores without calling show still counts as
        // showing.
        this.isShowing.set(true);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        this.isShowing.set(true);
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        this.isShowing.set(true);
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Calling show while already added is skipped, so the fragment is never added twice;
        // exceptions from showing are printed and leave the dialog marked as not showing.
        if (!isAdded()) {
            try {
                super.show(manager, tag);
            } catch (Exception ex) {
                this.isShowing.set(false);
                ex.printStackTrace();
            }
        }
    }

    /**
     * id tells apart dialogs that share one listener; which is a button constant, an item index or
     * Integer.MIN_VALUE for a cancel.
     */
    public interface DialogResultListener {
        void onDialogResult(DialogInterface dialog, int id, int which);
    }
}

package com.lanrono.blinkandroid.ui.base;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.ui.misc.ProgressDialogFragment;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;

/**
 * Base class for Fragments that can save changes to the model. Provides mechanisms
 * for saving changes or prompting the user to save or discard them.
 *
 */
public abstract class BaseUpdateFragment extends BaseFragment {
    protected PromptDialogFragment promptDialog;
    protected ProgressDialogFragment progressDialog;
    public String title;
    protected boolean saveInProgress = false;
    protected Button saveButton;
    private PromptDialogFragment savePrompt;
    /**
     * Hides the keyboard and saves the changes.
     */
    protected View.OnClickListener saveClickListener = view -> {
        // Hide the keyboard before we do any work to avoid transition from large->small view
        CommonUtil.hideKeyboard(requireActivity());
        onSave();
    };

    /**
     * Prompt the user to save changes. Open the prompt dialog and save or discard when
     * the user makes a choice.
     */
    public void showSavePrompt() {
        // One prompt instance is reused across calls; its message, buttons and listener are reset
        // every time it is shown.
        if (savePrompt == null) {
            savePrompt = PromptDialogFragment.newInstance(10);
        }
        savePrompt.setMessage(R.string.save_changes);
        savePrompt.setPositiveButton(R.string.yes);
        savePrompt.setNegativeButton(R.string.no);
        savePrompt.setListener((dialog, position, which) -> {
            // Other button values, such as a neutral button or dismissal, neither save nor
            // discard, leaving the changes pending.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    onDiscardChanges();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    onSave();
                    break;
            }
        });
        savePrompt.show(getChildFragmentManager(), "savedialog");
    }

    public abstract void onDiscardChanges();

    public abstract void onSave();

    /**
     * Signal that the data from the database has changed
     */
    @SuppressWarnings("UnusedParameters")
    public void onDataChanged(V2Account loadedAccount) {

    }

    /**
     * @param title the title for this page
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Enable or disable the busy state of this Fragment.
     *
     * @param busy Whether this fragment should be in a busy state.
     */
    public abstract void setBusy(boolean busy);
}

/*
 * Shows five cancellation reasons in a random order. Tapping one tracks the reason key, the
 * 1-based slot it held on screen and the pageName given to newInstance. It then hands the key to
 * the result callback, posts OnCancelConfirmedEvent and dismisses. The close button instead calls
 * onCancelled and then dismisses. getReasonKey and getReasonLabel map the same number from 1 to 5,
 * so each view's text and its reported key always match.
 */
package com.lanrono.blinkandroid.ui.misc;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseUserActionSupportDialogFragment;
import com.lanrono.blinkandroid.ui.base.DialogResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CancelConfirmDialog extends BaseUserActionSupportDialogFragment<String> {

  /** Posted when the user confirms the cancellation by choosing a reason. */
  public static class OnCancelConfirmedEvent {
  }

  /**
   * pageName is kept in the arguments, which survive fragment recreation, and is read back only
   * when a reason is tapped.
   */
  public static CancelConfirmDialog newInstance(String pageName) {
    CancelConfirmDialog dialog = new CancelConfirmDialog();
    Bundle bundle = new Bundle();
    bundle.putString("pageName", pageName);
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 1 is DialogFragment.STYLE_NO_TITLE.
    setStyle(1, R.style.FullScreenDialogV2_Cancel);
  }

  protected boolean isDismissible() {
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_cancel_confirm, container, false);
    getDialog().getWindow().setGravity(Gravity.CENTER);
    return view;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  /**
   * onCancelled runs before dismiss, so the cancellation is reported while the dialog is still
   * attached.
   */
  private void closeDialog() {
    onCancelled();
    dismiss();
  }

  @Override
  public void onStart() {
    super.onStart();
    // lets a touch outside the dialog cancel it
    Dialog dialog = getDialog();
    if (dialog != null) {
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
    }
  }

  /**
   * choicePosition is the on-screen slot, not the reason number. For example, if orderedReasons
   * starts with 3, the first view shows the dont-need label, and a tap reports "noneed" at
   * position 1.
   */
  private void bindChoice(final View choice, final DialogResultCallback<String> referenceFragment, final String selectedValue, final int choicePosition) {
    choice.setOnClickListener(v -> {
      BlinkApplication.getTracker().track("Cancel Confirmed", "cancellationreason", selectedValue, "reasonposition", String.valueOf(choicePosition), "Page Name", getArguments().getString("pageName"));

      // The callback gets the key before the event is posted and before the dialog is dismissed.
      referenceFragment.onSuccess(selectedValue);
      org.greenrobot.eventbus.EventBus.getDefault().post(new OnCancelConfirmedEvent());
      dismiss();
    });
  }

  @Override
  public void bindViewInteractions(View view, DialogResultCallback<String> referenceFragment) {
    // We shuffle all possible cancellation reasons so they're presented in a random order,
    // as opposed to sequential order
    List<Integer> orderedReasons = new ArrayList<>();
    // Builds the numbers 1 to 5, which are exactly the cases handled by getReasonKey and
    // getReasonLabel.
    for (int i = 1; i <= 5; i++) {
      orderedReasons.add(i);
    }
    Collections.shuffle(orderedReasons);

    // Here we enumerate all possible cancellation reason views:
    TextView cancel1TextView = view.findViewById(R.id.cancel_1);
    TextView cancel2TextView = view.findViewById(R.id.cancel_2);
    TextView cancel3TextView = view.findViewById(R.id.cancel_3);
    TextView cancel4TextView = view.findViewById(R.id.cancel_4);
    TextView cancel5TextView = view.findViewById(R.id.cancel_5);

    // And here we take a shuffled, ordered list of the five possible cancellation reasons,
    // assign a descriptive label to show for that reason on screen, and then associating it with
    // one of the enumerated TextViews above
    cancel1TextView.setText(getReasonLabel(orderedReasons.get(0)));
    cancel2TextView.setText(getReasonLabel(orderedReasons.get(1)));
    cancel3TextView.setText(getReasonLabel(orderedReasons.get(2)));
    cancel4TextView.setText(getReasonLabel(orderedReasons.get(3)));
    cancel5TextView.setText(getReasonLabel(orderedReasons.get(4)));

    // The slot number passed here is fixed per view, while the key depends on the shuffle.
    bindChoice(cancel1TextView, referenceFragment, getReasonKey(orderedReasons.get(0)), 1);
    bindChoice(cancel2TextView, referenceFragment, getReasonKey(orderedReasons.get(1)), 2);
    bindChoice(cancel3TextView, referenceFragment, getReasonKey(orderedReasons.get(2)), 3);
    bindChoice(cancel4TextView, referenceFragment, getReasonKey(orderedReasons.get(3)), 4);
    bindChoice(cancel5TextView, referenceFragment, getReasonKey(orderedReasons.get(4)), 5);

    view.findViewById(R.id.close).setOnClickListener(v -> closeDialog());
  }

  private String getReasonKey(int reason) {
    switch (reason) {
      case 1:
        return "noscript";
      case 2:
        return "insurance";
      case 3:
        return "noneed";
      case 4:
        return "issue";
      case 5:
        return "wrongrx";
      default:
        // This branch is reached only for numbers outside 1 to 5, which bindViewInteractions never
        // produces.
        return "";
    }
  }

  private String getReasonLabel(int reason) {
    switch (reason) {
      case 1:
        return getString(R.string.cancel_no_prescription);
      case 2:
        return getString(R.string.cancel_used_insurance);
      case 3:
        return getString(R.string.cancel_dont_need);
      case 4:
        return getString(R.string.cancel_pharmacy_issue);
      case 5:
        return getString(R.string.cancel_wrong_medication);
      default:
        // This is the same out-of-range case as in getReasonKey, and it falls back to the
        // no-prescription label.
        return getString(R.string.cancel_no_prescription);
    }
  }
}

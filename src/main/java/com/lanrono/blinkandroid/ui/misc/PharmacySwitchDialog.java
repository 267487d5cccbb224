/*
 * Shows a post-purchase message taken from the account's pharmacy summary, filling in its title,
 * body, action and close texts. Tapping the bottom bar tracks the click and opens a web page whose
 * path comes from the summary. The close text tracks its own click and dismisses. onCreate
 * dismisses when the summary or its message is missing, onCreateView checks again and returns an
 * empty view, and onStart sizes the window to the screen width.
 */
package com.lanrono.blinkandroid.ui.misc;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.json.responses.AccountPharmacySummary;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.ui.base.BaseSupportDialogFragment;

public class PharmacySwitchDialog extends BaseSupportDialogFragment {

  public static PharmacySwitchDialog newInstance() {
    PharmacySwitchDialog pharmacySwitchDialog = new PharmacySwitchDialog();

    Bundle bundle = new Bundle();
    pharmacySwitchDialog.setArguments(bundle);
    return pharmacySwitchDialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is DialogFragment.STYLE_NORMAL.
    setStyle(0, R.style.FullScreenDialog);

    // The summary is read from UserManager's static accessor rather than from the arguments, which
    // stay empty.
    AccountPharmacySummary summary = UserManager.getAccountPharmacySummary();
    boolean summaryMessageNotAvailable = summary == null || summary.message == null;
    if (summaryMessageNotAvailable) {
      dismiss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_pharmacy_switch, container, false);
    getDialog().getWindow().setGravity(Gravity.CENTER);

    // The summary is read again here; dismiss() in onCreate does not stop the view from being
    // built, so with no summary or message the texts are left unset.
    final AccountPharmacySummary summary = UserManager.getAccountPharmacySummary();
    if (summary == null || summary.message == null) {
      return view;
    }

    TextView title = (TextView) view.findViewById(R.id.header);
    TextView text = (TextView) view.findViewById(R.id.text);
    TextView action = (TextView) view.findViewById(R.id.bottombar_text);
    TextView close = (TextView) view.findViewById(R.id.negative_action);
    View bottombar = view.findViewById(R.id.bottombar);

    title.setText(summary.message.mobile.title);
    text.setText(summary.message.mobile.message);
    action.setText(summary.message.mobile.action);
    close.setText(summary.message.mobile.close);

    bottombar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BlinkApplication.getTracker().track("Post Purchase Pharmacy Switch Switch Clicked");
        // The destination is appended directly to a fixed base address, so it supplies everything
        // after the host.
        String target = "https://pharmacy.example" + summary.message.mobile.destination;
        WebViewActivity.start(getActivity(), target, "Example Pharmacy");
      }
    });

    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BlinkApplication.getTracker().track("Post Purchase Pharmacy Switch Close Clicked");
        dismiss();

      }
    });

    // The "Shown" event is tracked only when the texts were filled, because the early return above
    // skips it.
    BlinkApplication.getTracker().track("Post Purchase Pharmacy Switch Shown");
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // sizes the dialog to the screen width minus the side padding on both sides
    Dialog dialog = getDialog();
    if (dialog != null) {
      Display display = getActivity().getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // Takes the display width in pixels and subtracts the side padding once for each side. For
      // example, 1080 minus 2 × 48 gives 984.
      int width = size.x - 2 * getResources().getDimensionPixelSize(R.dimen.root_side_padding);
      // The width is fixed while the height wraps the content.
      dialog.getWindow().setLayout((width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }
}

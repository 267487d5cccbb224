/*
 * A dialog fragment that shows the cancel/confirm layout centred on screen, using the full-screen
 * dialog style set in onCreate. Each time it starts, it sizes its window to the display width less
 * the root side padding on both sides, and the height wraps the content. The style must be set
 * before the dialog is built, which is why it is set in onCreate.
 */
package com.lanrono.blinkandroid.ui.base;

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
import android.view.WindowManager;

import com.lanrono.blinkandroid.R;

public class BaseDialog extends DialogFragment {

  public static BaseDialog newInstance() {
    BaseDialog popup = new BaseDialog();

    Bundle args = new Bundle();

    popup.setArguments(args);
    return popup;
  }

  @Override
  public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    // The dialog is null when the fragment is embedded as a plain fragment rather than shown as a
    // dialog, so sizing is skipped in that case.
    if (dialog != null) {
      Display display = getActivity().getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // For example, a 1080px-wide display with 48px padding gives 1080 - 96 = 984px.
      int width = size.x - (getResources().getDimensionPixelSize(R.dimen.root_side_padding) * 2);
      dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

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
    View view = inflater.inflate(R.layout.dialog_cancel_confirm, container, false);
    getDialog().getWindow().setGravity(Gravity.CENTER);
    return view;
  }
}

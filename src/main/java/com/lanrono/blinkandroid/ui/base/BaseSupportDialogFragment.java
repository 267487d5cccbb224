package com.lanrono.blinkandroid.ui.base;

import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.common.DummyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class to handle common stuff for all {@link DialogFragment}s in the app
 */

public abstract class BaseSupportDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // Subclasses opt in through isFullWidth; otherwise the dialog keeps its default window
        // size.
        if (isFullWidth()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null && windowManager.getDefaultDisplay() != null) {
                    Display dspl = windowManager.getDefaultDisplay();
                    Point p = new Point();
                    dspl.getSize(p);
                    // Full width means screen width less twice the root side padding, e.g. 720 px
                    // minus 2 times 32 px gives 656 px.
                    int width = p.x - getResources().getDimensionPixelSize(R.dimen.root_side_padding) * 2;
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A transparent background and explicit dim let the dialog content draw
                        // its own edges while the screen behind is shaded at half strength.
                        window.getAttributes().dimAmount = 0.5f;
                        window.setBackgroundDrawableResource(R.color.transparent);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        }
    }

    /**
     * This gets check at {@link DialogFragment#onStart}
     *  @return True to go full screen width (minus root side paddings)
     */
    protected boolean isFullWidth() {
        return false;
    }

    /**
     * Receive global broadcasted events here. The event should be {@link DummyEvent}
     *  @param event AppEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(DummyEvent event) {

    }
}

package ui.touch;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener which detects when touches are done outside the dialog's content and forwards
 * them to the dialog.
 */
public class DialogOutsideTouchListener implements View.OnTouchListener {

    /**
     * Touch listener that treats touches outside the content bounds as outside touches and
     * forwards them to the dialog.
     */
    private final Dialog dialog;
    private final int rectLeft;
    private final int rectTop;

    /**
     * Scaled window touch slop, used to place forwarded events just outside the window.
     */
    private final int touchSlop;

    /**
     * @param dialog       The dialog
     * @param outsideFrame Frame whose left and top offset the content bounds
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect outsideFrame) {
        this.dialog = dialog;
        rectLeft = outsideFrame.left;
        rectTop = outsideFrame.top;

        // Read once from the dialog's context; the offset used below is derived from this value.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The touched view must contain android.R.id.content. If it does not, findViewById returns
        // null and the next line throws.
        View content = view.findViewById(android.R.id.content);
        // Content bounds are shifted by the frame's left and top. For example, frame left 16 and
        // content left 8 with width 300 span x from 24 to 324.
        int rectLeft = this.rectLeft + content.getLeft();
        int rectRight = rectLeft + content.getWidth();
        int rectTop = this.rectTop + content.getTop();
        int rectBottom = rectTop + content.getHeight();

        RectF closeRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);

        // RectF.contains counts the left and top edges as inside and the right and bottom edges as
        // outside. Empty content contains nothing, so every touch is forwarded.
        if (closeRect.contains(event.getX(), event.getY())) {
            // Touches inside the content are not handled here
            return false;
        } else {
            MotionEvent modified = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                modified.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // This overrides the ACTION_OUTSIDE set above, so ACTION_OUTSIDE only reaches the
            // dialog on API 28 and up.
            if (Build.VERSION.SDK_INT < 28) {
                // Below API 28 the event is forwarded as ACTION_DOWN located just beyond
                // the window touch slop.
                modified.setAction(MotionEvent.ACTION_DOWN);
                modified.setLocation(
                        -touchSlop - 1,
                        -touchSlop - 1
                );
            }

            // This runs for every forwarded event, including moves, not only for a release.
            view.performClick();
            return dialog.onTouchEvent(modified);
        }
    }
}

package app.callback;

import android.view.View;

/**
 * The click listener that data-binding layouts attach for a lambda such as
 * {@code android:onClick="@{() -> viewModel.submit()}"}: it hands the click with its source id back
 * to the binding, which runs that expression.
 */
public final class ClickHandler implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View callbackArg_0);
    }
}

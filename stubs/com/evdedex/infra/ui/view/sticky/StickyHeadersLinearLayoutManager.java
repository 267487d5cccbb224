// Stand-in for the chat SDK's sticky-header list layout (renamed vendor SDK, no registry serves it):
// a vertical LinearLayoutManager that keeps the offset its header is moved by (StickyHeadersBehavior
// moves it out of a snackbar's way); it draws no header of its own.
package com.evdedex.infra.ui.view.sticky;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeadersLinearLayoutManager extends LinearLayoutManager {
    private float stickyHeaderTranslationY;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    public void setStickyHeaderTranslationY(float translationY) {
        stickyHeaderTranslationY = translationY;
    }
}

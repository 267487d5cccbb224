// Stand-in for the chat SDK's conversation toolbar base (renamed vendor SDK, no registry serves
// it): a bar whose subclass binds its views when it starts and shows the agent's name, marked as
// a heading for accessibility.
package com.evdedex.infra.messaging_ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public abstract class BaseToolBar extends LinearLayout {
    public BaseToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bindViews();

    public abstract void onStart();

    public abstract void refreshView();

    public abstract void setAgentName(String agentName);

    protected void startToolbar() {
        bindViews();
    }

    protected void refreshToolbar() {
        requestLayout();
    }

    protected void setTitleAsAccessibilityHeading(TextView title) {
        if (title != null) {
            ViewCompat.setAccessibilityHeading(title, true);
        }
    }
}

/*
 * Agent-message row that hides its text and shows only a separator, and can be collapsed to zero
 * height. onExtrasApplied does nothing, so no accessibility description is built for it.
 */
package ams.agent.ui;

import android.view.View;
import android.view.ViewGroup;

import res.ColorRes;
import res.IdRes;
import styling.TextStyler;
import app.viewholder.AgentMessageHolder;

public class CollapsibleViewHolder extends AgentMessageHolder {
    private View sep;

    public CollapsibleViewHolder(View itemView) {
        super(itemView);
        sep = itemView.findViewById(IdRes.lp_message_separator);
        messageText.setVisibility(View.GONE);
        applyStyles();
    }

    public void applyStyles() {
        TextStyler.applyViewBackground(sep, ColorRes.separator_color);
    }

    /**
     * false leaves the layout untouched. true sets the row height to 0 and hides the separator,
     * and nothing in this class restores them.
     */
    public void collapse(boolean changeHeight) {
        if(changeHeight) {
            ViewGroup.LayoutParams layoutParam = itemView.getLayoutParams();
            layoutParam.height = 0;
            itemView.setLayoutParams(layoutParam);
            sep.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExtrasApplied() {
        //message is not shown
    }
}

/*
 * Agent-message row whose text and secondary view are both coloured with the separator colour.
 * Either view or both can be hidden. Its accessibility description is the message text alone.
 */
package ams.agent.ui;

import android.view.View;
import android.view.ViewGroup;

import res.ColorRes;
import res.IdRes;
import styling.TextStyler;
import app.viewholder.AgentMessageHolder;

public class HiddenContentViewHolder extends AgentMessageHolder  {
    private View secondaryView;

    public HiddenContentViewHolder(View itemView) {
        super(itemView);
        secondaryView = itemView.findViewById(IdRes.lp_agent_secondary_view);
        applyStyles();
    }

    @Override
    public void onExtrasApplied() {
        setContentDescriptionText(messageText.getText().toString());
    }

    public void applyStyles() {
        TextStyler.applyTextColor(messageText, ColorRes.separator_color);
        TextStyler.applyViewBackground(secondaryView, ColorRes.separator_color);
    }

    /**
     * Both true: the whole row is set to GONE, its layout size is set to zero, and both children
     * are hidden. Otherwise only the flagged view is hidden. Views hidden earlier are never shown
     * again by this method.
     */
    public void hideViews(boolean hideMessage, boolean hideSecondary) {
        if(hideMessage && hideSecondary) {
            ViewGroup.LayoutParams layoutParam = itemView.getLayoutParams();
            itemView.setVisibility(View.GONE);
            layoutParam.height = 0;
            layoutParam.width = 0;
            itemView.setLayoutParams(layoutParam);
            messageText.setVisibility(View.GONE);
            secondaryView.setVisibility(View.GONE);
        } else {
            if(hideMessage) messageText.setVisibility(View.GONE);
            if(hideSecondary) secondaryView.setVisibility(View.GONE);
        }
    }
}

/*
 * Implements bind by writing the formatted time into the time view, when that view exists, and
 * caching a description string. The description holds the same time text, or is empty when
 * timestamps are disabled.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

public abstract class BaseTextHolder extends MessageViewHolder {
    protected String description;

    BaseTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind() {
        String formatTime = formatTime(timestamp);
        if (timeText != null) {
            timeText.setText(formatTime);
        }

        description = buildDescription();
    }

    /**
     * Formats the time a second time rather than reusing bind's result. It returns empty when
     * show_timestamp is off, even though bind still sets the time text.
     */
    protected String buildDescription() {
        String timeDescription = formatTime(timestamp);
        String newDescription = !isTimeEnabled() ? "" : timeDescription;

        return newDescription;
    }
}

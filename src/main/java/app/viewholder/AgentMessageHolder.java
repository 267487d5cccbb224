/*
 * Adds no behaviour to BaseTextHolder; subclasses still implement onExtrasApplied.
 */
package app.viewholder;

import android.view.View;

public abstract class AgentMessageHolder extends BaseTextHolder {
    public AgentMessageHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Adds no behaviour to BaseTextHolder; subclasses still implement onExtrasApplied.
 */
package app.viewholder;

import android.view.View;

public abstract class SystemMessageHolder extends BaseTextHolder {
    public SystemMessageHolder(View itemView) {
        super(itemView);
    }
}

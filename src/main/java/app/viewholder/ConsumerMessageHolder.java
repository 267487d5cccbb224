/*
 * Adds no behaviour to BaseTextHolder; subclasses still implement onExtrasApplied.
 */
package app.viewholder;

import android.view.View;

public abstract class ConsumerMessageHolder extends BaseTextHolder {
    public ConsumerMessageHolder(View itemView) {
        super(itemView);
    }
}

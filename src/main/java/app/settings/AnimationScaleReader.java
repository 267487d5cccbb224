/*
 * Reads the global animator duration scale setting, returning 1.0 when the setting is not defined.
 */
package app.settings;

import android.content.ContentResolver;
import android.provider.Settings;

public class AnimationScaleReader {
    public float getAnimatorDurationScale(ContentResolver cr) {
        return Settings.Global.getFloat(cr, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}

// Stand-in for the chat SDK's feature flag (bool) resource ids (renamed vendor SDK, no registry serves it): its
// R.bool under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class FeatureRes {
    public static final int enable_text_scaling = R.bool.enable_text_scaling;
    public static final int lp_enable_message_font_size = R.bool.lp_enable_message_font_size;
    public static final int showOffHours = R.bool.showOffHours;
    public static final int hideTtr = R.bool.hideTtr;
    public static final int showTtrTimestamp = R.bool.showTtrTimestamp;
}

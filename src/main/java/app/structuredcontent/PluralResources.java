package app.structuredcontent;

import com.lanrono.blinkandroid.R;

/**
 * Aux class for statically defined resource IDs.
 */
public final class PluralResources {


    /**
     * This is a hard-coded ID. Keep it in step with the app's resource table, or the lookup hits
     * the wrong resource.
     */
    public static final int stringUploadFailed = 0x7F120007;

    public static final int menuItemCount = R.plurals.sc_menu_item_count;

}

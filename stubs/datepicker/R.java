// Stand-in for the chat SDK's date-picker module R (renamed vendor SDK, no registry serves it):
// each id pointing at the app's own resource of that name.
package datepicker;

public final class R {
    public static final class string {
        public static final int lp_datepicker_date_text_format = com.lanrono.blinkandroid.R.string.lp_datepicker_date_text_format;
    }
}

// Stand-in for the chat SDK's own R class (renamed vendor SDK, no registry serves it): the ids of
// the message rows and the settings the host app overrides, each pointing at the app's resource
// of that name.
package ui;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int message_text = com.lanrono.blinkandroid.R.id.message_text;
        public static final int time_text = com.lanrono.blinkandroid.R.id.time_text;
    }

    public static final class integer {
        public static final int timestamp_text_size = com.lanrono.blinkandroid.R.integer.timestamp_text_size;
    }

    public static final class bool {
        public static final int feature_disabled = com.lanrono.blinkandroid.R.bool.feature_disabled;
        public static final int show_absolute_timestamp = com.lanrono.blinkandroid.R.bool.show_absolute_timestamp;
        public static final int show_timestamp = com.lanrono.blinkandroid.R.bool.show_timestamp;
    }

    public static final class string {
        public static final int email_pattern = com.lanrono.blinkandroid.R.string.email_pattern;
        public static final int phone_pattern = com.lanrono.blinkandroid.R.string.phone_pattern;
        public static final int time_date_format = com.lanrono.blinkandroid.R.string.time_date_format;
        public static final int time_just_now = com.lanrono.blinkandroid.R.string.time_just_now;
        public static final int time_minutes_ago = com.lanrono.blinkandroid.R.string.time_minutes_ago;
        public static final int url_pattern = com.lanrono.blinkandroid.R.string.url_pattern;
    }
}

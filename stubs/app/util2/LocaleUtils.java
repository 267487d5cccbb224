// Stand-in for the chat SDK's locale holder (renamed vendor SDK, no registry serves it): the locale
// the chat writes dates in, the device's.
package app.util2;

import java.util.Locale;

public class LocaleUtils {
    private static final LocaleUtils instance = new LocaleUtils();

    public static LocaleUtils getInstance() {
        return instance;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }
}

// Stand-in for the chat SDK's certificate-pin check (renamed vendor SDK, no registry serves it):
// a pin is "sha256/" or "sha1/" followed by the base64 of a digest of that size.
package app.util2;

import android.util.Base64;

public class PinValidator {
    public static boolean isValidPin(String pin) {
        if (pin == null) {
            return false;
        }
        int length;
        String hash;
        if (pin.startsWith("sha256/")) {
            length = 32;
            hash = pin.substring(7);
        } else if (pin.startsWith("sha1/")) {
            length = 20;
            hash = pin.substring(5);
        } else {
            return false;
        }
        try {
            return Base64.decode(hash, Base64.NO_WRAP).length == length;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}

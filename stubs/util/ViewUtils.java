// Stand-in for the chat SDK's view helpers (renamed vendor SDK, no registry serves it): whether a
// message is HTML, whether it is made of one or two emoji only, which show larger, and a spinning
// status icon.
package util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.util.regex.Pattern;

public final class ViewUtils {
    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][^<>]*>");

    private ViewUtils() {
    }

    public static boolean isHtml(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }

    /** 1 for a single emoji, 2 for two emoji, 0 for any other text. */
    public static int getTextSizeType(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == 0x200D || cp == 0xFE0F || Character.getType(cp) == Character.NON_SPACING_MARK
                    || (cp >= 0x1F3FB && cp <= 0x1F3FF)) {
                continue; // joiners, variation selectors and skin tones belong to the emoji before
            }
            if (Character.getType(cp) != Character.OTHER_SYMBOL && Character.getType(cp) != Character.SURROGATE) {
                return 0;
            }
            count++;
        }
        return count == 1 || count == 2 ? count : 0;
    }

    /** Shows the image and turns it round and round, until its animation is cleared. */
    public static void startSpinAnimation(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        view.startAnimation(spin);
    }
}

// Stand-in for the chat SDK's link transform (renamed vendor SDK, no registry serves it): a
// matched phone number keeps only its dialable characters, other links stay as matched.
package links;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public class LinkTransformFilter implements Linkify.TransformFilter {
    @Override
    public String transformUrl(Matcher match, String url) {
        String digits = url.replaceAll("[^0-9+*#]", "");
        return url.matches("[0-9+()\\-. ]+") && !digits.isEmpty() ? digits : url;
    }
}

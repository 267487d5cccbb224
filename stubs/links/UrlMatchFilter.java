// Stand-in for the chat SDK's URL match filter (renamed vendor SDK, no registry serves it): a URL
// right after an '@' is part of an e-mail address, not a link.
package links;

import android.text.util.Linkify;

public class UrlMatchFilter implements Linkify.MatchFilter {
    @Override
    public boolean acceptMatch(CharSequence s, int start, int end) {
        return Linkify.sUrlMatchFilter.acceptMatch(s, start, end);
    }
}

// Stand-in for the chat SDK's phone match filter (renamed vendor SDK, no registry serves it): a
// phone link needs at least the platform's minimum count of digits.
package links;

import android.text.util.Linkify;

public class PhoneMatchFilter implements Linkify.MatchFilter {
    @Override
    public boolean acceptMatch(CharSequence s, int start, int end) {
        return Linkify.sPhoneNumberMatchFilter.acceptMatch(s, start, end);
    }
}

// Stand-in for the chat SDK's toolbar view ids (renamed vendor SDK, no registry serves it): each id
// pointing at the app's own id of that name.
package uc;

import com.lanrono.blinkandroid.R;

public final class IdRes {
    public static final int agentName = R.id.agentName;
}

// Stand-in for the chat SDK's menu resource ids (renamed vendor SDK, no registry serves it): its
// R.menu under another name, each id pointing at the app's own menu of that name.
package resources;

import com.lanrono.blinkandroid.R;

public final class MenuResources {
    public static final int context_menu = R.menu.context_menu;
    public static final int selection_menu = R.menu.selection_menu;
}

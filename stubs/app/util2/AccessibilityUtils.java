// Stand-in for the chat SDK's accessibility helper (renamed vendor SDK, no registry serves it):
// whether an accessibility service is on.
package app.util2;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {
    public static boolean isEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isEnabled();
    }
}

/*
 * Turns StartActivity on or off at the package-manager level for this app.
 */
package app.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.lanrono.blinkandroid.StartActivity

object StartActivityToggle {
    /**
     * Sets an explicit enabled or disabled state, which overrides the manifest's own setting and
     * persists across restarts; DONT_KILL_APP keeps the running process alive after the change.
     */
    private fun setStartActivityEnabled(enabled: Boolean, context: Context) {
        val receiver =  ComponentName(context, StartActivity::class.java)
        val newState = if (enabled) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
        else {
            // Disable StartActivity
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }

        // Apply the component state
        context.packageManager.setComponentEnabledSetting(
            receiver,
            newState,
            PackageManager.DONT_KILL_APP
        )
    }

    fun disableStartActivity(context: Context){
        setStartActivityEnabled(false, context = context)
    }
    fun enableStartActivity(context: Context){
        setStartActivityEnabled(true, context = context)
    }

}

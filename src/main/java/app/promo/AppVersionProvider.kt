/*
 * Builds the version label shown to users from a string resource and the build's version name.
 */
package app.promo

import android.content.Context
import com.lanrono.blinkandroid.BuildConfig
import com.lanrono.blinkandroid.R

object AppVersionProvider {
    fun getVersionLabel(context: Context) = context.getString(R.string.more_version_label,
        BuildConfig.VERSION_NAME
    ).let {
        // The suffix is appended only when the literal contains the staging or the dev string.
        if (!"prodAcmeRx".contains(context.getString(R.string.staging)) &&
            !"prodAcmeRx".contains(context.getString(R.string.dev))) {
            it
        } else {
            "$it prodAcmeRx"
        }
    }
}

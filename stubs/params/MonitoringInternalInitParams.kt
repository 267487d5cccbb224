// Stand-in for the chat SDK's monitoring start-up params (renamed vendor SDK, no registry serves
// it): the brand and the app install the monitoring module works for.
package params

import android.content.Context

data class MonitoringInternalInitParams(val context: Context?, val brandId: String?, val appInstallId: String?)

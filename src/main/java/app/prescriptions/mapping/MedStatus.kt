/*
 * Display model for a medication status card: background color as an int, optional icon, texts and
 * calls to action.
 */
package app.prescriptions.mapping

import com.lanrono.blinkandroid.core.reverie.prescriptions.CopyCta
import com.lanrono.blinkandroid.core.reverie.prescriptions.Icon

data class MedStatus(
    val backgroundColor: Int,
    val icon: Icon?,
    val header: String?,
    val infoText: String?,
    val additionalInfo: String?,
    val buttonCta: CopyCta?,
    val linkCtas: List<CopyCta>?
)

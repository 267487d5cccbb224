/*
 * Turns the monograph for one medication id into an ordered list of titled text sections for
 * display. It finds the matching result, wraps each present text field in a MedInfoItem with its
 * heading resource, and drops the fields that are absent. Bold tags are stripped from every body,
 * and the per-topic bodies also get their line breaks doubled.
 */
package app.medinfo

import app.ui.ext2.removeBoldTags
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.mdv.MedInfo
import com.lanrono.blinkandroid.cvo.core.mdv.Monograph

object MedInfoMapper {

    fun sectionsFor(medId: String, medInfo: MedInfo): List<MedInfoItem> {
        // The first result whose medId matches wins; if none matches or its monograph is null, no
        // sections are produced.
        val monograph = medInfo.results.firstOrNull { it.medId == medId }?.monograph ?: return emptyList()

        // List order is display order; absent fields yield null entries, which filterNotNull
        // removes.
        return listOf(
            monograph.uses.nullIfBlank()?.let { MedInfoItem(R.string.med_info_overview, bulletize(it)) },
            monograph.howToUse.nullIfBlank()?.let { MedInfoItem(R.string.med_info_how_to, bulletize(it)) },
            monograph.sideEffects.nullIfBlank()
                ?.let { MedInfoItem(R.string.med_info_side_effects, bulletize(it)) },
            monograph.warning.nullIfBlank()?.let { MedInfoItem(R.string.med_info_warnings, bulletize(it)) },
            monograph.storage.nullIfBlank()?.let { MedInfoItem(R.string.med_info_storage, bulletize(it)) },
            monograph.drugInteractions.nullIfBlank()?.let { MedInfoItem(R.string.med_info_interactions, bulletize(it)) },
            monograph.overdose.nullIfBlank()?.let { MedInfoItem(R.string.med_info_overdose, bulletize(it)) },
            monograph.joinTexts()?.let {
                // Only this closing section carries the disclaimer text and link resources, which
                // the view holder shows when they are set.
                MedInfoItem(
                    R.string.med_info_more,
                    it.removeBoldTags(),
                    R.string.med_info_disclaimer,
                    R.string.med_info_disclaimer_link
                )
            }
        )
            .filterNotNull()
    }

    // Missing-dose and notes texts that are present, separated by a blank line
    private fun Monograph?.joinTexts() = listOfNotNull(this?.missedDoes, this?.notes).joinToString(separator = "\n\n")

    /**
     * Null or "" gives null, so that section is skipped; a string holding only spaces is kept.
     */
    private fun String?.nullIfBlank(): String? = if (this.isNullOrEmpty()) null else this

    /**
     * Example: "a\nb" becomes "a\n\nb", so each line shows as its own paragraph.
     */
    private fun bulletize(text: String) = text.removeBoldTags().replace("\n", "\n\n")

}

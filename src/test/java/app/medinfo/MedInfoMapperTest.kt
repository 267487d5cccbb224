/*
 * Checks MedInfoMapper.sectionsFor, which selects from a MedInfo the result whose id matches the
 * one given and turns its monograph into headed text sections. The inputs fill only four monograph
 * fields: uses, side effects, missed dose and notes.
 */
package app.medinfo

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.mdv.MedInfo
import com.lanrono.blinkandroid.cvo.core.mdv.MedResult
import com.lanrono.blinkandroid.cvo.core.mdv.Monograph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MedInfoMapperTest {

    /**
     * Places the four texts at their positions in Monograph's constructor; every other field is
     * null.
     */
    private fun monograph(uses: String?, sideEffects: String?, missedDose: String?, notes: String?) = Monograph(
        null, null, null, null, null, null, null, missedDose, notes, null, null, null, null,
        sideEffects, null, null, uses, null
    )

    private fun info(vararg results: MedResult) = MedInfo("1", "drug", results.toList(), "slug")

    @Test
    fun sectionsOfTheMatchingMedicationInDisplayOrder() {
        val sections = MedInfoMapper.sectionsFor(
            "42",
            info(
                MedResult("7", monograph("Other drug", null, null, null)),
                MedResult("42", monograph("Treats <b>pain</b>\nand fever", "", "Take it when you remember", "Keep cool"))
            )
        )

        // The empty side-effects text produces no section, leaving two headlines: overview, then
        // more.
        assertEquals(listOf(R.string.med_info_overview, R.string.med_info_more), sections.map { it.headlineRes })
        // The HTML tag is stripped and the single newline becomes a blank line.
        assertEquals("Treats pain\n\nand fever", sections[0].textBody)
        // Missed dose and notes share one section, joined by a blank line.
        assertEquals("Take it when you remember\n\nKeep cool", sections[1].textBody)
        assertEquals(R.string.med_info_disclaimer, sections[1].disclaimerRes)
    }

    @Test
    fun noMatchingMedicationGivesNoSections() {
        assertTrue(MedInfoMapper.sectionsFor("42", info(MedResult("7", monograph("x", null, null, null)))).isEmpty())
    }
}

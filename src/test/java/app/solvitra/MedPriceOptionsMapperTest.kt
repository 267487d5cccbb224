package app.solvitra

import app.medication2.BasePrice
import app.medication2.FulfillmentType
import app.medication2.MedPrice
import app.medication2.Medication
import app.medication2.MedicationWithPrices
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The details' price rows (MedPriceOptionsMapper, mapped off the main thread on each medication
 * emission): a list handed to the rows keeps its items when the next emission is mapped, as the
 * rows' adapter holds it until the binding hands it the next one.
 */
class MedPriceOptionsMapperTest {

    private fun withPrices(vararg types: FulfillmentType) = MedicationWithPrices(
        Medication("1", "acct", "atorvastatin", "atorvastatin-10", "atorvastatin", 30f, "Atorvastatin", null,
            false, "ACTIVE", null, null, null, null, null),
        types.map { MedPrice(it.name, it, "1", BasePrice(null, "$10", 30f, 10f, null)) }
    )

    @Test
    fun aListHandedOutKeepsItsRowsWhenTheNextMedicationIsMapped() {
        val mapper = MedPriceOptionsMapper()
        val shown = mapper.getPriceOptions(withPrices(FulfillmentType.EDLP, FulfillmentType.DELIVERY))

        mapper.getPriceOptions(withPrices(FulfillmentType.MAGIC))

        assertEquals(listOf(FulfillmentType.EDLP, FulfillmentType.DELIVERY), shown.map { it.pricing })
    }
}

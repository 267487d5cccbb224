/*
 * Converts a pharmacy search result into Pharmacy models, dropping every entry the network
 * pharmacy converter maps to null.
 */
package app.converters2

import app.mapper.Mapper
import app.pharmacy.convert.NetworkPharmacyConverter
import app.pharmacy.model.Pharmacy
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacySearchResult

class PharmacySearchConverter(
  private val pharmacyConverter: NetworkPharmacyConverter
) : Mapper<PharmacySearchResult, List<Pharmacy>>() {

  override fun convert(from: PharmacySearchResult) = from.pharmacies.mapNotNull { pharmacyConverter.convert(it) }
}

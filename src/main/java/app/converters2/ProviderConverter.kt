/*
 * Declares a mapper from network provider lists to List<Any>, holding an address converter.
 */
package app.converters2

import app.mapper.Mapper
import app.pharmacy.convert.V2NetworkAddressConverter
import com.lanrono.blinkandroid.cvo.network.order.NetworkProvider

class ProviderConverter(
  private val addressConverter: V2NetworkAddressConverter
): Mapper<List<NetworkProvider>, List<Any>>(){}

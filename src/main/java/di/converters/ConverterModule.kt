/*
 * A Dagger module that builds converters and an event bus; the NetworkPharmacyConverter provider
 * receives its address and logo converters from the two providers above it. None of the providers
 * is scoped, so each injection gets a new instance, including a new EventBus.
 */
package di.converters

import app.events.EventBus
import app.pharmacy.convert.NetworkPharmacyConverter
import app.pharmacy.convert.PharmacyLogoConverter
import app.pharmacy.convert.V2NetworkAddressConverter
import dagger.Module
import dagger.Provides

@Module
class ConverterModule {

    @Provides
    fun provideEventBus() = EventBus()

    @Provides
    fun providePharmacyLogoConverter() = PharmacyLogoConverter()

    @Provides
    fun provideV2NetworkAddressConverter() = V2NetworkAddressConverter()

    @Provides
    fun provideConverterPair(
        v2NetworkAddressConverter: V2NetworkAddressConverter,
        pharmacyLogoConverter: PharmacyLogoConverter
    ) =
        NetworkPharmacyConverter(v2NetworkAddressConverter, pharmacyLogoConverter)
}

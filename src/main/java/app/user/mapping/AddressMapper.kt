/*
 * Maps addresses three ways: verification results to app Addresses, an app Address to the network
 * shape, and a network address back.
 */
package app.user.mapping

import app.address.Address
import com.lanrono.blinkandroid.cvo.network.location.AddressVerificationResult
import com.lanrono.blinkandroid.cvo.network.location.NetworkAddress

/**
 * Converts between the app's Address and the account API's address shapes.
 */
class AddressMapper {
    /**
     * A null results list gives an empty list. Each result has no second line, so address2 stays
     * null.
     */
    fun convert(from: AddressVerificationResult): List<Address> =
        from.results.orEmpty().map { Address(it.street, null, it.zipCode, it.city, it.state) }

    /**
     * A null address still gives a NetworkAddress, with every field null.
     */
    fun toNetwork(address: Address?): NetworkAddress = NetworkAddress(
        address1 = address?.address1,
        address2 = address?.address2,
        city = address?.city,
        state = address?.state,
        zipCode = address?.zipCode,
        specialInstructions = address?.specialInstructions
    )

    /**
     * Address takes the zip code before city and state.
     */
    fun convertFromNetworkAddress(from: NetworkAddress): Address =
        Address(from.address1, from.address2, from.zipCode, from.city, from.state, from.specialInstructions)
}

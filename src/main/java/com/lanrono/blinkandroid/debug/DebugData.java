/*
 * Builds fixed sample pharmacy, provider, location and address objects for debug use. The three
 * public pharmacy getters share getPharmacy, which sets the supersaver and delivery flags from the
 * network id. Every pharmacy gets its own location, built from the same address, coordinates and
 * phone strings. Each call returns new objects, so a caller that changes one does not affect what
 * later calls return.
 */
package com.lanrono.blinkandroid.debug;

import com.lanrono.blinkandroid.cvo.core.pharmacy.Coordinates;
import com.lanrono.blinkandroid.cvo.core.pharmacy.V2NetworkAddress;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyLocation;
import com.lanrono.blinkandroid.models.Provider;

import java.math.BigDecimal;

public class DebugData {
    /**
     * These boxed Integer constants are compared with an int networkId using ==, which unboxes
     * them, so the comparison is by value and not by reference.
     */
    private static final Integer NETWORK_EDLP = 1;
    private static final Integer NETWORK_SUPER_SAVER = 2;
    private static final Integer NETWORK_DELIVERY = 3;

    private static Pharmacy getPharmacy(String name, int networkId) {
        Pharmacy pharmacy = new Pharmacy();
        pharmacy.setIsInNetwork(true);
        pharmacy.setLocation(getPharmacyLocation());
        pharmacy.setName(name);
        pharmacy.setNetworkId(networkId);
        // The flags follow the id: 1 sets neither, 2 sets only supersaver, and 3 sets only
        // delivery, while every pharmacy is marked as in network.
        pharmacy.setIsSupersaver(networkId == NETWORK_SUPER_SAVER);
        pharmacy.setIsDelivery(networkId == NETWORK_DELIVERY);
        return pharmacy;
    }

    public static Pharmacy getRegularPharmacy(){
        return getPharmacy("Generic Pharmacy", NETWORK_EDLP);
    }

    public static Pharmacy getSuperSaverPharmacy(){
        return getPharmacy("Captain Super Saver", NETWORK_SUPER_SAVER);
    }

    public static Pharmacy getDeliveryPharmacy(){
        return getPharmacy("Acme Delivery Pharmacy", NETWORK_DELIVERY);
    }

    /**
     * Returns a new provider with a fixed id, name and street address each time; no network or
     * pharmacy link is set.
     */
    public static Provider getProvider(){

        Provider provider = new Provider();
        provider.setProviderId("1337");
        provider.setName("Generic Health Care Provider");
        provider.setAddress1("123 Generic Street");
        provider.setAddress2("Suite 123");
        provider.setCity("New New York");
        provider.setState("NY");
        provider.setZip("10010");
        return provider;
    }

    public static PharmacyLocation getPharmacyLocation(){
        // The location and its parts are read-only Kotlin data classes, built whole.
        return new PharmacyLocation(getPharmacyAddress(), getCoordinates(), "888-555-5555", "1", "800-555-5555");
    }

    private static Coordinates getCoordinates() {
        // BigDecimal.valueOf(double) goes through Double.toString, so the result holds the
        // shortest decimal form of each double rather than its full binary expansion.
        return new Coordinates(BigDecimal.valueOf(40.72605895996094), BigDecimal.valueOf(-74.0051040649414));
    }

    public static V2NetworkAddress getPharmacyAddress(){
        return new V2NetworkAddress("New York", "NY", "100 Example Avenue", "Floor 2", "10001");
    }
}

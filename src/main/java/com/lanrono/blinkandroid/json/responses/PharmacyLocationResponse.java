/*
 * A pharmacy location with its id, name, phone, address parts and coordinates, plus a builder for
 * a one-line address.
 */
package com.lanrono.blinkandroid.json.responses;

import java.io.Serializable;

public class PharmacyLocationResponse implements Serializable {
    public String id;
    public String name;
    public String physical_location_phone_number;
    public String physical_location_address_2;
    public String physical_location_address_1;
    public String physical_location_cross_street;
    public String physical_location_city;
    public String physical_location_state;
    public String physical_location_zip_code;
    public double lat;
    public double lng;

    /**
     * Example: address_1 "A", city "C", state "S" and zip "Z" give "A, C, S Z". address_2 and the
     * cross street are left out, and null parts print as "null".
     */
    public String getLocationString() {
        StringBuilder sb = new StringBuilder();

        sb.append(physical_location_address_1);
        sb.append(", ").append(physical_location_city);
        sb.append(", ").append(physical_location_state).append(" ").append(physical_location_zip_code);

        return sb.toString();
    }
}

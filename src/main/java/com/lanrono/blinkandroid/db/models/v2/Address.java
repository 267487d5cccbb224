package com.lanrono.blinkandroid.db.models.v2;

import java.io.Serializable;

/**
 * Street address embedded in V2PharmacyLocation; each field is a column of the Pharmacy table.
 */
public class Address implements Serializable {

    public String city;
    public String state;
    public String street1;
    public String street2;
    public String zipCode;

    public Address(String city, String state, String street1, String street2, String zipCode) {
        this.city = city;
        this.state = state;
        this.street1 = street1;
        this.street2 = street2;
        this.zipCode = zipCode;
    }
}

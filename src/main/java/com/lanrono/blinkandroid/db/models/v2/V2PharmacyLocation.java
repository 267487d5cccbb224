/*
 * Immutable value for a pharmacy's contact details, built only through its constructor. It is
 * embedded in V2Pharmacy and itself embeds Address and Coordinates, so their fields flatten into
 * Pharmacy columns too.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Embedded;

import java.io.Serializable;

public class V2PharmacyLocation implements Serializable {

    @Embedded
    public final Address address;

    @Embedded
    public final Coordinates coordinates;

    public final String fax;

    public final String phone;

    public V2PharmacyLocation(Address address, Coordinates coordinates, String fax, String phone) {
        this.address = address;
        this.coordinates = coordinates;
        this.fax = fax;
        this.phone = phone;
    }
}

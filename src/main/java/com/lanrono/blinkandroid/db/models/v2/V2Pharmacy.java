/*
 * Room entity for the Pharmacy table, keyed by id and carrying the owning account id, display
 * name, network id and four flags. Brand and location are embedded without prefixes, and location
 * in turn embeds an address and coordinates. All of their fields therefore land as columns of the
 * one Pharmacy row. Only the two ids can be changed after construction; everything else is read
 * through getters.
 */
package com.lanrono.blinkandroid.db.models.v2;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "Pharmacy")
public class V2Pharmacy implements Serializable {

    @PrimaryKey
    @NonNull
    private String id;

    private String accountId;

    private boolean isDelivery;

    @Embedded
    private V2PharmacyBrand brand;

    @Embedded
    private V2PharmacyLocation location;

    private String name;

    /**
     * Boxed Integer, so an unknown network stays null; unboxing it into an int without a check
     * throws.
     */
    private Integer networkId;

    private boolean isSuperSaver;

    private boolean isAffiliated;

    private boolean isInNetwork;

    /**
     * Takes accountId before id, the reverse of the field order; both are Strings, so swapped
     * arguments compile without complaint.
     */
    public V2Pharmacy(String accountId,
                      @NonNull String id,
                      String name,
                      boolean isSuperSaver,
                      boolean isAffiliated,
                      boolean isInNetwork,
                      boolean isDelivery,
                      Integer networkId,
                      V2PharmacyBrand brand,
                      V2PharmacyLocation location) {
        this.id = id;
        this.accountId = accountId;
        this.isDelivery = isDelivery;
        this.brand = brand;
        this.location = location;
        this.name = name;
        this.networkId = networkId;
        this.isSuperSaver = isSuperSaver;
        this.isAffiliated = isAffiliated;
        this.isInNetwork = isInNetwork;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public V2PharmacyBrand getBrand() {
        return brand;
    }

    public V2PharmacyLocation getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public Integer getNetworkId() {
        return networkId;
    }

    public boolean isSuperSaver() {
        return isSuperSaver;
    }

    public boolean isAffiliated() {
        return isAffiliated;
    }

    public boolean isInNetwork() {
        return isInNetwork;
    }

    public boolean isDelivery() {
        return isDelivery;
    }
}

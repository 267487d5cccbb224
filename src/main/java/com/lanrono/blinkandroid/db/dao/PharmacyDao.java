/*
 * Declares the Room queries for saved pharmacies; Room supplies the implementation, and a save
 * replaces any stored row with the same key.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;

/**
 * Room DAO for pharmacies, looked up by pharmacy id or by the account they belong to.
 */
@Dao
public abstract class PharmacyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void savePharmacy(V2Pharmacy pharmacy);

    /**
     * Package-private, and returns how many of the given pharmacies were found and removed.
     */
    @Delete
    abstract int deletePharmacies(V2Pharmacy... pharmacies);

    @Query("DELETE FROM Pharmacy")
    public abstract int clearPharmacies();

    @Query("SELECT * FROM Pharmacy WHERE id = :pharmacyId")
    public abstract V2Pharmacy getPharmacyByPharmacyId(String pharmacyId);

    /**
     * Returns a single pharmacy: null when no row matches, and only one of them when several rows
     * match.
     */
    @Query("SELECT * FROM Pharmacy WHERE accountId = :accountId")
    public abstract V2Pharmacy getPharmacyByAccountId(String accountId);
}

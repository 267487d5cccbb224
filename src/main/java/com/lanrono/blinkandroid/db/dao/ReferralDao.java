/*
 * Declares Room operations on ReferralStats rows keyed by accountId: save that replaces a
 * conflicting row, entity delete, lookup, delete for one account, and a clear that returns how
 * many rows it removed.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.ReferralStats;

@Dao
public interface ReferralDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(ReferralStats referralStats);

    @Delete
    void delete(ReferralStats referralStats);

    @Query("SELECT * FROM ReferralStats WHERE accountId = :accountId")
    ReferralStats load(String accountId);

    @Query("DELETE FROM ReferralStats WHERE accountId = :accountId")
    void deleteForAccount(String accountId);

    @Query("DELETE FROM ReferralStats")
    int clear();
}

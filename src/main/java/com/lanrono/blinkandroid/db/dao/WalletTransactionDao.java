/*
 * Room DAO contract for the WalletTransaction table: read all rows, save with replace-on-conflict,
 * delete one entity, and delete everything.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.WalletTransaction;

import java.util.List;

@Dao
public interface WalletTransactionDao {
    @Query("SELECT * FROM WalletTransaction")
    List<WalletTransaction> getAllWalletTransactions();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(WalletTransaction transaction);

    @Delete
    void delete(WalletTransaction transaction);

    /**
     * Deletes every row and returns how many were removed.
     */
    @Query("DELETE FROM WalletTransaction")
    int clear();
}

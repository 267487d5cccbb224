/*
 * Declares the Room operations on AccountOrder rows: batch save that replaces conflicting rows,
 * single-row delete, whole-table clear, and per-account count, listing and bulk delete.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.AccountOrder;

import java.util.List;

@Dao
public interface AccountOrderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(AccountOrder... orders);

    @Delete
    void deleteOrder(AccountOrder order);

    /**
     * Returns how many rows were removed.
     */
    @Query("DELETE FROM AccountOrder")
    int clear();

    @Query("SELECT COUNT(*) FROM AccountOrder WHERE accountId = :accountId")
    int count(String accountId);

    /**
     * Rows are sorted by createdOn descending, so the greatest createdOn comes first and ties have
     * no defined order.
     */
    @Query("SELECT * FROM AccountOrder WHERE accountId = :accountId ORDER BY createdOn DESC")
    List<AccountOrder> getOrders(String accountId);

    @Query("DELETE FROM AccountOrder WHERE accountId = :accountId")
    void deleteAccountOrders(String accountId);
}

/*
 * Keeps card refund records per account order, with queries to list, count and delete an order's
 * refunds, a full wipe, and a helper that picks a single refund.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.CardPaymentsRefund;

import java.util.List;

@Dao
public abstract class CardPaymentsRefundDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void save(CardPaymentsRefund... refundList);

    @Query("SELECT * FROM CardPaymentsRefund WHERE accountOrderId = :accountOrderId")
    public abstract List<CardPaymentsRefund> getRefundsForOrder(String accountOrderId);

    /**
     * Returns element 0 of the list from getRefundsForOrder, or null when that list is null or
     * empty; the query has no ORDER BY, so which refund comes first follows SQLite's row order.
     */
    public CardPaymentsRefund getFirstRefundForOrder(String accountOrderId) {
        List<CardPaymentsRefund> refunds = getRefundsForOrder(accountOrderId);
        if (refunds != null && refunds.size() > 0) {
            return refunds.get(0);
        }
        return null;
    }

    @Query("DELETE FROM CardPaymentsRefund WHERE accountOrderId = :accountOrderId")
    public abstract int deleteRefundsForOrder(String accountOrderId);

    @Query("DELETE FROM CardPaymentsRefund")
    public abstract int clear();

    /**
     * Counts an order's refunds in SQL without loading the rows; a null id counts 0 because NULL
     * never equals anything.
     */
    @Query("SELECT COUNT(*) FROM CardPaymentsRefund WHERE accountOrderId = :accountOrderId")
    public abstract int getRefundCount(String accountOrderId);

    @Delete
    abstract int deleteRefunds(CardPaymentsRefund... refundList);
}

/*
 * Declares Room access to three tables, each keyed by string ids: refill medications selected by
 * accountId, price items by medId, and order item summaries by orderId. Each table has a filtered
 * read, a replacing insert, a delete of the whole table and a filtered delete. The delete methods
 * return the number of rows removed. No query joins the tables; related rows are reached by
 * passing a shared id such as medId to another method.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v2.V2OrderItemSummary;
import com.lanrono.blinkandroid.db.models.v2.V2PriceItem;
import com.lanrono.blinkandroid.db.models.v2.V2RefillMedication;

import java.util.List;

@Dao
public interface OrderMedsDao {
    @Query("SELECT * FROM RefillMedication WHERE accountId = :accountId")
    List<V2RefillMedication> getMeds(String accountId);

    @Query("SELECT * FROM PriceItem WHERE medId = :medId")
    List<V2PriceItem> getPrices(String medId);

    @Query("SELECT * FROM OrderItemSummary WHERE orderId = :orderId")
    List<V2OrderItemSummary> getOrderSummary(String orderId);

    /**
     * REPLACE means a row that conflicts with an existing one on a unique key is removed and this
     * one inserted, so saving the same record twice leaves a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveMed(V2RefillMedication med);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void savePrice(V2PriceItem price);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveOrderItemSummary(V2OrderItemSummary orderItemSummary);

    /**
     * Clears medications for every account, while clearMedsForAccount limits the delete to one; an
     * empty table returns 0.
     */
    @Query("DELETE FROM RefillMedication")
    int clearAllMeds();

    @Query("DELETE FROM RefillMedication WHERE accountId = :accountId")
    int clearMedsForAccount(String accountId);

    @Query("DELETE FROM PriceItem")
    int clearPrices();

    @Query("DELETE FROM PriceItem WHERE medId = :medId")
    int clearPricesForMedication(String medId);

    @Query("DELETE FROM OrderItemSummary")
    int clearOrderItemSummaries();

    @Query("DELETE FROM OrderItemSummary WHERE orderId = :orderId")
    int clearOrderSummaryForOrder(String orderId);
}

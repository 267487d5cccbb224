/*
 * Declares the database access for orders, order items, card payments or refunds and pharmacies,
 * with the SQL and conflict rules given by Room annotations. Every insert replaces a clashing row.
 * The two public query wrappers pass table-watching Flowables through distinctUntilChanged.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v2.V2CardPaymentOrRefund;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class OrderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveOrders(V2Order... orders);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveOrderItems(V2OrderItem... orderItems);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void savePaymentsOrRefunds(V2CardPaymentOrRefund... payments);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void savePharmacy(V2Pharmacy pharmacy);

    /**
     * Package-private; Room matches each given entity by its primary key and returns how many rows
     * were removed.
     */
    @Delete
    abstract int deleteRefunds(V2CardPaymentOrRefund... refunds);

    @Query("DELETE FROM PaymentRefund WHERE orderId = :orderId")
    public abstract int deleteRefundsForOrder(String orderId);

    @Query("SELECT * FROM OrderItems WHERE orderId = :orderId")
    public abstract List<V2OrderItem> getOrderItems(String orderId);

    @Query("SELECT * FROM Orders WHERE id = :orderId")
    public abstract V2Order getOrder(String orderId);

    /**
     * LIMIT 1 without ORDER BY, so when an order has several payment rows, which one is returned
     * is not fixed.
     */
    @Query("SELECT * FROM PaymentRefund WHERE orderId = :orderId LIMIT 1")
    public abstract V2CardPaymentOrRefund getFirstRefundForOrder(String orderId);

    public Flowable<List<V2Order>> queryOrders(String accountId){
        // Room re-emits after any write to the watched table, so distinctUntilChanged drops a new
        // list that equals the previous one, comparing with List and V2Order equals.
        return queryOrdersInternal(accountId).distinctUntilChanged();
    }

    public Flowable<V2Order> queryOrder(String accountId, String orderId) {
        return queryOrderInternal(accountId, orderId).distinctUntilChanged();
    }

    @Query("SELECT * FROM Orders WHERE accountId = :accountId and id = :orderId")
    public abstract Flowable<V2Order> queryOrderInternal(String accountId, String orderId);

    @Query("SELECT * FROM Orders WHERE accountId = :accountId")
    public abstract Flowable<List<V2Order>> queryOrdersInternal(String accountId);

    @Query("SELECT * FROM Orders WHERE accountId = :accountId")
    public abstract List<V2Order> getOrders(String accountId);

    @Query("SELECT * FROM PaymentRefund WHERE orderId = :orderId")
    public abstract List<V2CardPaymentOrRefund> getRefundsForOrder(String orderId);

    /**
     * Removes every payment and refund row for all orders and returns the count deleted.
     */
    @Query("DELETE FROM PaymentRefund")
    public abstract int clearPaymentsOrRefunds();
}

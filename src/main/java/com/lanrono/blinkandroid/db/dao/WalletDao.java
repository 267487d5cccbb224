/*
 * Declares Room access to wallet activity and balance rows, filtered by accountId. Activity items
 * are saved in a batch with REPLACE. They are read per account either as a Flowable that emits
 * again on each WalletActivity change or as a one-time list. The balance is read once and is null
 * when the account has none.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v2.V2WalletActivityItem;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class WalletDao {
    /**
     * Varargs lets one call save many items; passing none inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public void saveWalletActivity(V2WalletActivityItem... activityItems);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public void saveWalletBalance(V2WalletBalance walletBalance);

    @Query("SELECT * FROM WalletActivity WHERE accountId = :accountId")
    abstract public Flowable<List<V2WalletActivityItem>> querytWalletActivity(String accountId);

    @Query("SELECT * FROM WalletActivity WHERE accountId = :accountId")
    abstract public List<V2WalletActivityItem> getWalletActivity(String accountId);

    @Query("SELECT * FROM WalletBalance WHERE accountId = :accountId")
    abstract public V2WalletBalance getWalletBalance(String accountId);
}

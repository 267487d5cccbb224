/*
 * Stores AccountPurchase rows tied to an account; its abstract methods are mapped to SQL through
 * Room annotations, while save adds a step before each write. The reads all filter by accountId or
 * purchaseId and differ in sort order or in an extra medNameId filter. deletePurchasesForAccount
 * and clear return how many rows they removed.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.AccountOrder;
import com.lanrono.blinkandroid.db.models.v1.AccountPurchase;

import java.util.List;

@Dao
public abstract class AccountPurchaseDao {

    /**
     * Package-private, so code outside this package can write purchases only through save.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void doSave(AccountPurchase... purchases);

    /**
     * Calls updateIsCompleted on each purchase right before writing it, with one doSave call per
     * purchase rather than one for the whole array; an empty array writes nothing.
     */
    public void save(AccountPurchase... purchases) {
        for (AccountPurchase purchase : purchases) {
            purchase.updateIsCompleted();
            doSave(purchase);
        }
    }

    @Delete
    public abstract void deleteOrder(AccountOrder orders);

    @Query("DELETE FROM AccountPurchase WHERE accountId = :accountId")
    public abstract int deletePurchasesForAccount(String accountId);

    @Query("DELETE FROM AccountPurchase")
    public abstract int clear();

    // put completed purchases at the bottom and sort others by reverse chronological order
    // sqlite will consider 0 as < 1
    @Query("SELECT * FROM AccountPurchase WHERE accountId = :accountId ORDER BY isCompleted ASC, createdOn DESC")
    public abstract List<AccountPurchase> getPurchasesSortedByIsCompleted(String accountId);

    @Query("SELECT * FROM AccountPurchase WHERE accountId = :accountId ORDER BY name ASC")
    public abstract List<AccountPurchase> getPurchases(String accountId);

    /**
     * LIMIT 1 returns at most one row; when no purchase has that id, the method returns null.
     */
    @Query("SELECT * FROM AccountPurchase WHERE purchaseId = :purchaseId LIMIT 1")
    public abstract AccountPurchase findPurchaseById(String purchaseId);

    @Query("SELECT * FROM AccountPurchase WHERE accountId = :accountId AND medNameId = :medNameId")
    public abstract List<AccountPurchase> getPurchasesByMedNameId(String accountId, String medNameId);

    @Query("SELECT COUNT(*) FROM AccountPurchase WHERE accountId = :accountId")
    public abstract int count(String accountId);
}

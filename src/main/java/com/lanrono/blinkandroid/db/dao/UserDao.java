/*
 * Declares Room access to the AccountV2, UserStats and BlinkCardV2 tables, and Room supplies the
 * implementation. Every save uses REPLACE. Reads come in two kinds: Flowable methods that emit
 * again whenever the queried table changes, and plain methods that run once and return a snapshot.
 * The clear methods return the number of rows removed.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2UserStats;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class UserDao {
    /**
     * With REPLACE, a row that conflicts on a key is deleted and the new one is inserted in its
     * place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public void saveAccount(V2Account account);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public void saveStats(V2UserStats stats);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract public void saveBlinkCard(V2BlinkCard blinkCard);

    /**
     * Emits the whole account list again after each change to AccountV2.
     */
    @Query("SELECT * FROM AccountV2")
    abstract public Flowable<List<V2Account>> queryAccounts();

    /**
     * In Room, a Flowable of a single object emits nothing while no row matches.
     */
    @Query("SELECT * FROM BlinkCardV2 WHERE accountId = :accountId")
    abstract public Flowable<V2BlinkCard> queryBlinkCard(String accountId);

    @Query("SELECT * FROM AccountV2")
    abstract public List<V2Account> getAccounts();

    /**
     * Returns null when no account has this id.
     */
    @Query("SELECT * FROM AccountV2 WHERE id = :accountId")
    abstract public V2Account getAccount(String accountId);

    @Query("SELECT * FROM AccountV2 WHERE email = :email")
    abstract public V2Account getAccountByEmail(String email);

    /**
     * The return type is a primitive int, so a missing UserStats row yields 0, the same as a
     * stored count of zero.
     */
    @Query("SELECT orderCount FROM UserStats WHERE accountId = :accountId")
    abstract public int getOrderCount(String accountId);

    @Query("SELECT * FROM BlinkCardV2 WHERE accountId = :accountId")
    abstract public V2BlinkCard getBlinkCard(String accountId);

    @Query("SELECT cartItemCount FROM UserStats WHERE accountId = :accountId")
    abstract public int getCartItemCount(String accountId);

    @Query("SELECT paymentCardCount FROM UserStats WHERE accountId = :accountId")
    abstract public int getPaymentCardCount(String accountId);

    /**
     * Counts accounts across the whole table and returns 0 when it is empty.
     */
    @Query("SELECT COUNT(*) FROM AccountV2")
    abstract public int getNumberOfAccounts();

    @Query("SELECT * FROM AccountV2 WHERE email = :email")
    abstract public Flowable<V2Account> queryAccountForEmail(String email);

    @Query("DELETE FROM AccountV2")
    abstract public int clearAccounts();

    @Query("DELETE FROM BlinkCardV2")
    abstract public int clearBlinkCards();

    /**
     * Removes only the AccountV2 row; the card for the account is removed by a separate call.
     */
    @Query("DELETE FROM AccountV2 WHERE id = :accountId")
    abstract public void deleteAccountById(String accountId);

    /**
     * This filters BlinkCardV2 by accountId, so it removes the card stored for the given account.
     */
    @Query("DELETE FROM BlinkCardV2 WHERE accountId = :accountId")
    abstract public void deleteBlinkCartByAccountId(String accountId);
}

/*
 * Stores BlinkCard rows: save inserts or replaces a card, getCard returns at most one card for an
 * account, and the remaining methods list every card, delete one, or clear the table.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.BlinkCard;

import java.util.List;

@Dao
public interface BlinkCardDao {

    /**
     * Returns the row id of the row written by the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(BlinkCard card);

    @Query("SELECT * FROM BlinkCard WHERE accountId = :accountId LIMIT 1")
    BlinkCard getCard(String accountId);

    @Query("SELECT * FROM BlinkCard")
    List<BlinkCard> getAllCards();

    @Delete
    void delete(BlinkCard card);

    @Query("DELETE FROM BlinkCard")
    int clear();
}

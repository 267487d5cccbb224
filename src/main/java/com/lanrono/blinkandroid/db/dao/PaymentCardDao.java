/*
 * Declares Room access to stored payment cards: save replaces a card that conflicts on a key,
 * delete removes one card matched by its primary key, and the accountId read and delete act on all
 * cards with that account.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.PaymentCard;

import java.util.List;

@Dao
public interface PaymentCardDao {

	@Query("DELETE FROM PaymentCard WHERE accountId = :accountId")
	void deleteCards(String accountId);

	@Delete
	void delete(PaymentCard paymentCard);

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void save(PaymentCard card);

	@Query("SELECT * FROM PaymentCard WHERE accountId = :accountId")
	List<PaymentCard> getCards(String accountId);

	/**
	 * Deletes cards for every account and returns how many were removed.
	 */
	@Query("DELETE FROM PaymentCard")
	int clear();

}

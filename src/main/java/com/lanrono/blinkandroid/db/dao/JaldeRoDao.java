/*
 * Holds the Room queries for saved medications in the MyMedication table, scoped by accountId.
 * Alongside the abstract queries it adds three methods built on them: an atomic clear-and-save, a
 * cached shared Flowable for one account, and an in-memory filter by med id. queryMeds keeps state
 * between calls in two fields and rebuilds the Flowable only when the account changes.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.text.TextUtils;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class JaldeRoDao {

    /**
     * The shared Flowable and the account it was built for; queryMeds replaces both together.
     */
    private Flowable<List<V2MyMedication>> medsQuery;
    private String mAccountIdToQuery;

    @Query("SELECT * FROM MyMedication WHERE accountId = :accountId")
    abstract Flowable<List<V2MyMedication>> queryMedsInternal(String accountId);

    @Query("SELECT * FROM MyMedication WHERE accountId = :accountId")
    public abstract List<V2MyMedication> getMeds(String accountId);

    @Query("UPDATE MyMedication SET priceId = :priceId, priceCategory = :category, formattedPrice = :formattedPrice, rawPrice = :rawPrice WHERE accountId = :accountId AND medNameId = :medNameId")
    public abstract void updatePinnedPrice(String accountId, String medNameId, String priceId, PriceCategory category, String formattedPrice, Float rawPrice);

    @Query("SELECT COUNT(*) FROM MyMedication WHERE accountId = :accountId")
    public abstract int getMyMedCount(String accountId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveMeds(V2MyMedication... meds);

    @Transaction
    public void replaceJaldeRo(String accountId, V2MyMedication... meds) {
        // Within the transaction, a failure in saveMeds rolls back this delete, so the account
        // never keeps an emptied list.
        clearMedsForAccount(accountId);
        saveMeds(meds);
    }

    @Query("DELETE FROM MyMedication WHERE accountId = :accountId")
    public abstract int clearMedsForAccount(String accountId);

    @Query("DELETE FROM MyMedication")
    public abstract int clearAllMeds();

    public Flowable<List<V2MyMedication>> queryMeds(String accountId) {
        // A call for another account, including a switch to or from null, replaces the cached
        // Flowable; earlier callers keep the old one for the previous account.
        if (medsQuery == null || !TextUtils.equals(accountId, mAccountIdToQuery)) {
            mAccountIdToQuery = accountId;
            // Several subscribers reuse one database subscription instead of each running the
            // query; replay(1) hands one that joins it later the current list.
            medsQuery = queryMedsInternal(mAccountIdToQuery).replay(1).refCount();
        }

        return medsQuery;
    }

    @Query("DELETE FROM MyMedication WHERE accountId = :accountId AND medNameId = :medNameId")
    public abstract void removeMyMed(String accountId, String medNameId);

    /** The account's saved medications whose med id is one of medIds (the refill link's). */
    public List<V2MyMedication> getMedications(String accountId, List<String> medIds) {
        List<V2MyMedication> medications = new ArrayList<>();
        for (V2MyMedication medication : getMeds(accountId)) {
            // A linear contains on each saved medication; a null medIds throws here whenever the
            // account has at least one saved medication.
            if (medIds.contains(medication.getMedId())) {
                medications.add(medication);
            }
        }
        return medications;
    }
}

/*
 * Declares the Room operations on AccountMedication rows that AccountMedicationDao_Impl carries
 * out: batch save, single-row delete, table clear, and per-account delete, listing, counting and
 * lookup by id.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.AccountMedication;

import java.util.List;

@Dao
public interface AccountMedicationDao {
    /**
     * An existing row that conflicts with an inserted one is replaced instead of failing the
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(AccountMedication...med);

    @Delete
    void deleteMedication(AccountMedication medication);

    @Query("DELETE FROM AccountMedication")
    int clear();

    @Query("DELETE FROM AccountMedication WHERE accountId = :accountId")
    void deleteMedicationForAccount(String accountId);

    @Query("SELECT * FROM AccountMedication WHERE accountId = :accountId ORDER BY name ASC")
    List<AccountMedication> getMedications(String accountId);

    @Query("SELECT COUNT(*) FROM AccountMedication WHERE accountId = :accountId")
    int count(String accountId);

    /**
     * pinned = 1 counts only pinned rows, because booleans are stored as 1 and 0.
     */
    @Query("SELECT COUNT(*) FROM AccountMedication WHERE accountId = :accountId AND pinned = 1")
    int savedMedicationCount(String accountId);

    @Query("SELECT * FROM AccountMedication WHERE accountMedicationId = :id")
    AccountMedication getMedicationById(String id);
}

/*
 * Declares storage for medication rows tied to an account order: insert-or-replace one row, list
 * or delete rows by accountOrderId, and wipe the table, with both deletes returning how many rows
 * they removed.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.AccountOrderMedication;

import java.util.List;

@Dao
public interface AccountOrderMedicationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(AccountOrderMedication medications);

    @Query("DELETE FROM AccountOrderMedication WHERE accountOrderId = :accountOrderId")
    int deleteAccountOrderMedications(String accountOrderId);

    @Query("DELETE FROM AccountOrderMedication")
    int clear();

    @Query("SELECT * FROM AccountOrderMedication WHERE accountOrderId = :accountOrderId")
    List<AccountOrderMedication> getAccountOrderMedications(String accountOrderId);
}

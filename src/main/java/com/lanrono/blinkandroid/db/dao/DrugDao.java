/*
 * Declares Room queries over the DrugPrices table. It saves a batch of prices with
 * replace-on-conflict, reads prices by medication name id alone or together with med id and
 * quantity, and deletes prices by either id.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v2.V2DrugPrice;

import java.util.List;

@Dao
public abstract class DrugDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void saveDrugPrices(List<V2DrugPrice> drugPrices);

  /**
   * All three conditions must hold; a null argument compares with = NULL and matches no row.
   */
  @Query("SELECT * FROM DrugPrices WHERE medNameId = :medNameId AND medId = :medId AND quantity = :quantity")
  public abstract List<V2DrugPrice> getDrugPrices(String medNameId, String medId, Float quantity);

  @Query("SELECT * FROM DrugPrices WHERE medNameId = :medNameId")
  public abstract List<V2DrugPrice> getAllDrugPrices(String medNameId);

  @Query("DELETE FROM DrugPrices WHERE medId = :medId")
  public abstract int deletePricesForMedId(String medId);

  @Query("DELETE FROM DrugPrices WHERE medNameId = :medNameId")
  public abstract int deletePricesForMedication(String medNameId);
}

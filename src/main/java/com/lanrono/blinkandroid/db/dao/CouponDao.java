package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanrono.blinkandroid.db.models.v1.Coupon;

import java.util.List;

/**
 * Room data access for Coupon rows, keyed by order or by order medication.
 */
@Dao
public interface CouponDao {

  /**
   * Inserts or updates discount objects in the database
   * @param coupons objects to add to the database
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void save(Coupon... coupons);

  /**
   * Deletes discounts from the database
   * @param coupons objects to delete from the database
   */
  @Delete
  int deleteCoupons(Coupon... coupons);

  /**
   * Deletes discounts associated with a given accountOrderId
   */
  @Query("DELETE FROM Coupon WHERE accountOrderId = :accountOrderId")
  int deleteCouponsForOrder(String accountOrderId);

  /**
   * Deletes discounts associated with a given accountOrderMedicationId
   */
  @Query("DELETE FROM Coupon WHERE accountOrderMedicationId = :accountOrderMedicationId")
  int deleteCouponsForOrderMedication(String accountOrderMedicationId);

  /**
   * Deletes all rows in the table
   */
  @Query("DELETE FROM Coupon")
  int clear();

  /**
   * Returns all discounts for the given order
   * @param accountOrderId identifier of the order
   */
  @Query("SELECT * FROM Coupon WHERE accountOrderId = :accountOrderId")
  List<Coupon> getCouponsForOrder(String accountOrderId);

  /**
   * Returns all discounts for the given order medication; a null id matches no rows.
   */
  @Query("SELECT * FROM Coupon WHERE accountOrderMedicationId = :accountOrderMedicationId")
  List<Coupon> getCouponsForOrderMedication(String accountOrderMedicationId);

}

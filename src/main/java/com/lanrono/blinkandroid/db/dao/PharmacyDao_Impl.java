/*
 * Implements the Pharmacy data-access operations on a RoomDatabase, storing each V2Pharmacy as one
 * flat row of nineteen columns in the Pharmacy table. The constructor builds the write statements
 * once: an insertion adapter that flattens the nested brand, location, address and coordinates
 * objects into columns, a deletion adapter that binds only the id, and a shared delete-all
 * statement. Each write runs in its own transaction, which commits only after
 * setTransactionSuccessful is called. The two lookups each run a one-parameter SELECT, read at
 * most the first row, and rebuild the nested objects from the flat columns, leaving a nested
 * object null when all of its columns are NULL.
 */
package com.lanrono.blinkandroid.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanrono.blinkandroid.db.models.v2.Address;
import com.lanrono.blinkandroid.db.models.v2.Coordinates;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyBrand;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;

public class PharmacyDao_Impl extends PharmacyDao {
  /**
   * Database that every statement and query here runs against; it also opens and ends the
   * transaction around each write.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement for savePharmacy and binds one pharmacy into it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfV2Pharmacy;

  /**
   * Binds a pharmacy's id into the DELETE used by deletePharmacies.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfV2Pharmacy;

  /**
   * One DELETE-all statement reused across clearPharmacies calls; each call must acquire it and
   * release it afterwards so a later call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearPharmacies;

  /**
   * All three statement holders are tied to the database passed in here, so they must not be used
   * with any other database.
   */
  public PharmacyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfV2Pharmacy = new EntityInsertionAdapter<V2Pharmacy>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite remove any existing row that conflicts on a unique or primary
        // key and insert this one, so saving a pharmacy that is already stored overwrites it
        // instead of failing. The nineteen placeholders are numbered 1 to 19 in the order of the
        // column list, and bind must use the same numbers.
        return "INSERT OR REPLACE INTO `Pharmacy`(`id`,`accountId`,`isDelivery`,`name`,`networkId`,`isSuperSaver`,`isAffiliated`,`isInNetwork`,`brandName`,`shortName`,`fax`,`phone`,`city`,`state`,`street1`,`street2`,`zipCode`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2Pharmacy value) {
        // Each nullable string is checked first so that a missing value is bound as SQL NULL
        // through bindNull instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; the reads turn any non-zero
        // value back into true.
        final int _tmp;
        _tmp = value.isDelivery() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // networkId is nullable: null is stored as NULL, otherwise the number is unboxed and bound
        // as an integer.
        if (value.getNetworkId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNetworkId());
        }
        final int _tmp_1;
        _tmp_1 = value.isSuperSaver() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAffiliated() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isInNetwork() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // The brand's two fields go into columns 9 and 10; a missing brand fills both with NULL,
        // which the reads handle the same way as a brand whose two fields are both null.
        final V2PharmacyBrand _tmpBrand = value.getBrand();
        if (_tmpBrand != null) {
          if (_tmpBrand.brandName == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpBrand.brandName);
          }
          if (_tmpBrand.shortName == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpBrand.shortName);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // Location covers columns 11 to 19: fax and phone directly, then address in 13 to 17 and
        // coordinates in 18 and 19; each absent nested object fills its whole column range with
        // NULL, so every placeholder still gets a value.
        final V2PharmacyLocation _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.fax == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpLocation.fax);
          }
          if (_tmpLocation.phone == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLocation.phone);
          }
          final Address _tmpAddress = _tmpLocation.address;
          if (_tmpAddress != null) {
            if (_tmpAddress.city == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _tmpAddress.city);
            }
            if (_tmpAddress.state == null) {
              stmt.bindNull(14);
            } else {
              stmt.bindString(14, _tmpAddress.state);
            }
            if (_tmpAddress.street1 == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpAddress.street1);
            }
            if (_tmpAddress.street2 == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmpAddress.street2);
            }
            if (_tmpAddress.zipCode == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpAddress.zipCode);
            }
          } else {
            stmt.bindNull(13);
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
          }
          final Coordinates _tmpCoordinates = _tmpLocation.coordinates;
          if (_tmpCoordinates != null) {
            // Latitude and longitude may each be null on their own; a present value is unboxed and
            // bound as a double.
            if (_tmpCoordinates.lat == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindDouble(18, _tmpCoordinates.lat);
            }
            if (_tmpCoordinates.lng == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindDouble(19, _tmpCoordinates.lng);
            }
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Only the id is bound, so all other fields of the passed pharmacy are ignored when deleting.
    this.__deletionAdapterOfV2Pharmacy = new EntityDeletionOrUpdateAdapter<V2Pharmacy>(__db) {
      @Override
      public String createQuery() {
        // A pharmacy whose id is null binds NULL, and id = NULL is never true in SQL, so that
        // entity deletes nothing.
        return "DELETE FROM `Pharmacy` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, V2Pharmacy value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // SQL is fixed and has no parameters, so the one prepared statement can be shared across
    // calls.
    this.__preparedStmtOfClearPharmacies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Pharmacy";
        return _query;
      }
    };
  }

  @Override
  public void savePharmacy(V2Pharmacy pharmacy) {
    // setTransactionSuccessful marks the transaction for commit, and endTransaction in the finally
    // block commits it; if insert throws before the mark, endTransaction rolls it back instead.
    __db.beginTransaction();
    try {
      __insertionAdapterOfV2Pharmacy.insert(pharmacy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  int deletePharmacies(V2Pharmacy... pharmacies) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfV2Pharmacy.handleMultiple(pharmacies);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearPharmacies() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally block, so it is handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPharmacies.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPharmacies.release(_stmt);
    }
  }

  @Override
  public V2Pharmacy getPharmacyByPharmacyId(String pharmacyId) {
    final String _sql = "SELECT * FROM Pharmacy WHERE id = ?";
    // Query with one bind slot, taken from Room's pool and handed back by release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pharmacyId binds NULL; since id = NULL never matches, the method then returns null.
    if (pharmacyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pharmacyId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name rather than by position, so the column order of SELECT * does
      // not matter; a missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfIsDelivery = _cursor.getColumnIndexOrThrow("isDelivery");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNetworkId = _cursor.getColumnIndexOrThrow("networkId");
      final int _cursorIndexOfIsSuperSaver = _cursor.getColumnIndexOrThrow("isSuperSaver");
      final int _cursorIndexOfIsAffiliated = _cursor.getColumnIndexOrThrow("isAffiliated");
      final int _cursorIndexOfIsInNetwork = _cursor.getColumnIndexOrThrow("isInNetwork");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brandName");
      final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("shortName");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStreet1 = _cursor.getColumnIndexOrThrow("street1");
      final int _cursorIndexOfStreet2 = _cursor.getColumnIndexOrThrow("street2");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final V2Pharmacy _result;
      // Only the first row is mapped; an empty result returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final boolean _tmpIsDelivery;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivery);
        _tmpIsDelivery = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpNetworkId;
        // isNull is checked first because getInt would report a NULL as 0, which could not be told
        // apart from a stored network id of 0.
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        }
        final boolean _tmpIsSuperSaver;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuperSaver);
        _tmpIsSuperSaver = _tmp_1 != 0;
        final boolean _tmpIsAffiliated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAffiliated);
        _tmpIsAffiliated = _tmp_2 != 0;
        final boolean _tmpIsInNetwork;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsInNetwork);
        _tmpIsInNetwork = _tmp_3 != 0;
        final V2PharmacyBrand _tmpBrand;
        // A brand is built when at least one of its two columns is non-NULL, so a brand saved with
        // both fields null comes back as a null brand. For example, brandName set with shortName
        // NULL gives a brand whose shortName is null.
        if (! (_cursor.isNull(_cursorIndexOfBrandName) && _cursor.isNull(_cursorIndexOfShortName))) {
          final String _tmpBrandName;
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
          final String _tmpShortName;
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
          _tmpBrand = new V2PharmacyBrand(_tmpBrandName,_tmpShortName);
        }  else  {
          _tmpBrand = null;
        }
        final V2PharmacyLocation _tmpLocation;
        // Location is built if any of its nine columns is non-NULL, and address and coordinates
        // are then each built only if one of their own columns is non-NULL. For example, a row
        // with only lat set gives a location with null fax, phone and address and with coordinates
        // holding that lat and a null lng.
        if (! (_cursor.isNull(_cursorIndexOfFax) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet1) && _cursor.isNull(_cursorIndexOfStreet2) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
          final String _tmpFax;
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
          final String _tmpPhone;
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          final Address _tmpAddress;
          if (! (_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet1) && _cursor.isNull(_cursorIndexOfStreet2) && _cursor.isNull(_cursorIndexOfZipCode))) {
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpStreet1;
            _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
            final String _tmpStreet2;
            _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            _tmpAddress = new Address(_tmpCity,_tmpState,_tmpStreet1,_tmpStreet2,_tmpZipCode);
          }  else  {
            _tmpAddress = null;
          }
          final Coordinates _tmpCoordinates;
          if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
            final Double _tmpLat;
            // Each coordinate is null-checked on its own, because getDouble would turn NULL into
            // 0.0, which is a valid position.
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            _tmpCoordinates = new Coordinates(_tmpLat,_tmpLng);
          }  else  {
            _tmpCoordinates = null;
          }
          _tmpLocation = new V2PharmacyLocation(_tmpAddress,_tmpCoordinates,_tmpFax,_tmpPhone);
        }  else  {
          _tmpLocation = null;
        }
        // The constructor takes accountId before id and lists the booleans in a different order
        // from the columns, so arguments must be matched by meaning, not by column position.
        _result = new V2Pharmacy(_tmpAccountId,_tmpId,_tmpName,_tmpIsSuperSaver,_tmpIsAffiliated,_tmpIsInNetwork,_tmpIsDelivery,_tmpNetworkId,_tmpBrand,_tmpLocation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public V2Pharmacy getPharmacyByAccountId(String accountId) {
    // Uses the same row mapping as getPharmacyByPharmacyId. If several rows share this accountId,
    // only the first one the cursor returns is mapped, and without ORDER BY it is not fixed which
    // row that is.
    final String _sql = "SELECT * FROM Pharmacy WHERE accountId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null accountId binds NULL, which matches no row, so the result is null.
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("accountId");
      final int _cursorIndexOfIsDelivery = _cursor.getColumnIndexOrThrow("isDelivery");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNetworkId = _cursor.getColumnIndexOrThrow("networkId");
      final int _cursorIndexOfIsSuperSaver = _cursor.getColumnIndexOrThrow("isSuperSaver");
      final int _cursorIndexOfIsAffiliated = _cursor.getColumnIndexOrThrow("isAffiliated");
      final int _cursorIndexOfIsInNetwork = _cursor.getColumnIndexOrThrow("isInNetwork");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brandName");
      final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("shortName");
      final int _cursorIndexOfFax = _cursor.getColumnIndexOrThrow("fax");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfStreet1 = _cursor.getColumnIndexOrThrow("street1");
      final int _cursorIndexOfStreet2 = _cursor.getColumnIndexOrThrow("street2");
      final int _cursorIndexOfZipCode = _cursor.getColumnIndexOrThrow("zipCode");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final V2Pharmacy _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAccountId;
        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        final boolean _tmpIsDelivery;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivery);
        _tmpIsDelivery = _tmp != 0;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Integer _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        }
        final boolean _tmpIsSuperSaver;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSuperSaver);
        _tmpIsSuperSaver = _tmp_1 != 0;
        final boolean _tmpIsAffiliated;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAffiliated);
        _tmpIsAffiliated = _tmp_2 != 0;
        final boolean _tmpIsInNetwork;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsInNetwork);
        _tmpIsInNetwork = _tmp_3 != 0;
        final V2PharmacyBrand _tmpBrand;
        if (! (_cursor.isNull(_cursorIndexOfBrandName) && _cursor.isNull(_cursorIndexOfShortName))) {
          final String _tmpBrandName;
          _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
          final String _tmpShortName;
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
          _tmpBrand = new V2PharmacyBrand(_tmpBrandName,_tmpShortName);
        }  else  {
          _tmpBrand = null;
        }
        final V2PharmacyLocation _tmpLocation;
        if (! (_cursor.isNull(_cursorIndexOfFax) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet1) && _cursor.isNull(_cursorIndexOfStreet2) && _cursor.isNull(_cursorIndexOfZipCode) && _cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
          final String _tmpFax;
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
          final String _tmpPhone;
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
          final Address _tmpAddress;
          if (! (_cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfStreet1) && _cursor.isNull(_cursorIndexOfStreet2) && _cursor.isNull(_cursorIndexOfZipCode))) {
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final String _tmpStreet1;
            _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
            final String _tmpStreet2;
            _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            _tmpAddress = new Address(_tmpCity,_tmpState,_tmpStreet1,_tmpStreet2,_tmpZipCode);
          }  else  {
            _tmpAddress = null;
          }
          final Coordinates _tmpCoordinates;
          if (! (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLng))) {
            final Double _tmpLat;
            if (_cursor.isNull(_cursorIndexOfLat)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            }
            final Double _tmpLng;
            if (_cursor.isNull(_cursorIndexOfLng)) {
              _tmpLng = null;
            } else {
              _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            }
            _tmpCoordinates = new Coordinates(_tmpLat,_tmpLng);
          }  else  {
            _tmpCoordinates = null;
          }
          _tmpLocation = new V2PharmacyLocation(_tmpAddress,_tmpCoordinates,_tmpFax,_tmpPhone);
        }  else  {
          _tmpLocation = null;
        }
        _result = new V2Pharmacy(_tmpAccountId,_tmpId,_tmpName,_tmpIsSuperSaver,_tmpIsAffiliated,_tmpIsInNetwork,_tmpIsDelivery,_tmpNetworkId,_tmpBrand,_tmpLocation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Room data access that writes MedPrice rows to the med_price table. The insertion adapter turns
 * the type enum into an integer through EnumMappers and flattens the nested BasePrice into five
 * columns. savePrices returns a lazy Completable that inserts the whole list inside a single
 * transaction.
 */
package app.data.local;

import androidx.room.RoomDatabase;

import app.converters.EnumMappers;

import app.medication2.MedPrice;

import app.medication2.BasePrice;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MedPriceDaoImpl implements MedPriceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MedPrice> __insertionAdapterOfMedPrice;

  // One converter instance, used inside bind to map each price type to its stored integer.
  private final EnumMappers __converter = new EnumMappers();

  public MedPriceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedPrice = new EntityInsertionAdapter<MedPrice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `med_price` (`id`,`type`,`medLocalId`,`priceId`,`displayValue`,`quantity`,`rawValue`,`displayValueWithConsultation`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedPrice value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The type is bound as a number with no null branch, as whatever integer priceTypeToInt
        // returns.
        stmt.bindLong(2, __converter.priceTypeToInt(value.getType()));
        if (value.getMedLocalId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMedLocalId());
        }
        // The nested price fills columns 4 to 8; when the price object itself is null, all five of
        // those columns bind NULL.
        final BasePrice _tmpPrice = value.getPrice();
        if (_tmpPrice != null) {
          if (_tmpPrice.getPriceId() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpPrice.getPriceId());
          }
          if (_tmpPrice.getDisplayValue() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpPrice.getDisplayValue());
          }
          // Quantity and raw value are stored as doubles, and a null in either one binds NULL.
          if (_tmpPrice.getQuantity() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindDouble(6, _tmpPrice.getQuantity());
          }
          if (_tmpPrice.getRawValue() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindDouble(7, _tmpPrice.getRawValue());
          }
          if (_tmpPrice.getDisplayValueWithConsultation() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpPrice.getDisplayValueWithConsultation());
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
  }

  @Override
  public Completable savePrices(final List<MedPrice> medPrices) {
    // Nothing is written until the Completable is subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list commits together or not at all: a failure on any row rolls back the rows
        // inserted before it, and an empty list commits no rows.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMedPrice.insert(medPrices);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}

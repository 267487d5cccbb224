/*
 * DBFlow ModelAdapter that maps AutoPay objects to rows of the AutoPay SQLite table and back,
 * using the column names from AutoPay$Table. accountMedicationId serves as the primary key and as
 * the caching id. The bind methods write each field with null kept as SQL NULL, converting the
 * Boolean isEnrolled through the type converter registered in FlowManager for Boolean.
 * loadFromCursor reads back only the columns the cursor actually contains, and exists plus the
 * where builders match rows on accountMedicationId alone.
 */
package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public  final class AutoPay$Adapter extends ModelAdapter<AutoPay> {

  @Override
  public final Class<AutoPay> getModelClass() {
    return AutoPay.class;
  }

  @Override
  public final String getTableName() {
    return AutoPay$Table.TABLE_NAME;
  }

  @Override
  public final AutoPay newInstance() {
    return new AutoPay();
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Placeholders 1 to 5 follow this column order, which bindToStatement relies on; the
    // upper-case names still match the lower-case columns because SQLite identifiers are
    // case-insensitive.
    return "INSERT INTO `AutoPay` (`ACCOUNTMEDICATIONID`, `NEXTPAYMENTYMD`, `LASTFILLYMD`, `ESTIMATEDNEXTFILLYMD`, `ISENROLLED`) VALUES (?, ?, ?, ?, ?)";
  }

  @Override
  public final String getCreationQuery() {
    // accountMedicationId is the primary key and isEnrolled is stored as an INTEGER, so the
    // Boolean goes through the type converter.
    return "CREATE TABLE IF NOT EXISTS `AutoPay`(`accountMedicationId` TEXT, `nextPaymentYmd` TEXT, `lastFillYmd` TEXT, `estimatedNextFillYmd` TEXT, `isEnrolled` INTEGER, PRIMARY KEY(`accountMedicationId`));";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, AutoPay model) {
    // Statement indices are 1-based and follow the column order of the insert query.
    if (model.accountMedicationId != null) {
      statement.bindString(1, model.accountMedicationId);
    } else {
      statement.bindNull(1);
    }
    if (model.nextPaymentYmd != null) {
      statement.bindString(2, model.nextPaymentYmd);
    } else {
      statement.bindNull(2);
    }
    if (model.lastFillYmd != null) {
      statement.bindString(3, model.lastFillYmd);
    } else {
      statement.bindNull(3);
    }
    if (model.estimatedNextFillYmd != null) {
      statement.bindString(4, model.estimatedNextFillYmd);
    } else {
      statement.bindNull(4);
    }
    // The converter result is cast to Integer, so for non-null input it must return an Integer or
    // this throws ClassCastException; a null result binds SQL NULL.
    Object modelisEnrolled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isEnrolled);
    if (modelisEnrolled != null) {
      statement.bindLong(5, (Integer)modelisEnrolled);
    } else {
      statement.bindNull(5);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, AutoPay model) {
    // Every column, including the primary key, is put even when null, so an update through these
    // values can overwrite stored data with NULL.
    if (model.accountMedicationId != null) {
      contentValues.put(AutoPay$Table.ACCOUNTMEDICATIONID, model.accountMedicationId);
    } else {
      contentValues.putNull(AutoPay$Table.ACCOUNTMEDICATIONID);
    }
    if (model.nextPaymentYmd != null) {
      contentValues.put(AutoPay$Table.NEXTPAYMENTYMD, model.nextPaymentYmd);
    } else {
      contentValues.putNull(AutoPay$Table.NEXTPAYMENTYMD);
    }
    if (model.lastFillYmd != null) {
      contentValues.put(AutoPay$Table.LASTFILLYMD, model.lastFillYmd);
    } else {
      contentValues.putNull(AutoPay$Table.LASTFILLYMD);
    }
    if (model.estimatedNextFillYmd != null) {
      contentValues.put(AutoPay$Table.ESTIMATEDNEXTFILLYMD, model.estimatedNextFillYmd);
    } else {
      contentValues.putNull(AutoPay$Table.ESTIMATEDNEXTFILLYMD);
    }
    Object modelisEnrolled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isEnrolled);
    if (modelisEnrolled != null) {
      contentValues.put(AutoPay$Table.ISENROLLED, (Integer)modelisEnrolled);
    } else {
      contentValues.putNull(AutoPay$Table.ISENROLLED);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, AutoPay model) {
    // Writes the same columns and null handling as bindToContentValues.
    if (model.accountMedicationId != null) {
      contentValues.put(AutoPay$Table.ACCOUNTMEDICATIONID, model.accountMedicationId);
    } else {
      contentValues.putNull(AutoPay$Table.ACCOUNTMEDICATIONID);
    }
    if (model.nextPaymentYmd != null) {
      contentValues.put(AutoPay$Table.NEXTPAYMENTYMD, model.nextPaymentYmd);
    } else {
      contentValues.putNull(AutoPay$Table.NEXTPAYMENTYMD);
    }
    if (model.lastFillYmd != null) {
      contentValues.put(AutoPay$Table.LASTFILLYMD, model.lastFillYmd);
    } else {
      contentValues.putNull(AutoPay$Table.LASTFILLYMD);
    }
    if (model.estimatedNextFillYmd != null) {
      contentValues.put(AutoPay$Table.ESTIMATEDNEXTFILLYMD, model.estimatedNextFillYmd);
    } else {
      contentValues.putNull(AutoPay$Table.ESTIMATEDNEXTFILLYMD);
    }
    Object modelisEnrolled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isEnrolled);
    if (modelisEnrolled != null) {
      contentValues.put(AutoPay$Table.ISENROLLED, (Integer)modelisEnrolled);
    } else {
      contentValues.putNull(AutoPay$Table.ISENROLLED);
    }
  }

  @Override
  public boolean exists(AutoPay model) {
    // Runs a SELECT filtered by accountMedicationId and reports whether any row came back.
    return new Select().from(AutoPay.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, AutoPay model) {
    int indexaccountMedicationId = cursor.getColumnIndex(AutoPay$Table.ACCOUNTMEDICATIONID);
    // getColumnIndex returns -1 when the cursor lacks the column, so a partial projection leaves
    // that field unchanged instead of nulling it.
    if (indexaccountMedicationId != -1) {
      if (cursor.isNull(indexaccountMedicationId)) {
        model.accountMedicationId = null;
      } else {
        model.accountMedicationId = cursor.getString(indexaccountMedicationId);
      }
    }
    int indexnextPaymentYmd = cursor.getColumnIndex(AutoPay$Table.NEXTPAYMENTYMD);
    if (indexnextPaymentYmd != -1) {
      if (cursor.isNull(indexnextPaymentYmd)) {
        model.nextPaymentYmd = null;
      } else {
        model.nextPaymentYmd = cursor.getString(indexnextPaymentYmd);
      }
    }
    int indexlastFillYmd = cursor.getColumnIndex(AutoPay$Table.LASTFILLYMD);
    if (indexlastFillYmd != -1) {
      if (cursor.isNull(indexlastFillYmd)) {
        model.lastFillYmd = null;
      } else {
        model.lastFillYmd = cursor.getString(indexlastFillYmd);
      }
    }
    int indexestimatedNextFillYmd = cursor.getColumnIndex(AutoPay$Table.ESTIMATEDNEXTFILLYMD);
    if (indexestimatedNextFillYmd != -1) {
      if (cursor.isNull(indexestimatedNextFillYmd)) {
        model.estimatedNextFillYmd = null;
      } else {
        model.estimatedNextFillYmd = cursor.getString(indexestimatedNextFillYmd);
      }
    }
    int indexisEnrolled = cursor.getColumnIndex(AutoPay$Table.ISENROLLED);
    if (indexisEnrolled != -1) {
      if (cursor.isNull(indexisEnrolled)) {
        // A NULL column is still passed through the converter, so isEnrolled gets whatever the
        // converter returns for null.
        model.isEnrolled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(null);
      } else {
        // The stored integer is read with getInt and turned back into a Boolean by the same
        // converter used when binding.
        model.isEnrolled = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexisEnrolled));
      }
    }
  }

  @Override
  public Object getCachingId(AutoPay model) {
    // The caching id is the primary key, so cached and stored rows are keyed alike.
    return model.accountMedicationId;
  }

  @Override
  public String getCachingColumnName() {
    return AutoPay$Table.ACCOUNTMEDICATIONID;
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int indexaccountMedicationId) {
    // The index passed in points at the accountMedicationId column; reading it as a string matches
    // its TEXT type.
    return cursor.getString(indexaccountMedicationId);
  }

  @Override
  public ConditionQueryBuilder<AutoPay> getPrimaryModelWhere(AutoPay model) {
    // Matches the row whose key equals this model's accountMedicationId.
    return new ConditionQueryBuilder<AutoPay>(AutoPay.class, Condition.column(AutoPay$Table.ACCOUNTMEDICATIONID).is(model.accountMedicationId));
  }

  @Override
  public ConditionQueryBuilder<AutoPay> createPrimaryModelWhere() {
    // Uses the string "?" in place of a key value, unlike getPrimaryModelWhere, which uses a
    // model's id.
    return new ConditionQueryBuilder<AutoPay>(AutoPay.class, Condition.column(AutoPay$Table.ACCOUNTMEDICATIONID).is("?"));
  }
}

/*
 * Maps AccountOrder objects to and from the SQLite table AccountOrder for DBFlow. It supplies the
 * table's creation SQL, binds the eight columns to insert statements and ContentValues, and reads
 * them back from a Cursor. The account reference is stored only as its userId key, which is
 * wrapped in a ForeignKeyContainer on load rather than loading the Account row. accountOrderId is
 * both the primary key and the caching id. Loading fills the three child lists through the model's
 * getters, and delete removes those child rows before the order row itself.
 */
package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public final class AccountOrder$Adapter extends ModelAdapter<AccountOrder> {
  @Override
  public Class<AccountOrder> getModelClass() {
    return AccountOrder.class;
  }

  @Override
  public String getTableName() {
    return "AccountOrder";
  }

  /**
   * The placeholder order here defines the indexes 1 to 8 that bindToStatement uses; adding or
   * moving a column means changing both.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `AccountOrder` (`ACCOUNTORDERID`, `CREATEDON`, `DROPPEDPAYMENTAMOUNT`, `MEDICATIONSPRICETOTAL`, `SUBTOTAL`, `TOTAL`, `WALLETCHARGEAMOUNT`, `userId`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds every slot on each call, NULL included, so no slot keeps a value bound for an earlier
   * model.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement, AccountOrder model) {
    if (model.accountOrderId != null) {
      statement.bindString(1, model.accountOrderId);
    } else {
      statement.bindNull(1);
    }
    if (model.createdOn != null) {
      statement.bindString(2, model.createdOn);
    } else {
      statement.bindNull(2);
    }
    if (model.droppedPaymentAmount != null) {
      statement.bindString(3, model.droppedPaymentAmount);
    } else {
      statement.bindNull(3);
    }
    if (model.medicationsPriceTotal != null) {
      statement.bindString(4, model.medicationsPriceTotal);
    } else {
      statement.bindNull(4);
    }
    if (model.subtotal != null) {
      statement.bindString(5, model.subtotal);
    } else {
      statement.bindNull(5);
    }
    if (model.total != null) {
      statement.bindString(6, model.total);
    } else {
      statement.bindNull(6);
    }
    if (model.walletChargeAmount != null) {
      statement.bindString(7, model.walletChargeAmount);
    } else {
      statement.bindNull(7);
    }
    // The userId comes from the container's stored key values, not from a loaded Account; with no
    // container or no stored key, the column gets NULL.
    if (model.account != null) {
      if ((String) model.account.getValue("userId") != null) {
        statement.bindString(8, (String) model.account.getValue("userId"));
      } else {
        statement.bindNull(8);
      }
    } else {
      statement.bindNull(8);
    }
  }

  /**
   * Puts all eight keys, using putNull for null fields, so each key is present with an explicit
   * NULL rather than left out.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, AccountOrder model) {
    if (model.accountOrderId != null) {
      contentValues.put("accountOrderId", model.accountOrderId);
    } else {
      contentValues.putNull("accountOrderId");
    }
    if (model.createdOn != null) {
      contentValues.put("createdOn", model.createdOn);
    } else {
      contentValues.putNull("createdOn");
    }
    if (model.droppedPaymentAmount != null) {
      contentValues.put("droppedPaymentAmount", model.droppedPaymentAmount);
    } else {
      contentValues.putNull("droppedPaymentAmount");
    }
    if (model.medicationsPriceTotal != null) {
      contentValues.put("medicationsPriceTotal", model.medicationsPriceTotal);
    } else {
      contentValues.putNull("medicationsPriceTotal");
    }
    if (model.subtotal != null) {
      contentValues.put("subtotal", model.subtotal);
    } else {
      contentValues.putNull("subtotal");
    }
    if (model.total != null) {
      contentValues.put("total", model.total);
    } else {
      contentValues.putNull("total");
    }
    if (model.walletChargeAmount != null) {
      contentValues.put("walletChargeAmount", model.walletChargeAmount);
    } else {
      contentValues.putNull("walletChargeAmount");
    }
    if (model.account != null) {
      if ((String) model.account.getValue("userId") != null) {
        contentValues.put("userId", (String) model.account.getValue("userId"));
      } else {
        contentValues.putNull("userId");
      }
    } else {
      contentValues.putNull("userId");
    }
  }

  /**
   * Fills the same eight keys with the same values as bindToContentValues, primary key included.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, AccountOrder model) {
    if (model.accountOrderId != null) {
      contentValues.put("accountOrderId", model.accountOrderId);
    } else {
      contentValues.putNull("accountOrderId");
    }
    if (model.createdOn != null) {
      contentValues.put("createdOn", model.createdOn);
    } else {
      contentValues.putNull("createdOn");
    }
    if (model.droppedPaymentAmount != null) {
      contentValues.put("droppedPaymentAmount", model.droppedPaymentAmount);
    } else {
      contentValues.putNull("droppedPaymentAmount");
    }
    if (model.medicationsPriceTotal != null) {
      contentValues.put("medicationsPriceTotal", model.medicationsPriceTotal);
    } else {
      contentValues.putNull("medicationsPriceTotal");
    }
    if (model.subtotal != null) {
      contentValues.put("subtotal", model.subtotal);
    } else {
      contentValues.putNull("subtotal");
    }
    if (model.total != null) {
      contentValues.put("total", model.total);
    } else {
      contentValues.putNull("total");
    }
    if (model.walletChargeAmount != null) {
      contentValues.put("walletChargeAmount", model.walletChargeAmount);
    } else {
      contentValues.putNull("walletChargeAmount");
    }
    if (model.account != null) {
      if ((String) model.account.getValue("userId") != null) {
        contentValues.put("userId", (String) model.account.getValue("userId"));
      } else {
        contentValues.putNull("userId");
      }
    } else {
      contentValues.putNull("userId");
    }
  }

  /**
   * True when at least one row matches this model's accountOrderId.
   */
  @Override
  public boolean exists(AccountOrder model) {
    return new Select().from(AccountOrder.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Copies columns into the model by name, so the cursor may carry its columns in any order or
   * only some of them.
   */
  @Override
  public void loadFromCursor(Cursor cursor, AccountOrder model) {
    int index_accountOrderId = cursor.getColumnIndex("accountOrderId");
    // getColumnIndex gives -1 for a column absent from the cursor, and the field then keeps its
    // current value; a SQL NULL sets the field to null.
    if (index_accountOrderId != -1) {
      if (cursor.isNull(index_accountOrderId)) {
        model.accountOrderId = null;
      } else {
        model.accountOrderId = cursor.getString(index_accountOrderId);
      }
    }
    int index_createdOn = cursor.getColumnIndex("createdOn");
    if (index_createdOn != -1) {
      if (cursor.isNull(index_createdOn)) {
        model.createdOn = null;
      } else {
        model.createdOn = cursor.getString(index_createdOn);
      }
    }
    int index_droppedPaymentAmount = cursor.getColumnIndex("droppedPaymentAmount");
    if (index_droppedPaymentAmount != -1) {
      if (cursor.isNull(index_droppedPaymentAmount)) {
        model.droppedPaymentAmount = null;
      } else {
        model.droppedPaymentAmount = cursor.getString(index_droppedPaymentAmount);
      }
    }
    int index_medicationsPriceTotal = cursor.getColumnIndex("medicationsPriceTotal");
    if (index_medicationsPriceTotal != -1) {
      if (cursor.isNull(index_medicationsPriceTotal)) {
        model.medicationsPriceTotal = null;
      } else {
        model.medicationsPriceTotal = cursor.getString(index_medicationsPriceTotal);
      }
    }
    int index_subtotal = cursor.getColumnIndex("subtotal");
    if (index_subtotal != -1) {
      if (cursor.isNull(index_subtotal)) {
        model.subtotal = null;
      } else {
        model.subtotal = cursor.getString(index_subtotal);
      }
    }
    int index_total = cursor.getColumnIndex("total");
    if (index_total != -1) {
      if (cursor.isNull(index_total)) {
        model.total = null;
      } else {
        model.total = cursor.getString(index_total);
      }
    }
    int index_walletChargeAmount = cursor.getColumnIndex("walletChargeAmount");
    if (index_walletChargeAmount != -1) {
      if (cursor.isNull(index_walletChargeAmount)) {
        model.walletChargeAmount = null;
      } else {
        model.walletChargeAmount = cursor.getString(index_walletChargeAmount);
      }
    }
    int index_userId = cursor.getColumnIndex("userId");
    // Only a present, non-null userId replaces account, with a new container that holds just that
    // key; otherwise account is left unchanged.
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.account = new ForeignKeyContainer<Account>(Account.class);
      model.account.put("userId", cursor.getString(index_userId));
    }
    // Each getter queries its child table by accountOrderId when its list is null or empty, so
    // loading one order can run up to three more queries.
    model.getMedications();
    model.getCoupons();
    model.getCardsPaymentsRefunds();
  }

  /**
   * Caching is keyed by accountOrderId; getCachingIdFromCursorIndex reads it as a string at
   * whatever index the caller passes.
   */
  @Override
  public Object getCachingId(AccountOrder model) {
    return model.accountOrderId;
  }

  @Override
  public String getCachingColumnName() {
    return "accountOrderId";
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index_accountOrderId) {
    return cursor.getString(index_accountOrderId);
  }

  @Override
  public ConditionQueryBuilder<AccountOrder> getPrimaryModelWhere(AccountOrder model) {
    return new ConditionQueryBuilder<AccountOrder>(AccountOrder.class, Condition.column("accountOrderId").is(model.accountOrderId));
  }

  @Override
  public ConditionQueryBuilder<AccountOrder> createPrimaryModelWhere() {
    // Same primary-key condition as getPrimaryModelWhere, with "?" in place of a model's id.
    return new ConditionQueryBuilder<AccountOrder>(AccountOrder.class, Condition.column("accountOrderId").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // The %1s slot takes Account's table name from FlowManager; userId references that table's
    // userId with NO ACTION, so no cascade runs when an Account is updated or deleted.
    return String.format("CREATE TABLE IF NOT EXISTS `AccountOrder`(`accountOrderId` TEXT, `createdOn` TEXT, `droppedPaymentAmount` TEXT, `medicationsPriceTotal` TEXT, `subtotal` TEXT, `total` TEXT, `walletChargeAmount` TEXT,  `userId` TEXT, PRIMARY KEY(`accountOrderId`), FOREIGN KEY(`userId`) REFERENCES `%1s` (`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(Account.class));
  }

  /**
   * Deletes child medications, coupons and card payment refunds first, then the order row. Each
   * getter supplies the list to delete and queries its table if the list is null or empty. Each
   * field is set to null after its rows go, so a later getter call queries again instead of
   * returning the deleted objects.
   */
  @Override
  public final void delete(AccountOrder model) {
    new DeleteModelListTransaction<AccountOrderMedication>(ProcessModelInfo.withModels(model.getMedications())).onExecute();
    model.medications = null;
    new DeleteModelListTransaction<Coupon>(ProcessModelInfo.withModels(model.getCoupons())).onExecute();
    model.coupons = null;
    new DeleteModelListTransaction<CardPaymentsRefund>(ProcessModelInfo.withModels(model.getCardsPaymentsRefunds())).onExecute();
    model.cardPaymentsRefunds = null;
    super.delete(model);
  }

  /**
   * Gives the library an empty instance to fill, for example through loadFromCursor.
   */
  @Override
  public final AccountOrder newInstance() {
    return new AccountOrder();
  }
}

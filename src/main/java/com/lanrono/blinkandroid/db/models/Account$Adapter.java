/*
 * Converts Account objects to and from rows of the SQLite Account table for DBFlow. Writes go
 * either through a compiled INSERT whose eighteen ? slots bindToStatement fills in the same column
 * order, or through ContentValues keyed by the camelCase column names. Reads go through
 * loadFromCursor, which also runs a second query to fetch the linked BlinkCard. userId is the
 * primary key and also the caching id, so exists, getPrimaryModelWhere and the cache all pick out
 * a row by it. The card link is stored only as the card's id in blink_card_local_id, so a card
 * needs an id before the account row can point at it.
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

/**
 * Every method here is a callback that DBFlow's model machinery calls. The class has no fields, so
 * it carries no state from one call to the next.
 */
public final class Account$Adapter extends ModelAdapter<Account> {

  @Override
  public Class<Account> getModelClass() {
    return Account.class;
  }

  /**
   * The caching id is the userId string itself, so two Account objects with equal userId share one
   * cache entry. A null userId gives a null caching id.
   */
  @Override
  public Object getCachingId(Account model) {
    return model.userId;
  }

  /**
   * Reads the cached key column as a string, which matches the TEXT type of userId in
   * getCreationQuery. The index must point at the column named by getCachingColumnName.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  @Override
  public String getCachingColumnName() {
    return Account$Table.USERID;
  }

  /**
   * Runs a SELECT on Account with the userId condition from getPrimaryModelWhere and reports
   * whether any row came back. The other stored columns play no part in the check.
   */
  @Override
  public boolean exists(Account model) {
    return new Select()
    .from(Account.class)
    .where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * The order of this column list fixes parameter positions 1 to 18 in bindToStatement. The
   * upper-case names refer to the same columns as the camelCase names in getCreationQuery, because
   * SQLite matches identifiers without regard to case. Adding a column means changing the list,
   * the count of ? marks and the binding indexes together.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return  "INSERT INTO `Account` (`USERID`, `DOB`, `ZIPCODE`, `CANPURCHASE`, `EMAIL`, `FIRSTNAME`, `LASTNAME`, `STATE`, `MOBILENUMBER`, `GENDER`, `ISPHANTOM`, `INVITECODE`, `AVAILABLEBALANCE`, `CURRENTBALANCE`, `DISCLAIMERDISPOSITION`, `SMSOPTIN`, `MEDINFOOPTIN`, `blink_card_local_id`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds every one of the 18 slots on each call, either with a value or with SQL NULL, so the
   * statement never runs with a slot left unset. String fields are bound as text with no
   * conversion.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Account model) {
    if (model.userId != null) {
      sqLiteStatement.bindString(1, model.userId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.dob != null) {
      sqLiteStatement.bindString(2, model.dob);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.zipCode != null) {
      sqLiteStatement.bindString(3, model.zipCode);
    } else {
      sqLiteStatement.bindNull(3);
    }
    // canPurchase is a primitive boolean, so it is boxed and passed through the Boolean type
    // converter registered with FlowManager. The converter's Integer result is bound as a long,
    // and the NULL branch applies only if the converter returns null.
    Integer integer = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.canPurchase);
    if (integer != null) {
      sqLiteStatement.bindLong(4, integer);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.email != null) {
      sqLiteStatement.bindString(5, model.email);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.firstName != null) {
      sqLiteStatement.bindString(6, model.firstName);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.lastName != null) {
      sqLiteStatement.bindString(7, model.lastName);
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.state != null) {
      sqLiteStatement.bindString(8, model.state);
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.mobileNumber != null) {
      sqLiteStatement.bindString(9, model.mobileNumber);
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (model.gender != null) {
      sqLiteStatement.bindString(10, model.gender);
    } else {
      sqLiteStatement.bindNull(10);
    }
    Integer integer1 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhantom);
    if (integer1 != null) {
      sqLiteStatement.bindLong(11, integer1);
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (model.inviteCode != null) {
      sqLiteStatement.bindString(12, model.inviteCode);
    } else {
      sqLiteStatement.bindNull(12);
    }
    // The balances are kept and bound as strings exactly as the object holds them; nothing parses
    // them as numbers.
    if (model.availableBalance != null) {
      sqLiteStatement.bindString(13, model.availableBalance);
    } else {
      sqLiteStatement.bindNull(13);
    }
    if (model.currentBalance != null) {
      sqLiteStatement.bindString(14, model.currentBalance);
    } else {
      sqLiteStatement.bindNull(14);
    }
    if (model.disclaimerDisposition != null) {
      sqLiteStatement.bindString(15, model.disclaimerDisposition);
    } else {
      sqLiteStatement.bindNull(15);
    }
    // smsOptIn and medInfoOptIn, at positions 16 and 17, go through the same Boolean converter
    // step as canPurchase at position 4.
    Integer integer2 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.smsOptIn);
    if (integer2 != null) {
      sqLiteStatement.bindLong(16, integer2);
    } else {
      sqLiteStatement.bindNull(16);
    }
    Integer integer3 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.medInfoOptIn);
    if (integer3 != null) {
      sqLiteStatement.bindLong(17, integer3);
    } else {
      sqLiteStatement.bindNull(17);
    }
    // The foreign key is the card's id. Two cases bind NULL: no card attached, and a card attached
    // that has no id yet because it was never saved. In both cases the stored row carries no link
    // to a card.
    if (model.blinkCard != null) {
      Long blinkCardId = model.blinkCard.id;
      if (blinkCardId != null) {
        sqLiteStatement.bindLong(18, blinkCardId);
      } else {
        sqLiteStatement.bindNull(18);
      }
    } else {
      sqLiteStatement.bindNull(18);
    }
  }

  /**
   * Produces the same values as bindToStatement, but keyed by column name instead of position, so
   * order does not matter here. The Boolean conversion and the two-level null check on the card id
   * work the same way.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Account model) {
    if (model.userId != null) {
      contentValues.put("userId", model.userId);
    } else {
      contentValues.putNull("userId");
    }
    if (model.dob != null) {
      contentValues.put("dob", model.dob);
    } else {
      contentValues.putNull("dob");
    }
    if (model.zipCode != null) {
      contentValues.put("zipCode", model.zipCode);
    } else {
      contentValues.putNull("zipCode");
    }
    Integer integer = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.canPurchase);
    if (integer != null) {
      contentValues.put("canPurchase", integer);
    } else {
      contentValues.putNull("canPurchase");
    }
    if (model.email != null) {
      contentValues.put("email", model.email);
    } else {
      contentValues.putNull("email");
    }
    if (model.firstName != null) {
      contentValues.put("firstName", model.firstName);
    } else {
      contentValues.putNull("firstName");
    }
    if (model.lastName != null) {
      contentValues.put("lastName", model.lastName);
    } else {
      contentValues.putNull("lastName");
    }
    if (model.state != null) {
      contentValues.put("state", model.state);
    } else {
      contentValues.putNull("state");
    }
    if (model.mobileNumber != null) {
      contentValues.put("mobileNumber", model.mobileNumber);
    } else {
      contentValues.putNull("mobileNumber");
    }
    if (model.gender != null) {
      contentValues.put("gender", model.gender);
    } else {
      contentValues.putNull("gender");
    }
    Integer integer1 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhantom);
    if (integer1 != null) {
      contentValues.put("isPhantom", integer1);
    } else {
      contentValues.putNull("isPhantom");
    }
    if (model.inviteCode != null) {
      contentValues.put("inviteCode", model.inviteCode);
    } else {
      contentValues.putNull("inviteCode");
    }
    if (model.availableBalance != null) {
      contentValues.put("availableBalance", model.availableBalance);
    } else {
      contentValues.putNull("availableBalance");
    }
    if (model.currentBalance != null) {
      contentValues.put("currentBalance", model.currentBalance);
    } else {
      contentValues.putNull("currentBalance");
    }
    if (model.disclaimerDisposition != null) {
      contentValues.put("disclaimerDisposition", model.disclaimerDisposition);
    } else {
      contentValues.putNull("disclaimerDisposition");
    }
    Integer integer2 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.smsOptIn);
    if (integer2 != null) {
      contentValues.put("smsOptIn", integer2);
    } else {
      contentValues.putNull("smsOptIn");
    }
    Integer integer3 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.medInfoOptIn);
    if (integer3 != null) {
      contentValues.put("medInfoOptIn", integer3);
    } else {
      contentValues.putNull("medInfoOptIn");
    }
    if (model.blinkCard != null) {
      Long blinkCardId = model.blinkCard.id;
      if (blinkCardId != null) {
        contentValues.put("blink_card_local_id", blinkCardId);
      } else {
        contentValues.putNull("blink_card_local_id");
      }
    } else {
      contentValues.putNull("blink_card_local_id");
    }
  }

  /**
   * Matches bindToContentValues line for line. userId is always included because it is a TEXT key
   * that the caller supplies, not one the database generates.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, Account model) {
    if (model.userId != null) {
      contentValues.put("userId", model.userId);
    } else {
      contentValues.putNull("userId");
    }
    if (model.dob != null) {
      contentValues.put("dob", model.dob);
    } else {
      contentValues.putNull("dob");
    }
    if (model.zipCode != null) {
      contentValues.put("zipCode", model.zipCode);
    } else {
      contentValues.putNull("zipCode");
    }
    Integer integer = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.canPurchase);
    if (integer != null) {
      contentValues.put("canPurchase", integer);
    } else {
      contentValues.putNull("canPurchase");
    }
    if (model.email != null) {
      contentValues.put("email", model.email);
    } else {
      contentValues.putNull("email");
    }
    if (model.firstName != null) {
      contentValues.put("firstName", model.firstName);
    } else {
      contentValues.putNull("firstName");
    }
    if (model.lastName != null) {
      contentValues.put("lastName", model.lastName);
    } else {
      contentValues.putNull("lastName");
    }
    if (model.state != null) {
      contentValues.put("state", model.state);
    } else {
      contentValues.putNull("state");
    }
    if (model.mobileNumber != null) {
      contentValues.put("mobileNumber", model.mobileNumber);
    } else {
      contentValues.putNull("mobileNumber");
    }
    if (model.gender != null) {
      contentValues.put("gender", model.gender);
    } else {
      contentValues.putNull("gender");
    }
    Integer integer1 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPhantom);
    if (integer1 != null) {
      contentValues.put("isPhantom", integer1);
    } else {
      contentValues.putNull("isPhantom");
    }
    if (model.inviteCode != null) {
      contentValues.put("inviteCode", model.inviteCode);
    } else {
      contentValues.putNull("inviteCode");
    }
    if (model.availableBalance != null) {
      contentValues.put("availableBalance", model.availableBalance);
    } else {
      contentValues.putNull("availableBalance");
    }
    if (model.currentBalance != null) {
      contentValues.put("currentBalance", model.currentBalance);
    } else {
      contentValues.putNull("currentBalance");
    }
    if (model.disclaimerDisposition != null) {
      contentValues.put("disclaimerDisposition", model.disclaimerDisposition);
    } else {
      contentValues.putNull("disclaimerDisposition");
    }
    Integer integer2 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.smsOptIn);
    if (integer2 != null) {
      contentValues.put("smsOptIn", integer2);
    } else {
      contentValues.putNull("smsOptIn");
    }
    Integer integer3 = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.medInfoOptIn);
    if (integer3 != null) {
      contentValues.put("medInfoOptIn", integer3);
    } else {
      contentValues.putNull("medInfoOptIn");
    }
    if (model.blinkCard != null) {
      Long blinkCardId = model.blinkCard.id;
      if (blinkCardId != null) {
        contentValues.put("blink_card_local_id", blinkCardId);
      } else {
        contentValues.putNull("blink_card_local_id");
      }
    } else {
      contentValues.putNull("blink_card_local_id");
    }
  }

  /**
   * Finds each column by name. When the cursor lacks a column, getColumnIndex returns -1 and the
   * field keeps its current value, so a cursor with only some columns overwrites only those. A
   * string column that is SQL NULL sets its field to null.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Account model) {
    int index_UserId = cursor.getColumnIndex("userId");
    if (index_UserId != -1) {
      if (cursor.isNull(index_UserId)) {
        model.userId = null;
      } else {
        model.userId = cursor.getString(index_UserId);
      }
    }
    int index_Dob = cursor.getColumnIndex("dob");
    if (index_Dob != -1) {
      if (cursor.isNull(index_Dob)) {
        model.dob = null;
      } else {
        model.dob = cursor.getString(index_Dob);
      }
    }
    int index_ZipCode = cursor.getColumnIndex("zipCode");
    if (index_ZipCode != -1) {
      if (cursor.isNull(index_ZipCode)) {
        model.zipCode = null;
      } else {
        model.zipCode = cursor.getString(index_ZipCode);
      }
    }
    // Boolean columns have no isNull check. The int read from the cursor goes through the Boolean
    // converter, and the result is unboxed into the primitive field, so the converter must not
    // return null here.
    int index_CanPurchase = cursor.getColumnIndex("canPurchase");
    if (index_CanPurchase != -1) {
      model.canPurchase = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_CanPurchase));
    }
    int index_Email = cursor.getColumnIndex("email");
    if (index_Email != -1) {
      if (cursor.isNull(index_Email)) {
        model.email = null;
      } else {
        model.email = cursor.getString(index_Email);
      }
    }
    int index_FirstName = cursor.getColumnIndex("firstName");
    if (index_FirstName != -1) {
      if (cursor.isNull(index_FirstName)) {
        model.firstName = null;
      } else {
        model.firstName = cursor.getString(index_FirstName);
      }
    }
    int index_LastName = cursor.getColumnIndex("lastName");
    if (index_LastName != -1) {
      if (cursor.isNull(index_LastName)) {
        model.lastName = null;
      } else {
        model.lastName = cursor.getString(index_LastName);
      }
    }
    int index_State = cursor.getColumnIndex("state");
    if (index_State != -1) {
      if (cursor.isNull(index_State)) {
        model.state = null;
      } else {
        model.state = cursor.getString(index_State);
      }
    }
    int index_MobileNumber = cursor.getColumnIndex("mobileNumber");
    if (index_MobileNumber != -1) {
      if (cursor.isNull(index_MobileNumber)) {
        model.mobileNumber = null;
      } else {
        model.mobileNumber = cursor.getString(index_MobileNumber);
      }
    }
    int index_Gender = cursor.getColumnIndex("gender");
    if (index_Gender != -1) {
      if (cursor.isNull(index_Gender)) {
        model.gender = null;
      } else {
        model.gender = cursor.getString(index_Gender);
      }
    }
    int index_IsPhantom = cursor.getColumnIndex("isPhantom");
    if (index_IsPhantom != -1) {
      model.isPhantom = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_IsPhantom));
    }
    int index_InviteCode = cursor.getColumnIndex("inviteCode");
    if (index_InviteCode != -1) {
      if (cursor.isNull(index_InviteCode)) {
        model.inviteCode = null;
      } else {
        model.inviteCode = cursor.getString(index_InviteCode);
      }
    }
    int index_AvailableBalance = cursor.getColumnIndex("availableBalance");
    if (index_AvailableBalance != -1) {
      if (cursor.isNull(index_AvailableBalance)) {
        model.availableBalance = null;
      } else {
        model.availableBalance = cursor.getString(index_AvailableBalance);
      }
    }
    int index_CurrentBalance = cursor.getColumnIndex("currentBalance");
    if (index_CurrentBalance != -1) {
      if (cursor.isNull(index_CurrentBalance)) {
        model.currentBalance = null;
      } else {
        model.currentBalance = cursor.getString(index_CurrentBalance);
      }
    }
    int index_DisclaimerDisposition = cursor.getColumnIndex("disclaimerDisposition");
    if (index_DisclaimerDisposition != -1) {
      if (cursor.isNull(index_DisclaimerDisposition)) {
        model.disclaimerDisposition = null;
      } else {
        model.disclaimerDisposition = cursor.getString(index_DisclaimerDisposition);
      }
    }
    int index_SmsOptIn = cursor.getColumnIndex("smsOptIn");
    if (index_SmsOptIn != -1) {
      model.smsOptIn = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_SmsOptIn));
    }
    int index_MedInfoOptIn = cursor.getColumnIndex("medInfoOptIn");
    if (index_MedInfoOptIn != -1) {
      model.medInfoOptIn = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_MedInfoOptIn));
    }
    // When the link column is absent or NULL, blinkCard is left as it was, not cleared. Otherwise
    // one extra SELECT on the BlinkCard table runs for this row. Its querySingle result replaces
    // the field and is null when no card has that id.
    int index_BlinkCardLocalId = cursor.getColumnIndex("blink_card_local_id");
    if (index_BlinkCardLocalId != -1 && !cursor.isNull(index_BlinkCardLocalId)) {
      model.blinkCard = new Select().from(BlinkCard.class)
      .where()
      .and(Condition.column("id").is(cursor.getLong(index_BlinkCardLocalId)))
      .querySingle();
    }
  }

  /**
   * The row is identified only by userId; exists above relies on this condition.
   */
  @Override
  public ConditionQueryBuilder<Account> getPrimaryModelWhere(Account model) {
    return new ConditionQueryBuilder<Account>(Account.class,
    Condition.column(Account$Table.USERID).is(model.userId));
  }

  /**
   * Builds the same userId condition, but with "?" in place of a concrete value.
   */
  @Override
  public ConditionQueryBuilder<Account> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Account>(Account.class,
    Condition.column(Account$Table.USERID).is("?"));
  }

  /**
   * CREATE TABLE IF NOT EXISTS does nothing when the table already exists, so editing this text
   * does not change a table already on the device. The booleans are stored as INTEGER and the key
   * is a TEXT userId. String.format puts in the table name FlowManager reports for BlinkCard. With
   * NO ACTION on update and delete, removing a card leaves the account's blink_card_local_id value
   * in place.
   */
  @Override
  public String getCreationQuery() {
    return String.format("CREATE TABLE IF NOT EXISTS `Account`(`userId` TEXT, `dob` TEXT, `zipCode` TEXT, `canPurchase` INTEGER, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `state` TEXT, `mobileNumber` TEXT, `gender` TEXT, `isPhantom` INTEGER, `inviteCode` TEXT, `availableBalance` TEXT, `currentBalance` TEXT, `disclaimerDisposition` TEXT, `smsOptIn` INTEGER, `medInfoOptIn` INTEGER,  `blink_card_local_id` INTEGER, PRIMARY KEY(`userId`), FOREIGN KEY(`blink_card_local_id`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
        FlowManager.getTableName(BlinkCard.class));
  }

  /**
   * Returns a blank Account with its default values: null strings, false booleans and no card.
   */
  @Override
  public final Account newInstance() {
    return new Account();
  }

  /**
   * This name must match the table named in the INSERT and CREATE statements above.
   */
  @Override
  public String getTableName() {
    return "Account";
  }
}

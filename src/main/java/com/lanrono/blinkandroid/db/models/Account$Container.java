/*
 * Maps Account rows the same way as the model adapter, but against a DBFlow ModelContainer: a
 * keyed wrapper whose values are read with getValue and written with put under the Account$Table
 * column names. columnMap tells callers which Java type each key expects. The bind methods copy
 * container values into a statement or ContentValues using the adapter's eighteen-column order,
 * loadFromCursor copies cursor columns into the container, and toModel builds a real Account from
 * it. The BlinkCard link goes through a nested container obtained with getInstance, and only its
 * "id" value is used.
 */
package com.lanrono.blinkandroid.db.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Its only state is columnMap, which the constructor fills once and nothing else changes.
 */
public final class Account$Container extends ModelContainerAdapter<Account> {
  /**
   * Keys are the column-name constants, except the card entry. That entry is keyed by the field
   * name "blinkCard", not by the foreign-key column name blink_card_local_id.
   */
  private final Map<String, Class<?>> columnMap = new HashMap<String, Class<?>>();

  /**
   * Registers 18 keys: 13 map to String.class, the four flags canPurchase, isPhantom, smsOptIn and
   * medInfoOptIn map to primitive boolean.class, and "blinkCard" maps to BlinkCard.class.
   */
  public Account$Container() {
    columnMap.put(Account$Table.USERID, String.class);
    columnMap.put(Account$Table.DOB, String.class);
    columnMap.put(Account$Table.ZIPCODE, String.class);
    columnMap.put(Account$Table.CANPURCHASE, boolean.class);
    columnMap.put(Account$Table.EMAIL, String.class);
    columnMap.put(Account$Table.FIRSTNAME, String.class);
    columnMap.put(Account$Table.LASTNAME, String.class);
    columnMap.put(Account$Table.STATE, String.class);
    columnMap.put(Account$Table.MOBILENUMBER, String.class);
    columnMap.put(Account$Table.GENDER, String.class);
    columnMap.put(Account$Table.ISPHANTOM, boolean.class);
    columnMap.put(Account$Table.INVITECODE, String.class);
    columnMap.put(Account$Table.AVAILABLEBALANCE, String.class);
    columnMap.put(Account$Table.CURRENTBALANCE, String.class);
    columnMap.put(Account$Table.DISCLAIMERDISPOSITION, String.class);
    columnMap.put(Account$Table.SMSOPTIN, boolean.class);
    columnMap.put(Account$Table.MEDINFOOPTIN, boolean.class);
    columnMap.put("blinkCard", BlinkCard.class);
  }

  /**
   * Returns null for any name that was never registered, such as "blink_card_local_id".
   */
  @Override
  public final Class<?> getClassForColumn(String columnName) {
    return columnMap.get(columnName);
  }

  @Override
  public Class<Account> getModelClass() {
    return Account.class;
  }

  /**
   * The caching id is whatever the container holds under "userId". It is null if that key was
   * never put.
   */
  @Override
  public Object getCachingId(ModelContainer<Account, ?> container) {
    return container.getValue(Account$Table.USERID);
  }

  @Override
  public String getTableName() {
    return "Account";
  }

  /**
   * Checks for a stored row through a SELECT that uses the container's userId condition from
   * getPrimaryModelWhere.
   */
  @Override
  public boolean exists(ModelContainer<Account, ?> container) {
    return new Select()
    .from(Account.class)
    .where(getPrimaryModelWhere(container)).hasData();
  }

  /**
   * Uses the same positions as Account$Adapter.bindToStatement. Each string value is cast to
   * String, so a value of another type stored under a string key throws ClassCastException before
   * anything is bound.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
      ModelContainer<Account, ?> container) {
    String userId = (String) container.getValue(Account$Table.USERID);
    if (userId != null) {
      sqLiteStatement.bindString(1, userId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    String dob = (String) container.getValue(Account$Table.DOB);
    if (dob != null) {
      sqLiteStatement.bindString(2, dob);
    } else {
      sqLiteStatement.bindNull(2);
    }
    String zipCode = (String) container.getValue(Account$Table.ZIPCODE);
    if (zipCode != null) {
      sqLiteStatement.bindString(3, zipCode);
    } else {
      sqLiteStatement.bindNull(3);
    }
    // The raw container value is handed to the Boolean converter, and its result is cast to
    // Integer and bound as a long. The three other flags below follow the same path.
    Integer canPurchase = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.CANPURCHASE));
    if (canPurchase != null) {
      sqLiteStatement.bindLong(4, canPurchase);
    } else {
      sqLiteStatement.bindNull(4);
    }
    String email = (String) container.getValue(Account$Table.EMAIL);
    if (email != null) {
      sqLiteStatement.bindString(5, email);
    } else {
      sqLiteStatement.bindNull(5);
    }
    String firstName = (String) container.getValue(Account$Table.FIRSTNAME);
    if (firstName != null) {
      sqLiteStatement.bindString(6, firstName);
    } else {
      sqLiteStatement.bindNull(6);
    }
    String lastName = (String) container.getValue(Account$Table.LASTNAME);
    if (lastName != null) {
      sqLiteStatement.bindString(7, lastName);
    } else {
      sqLiteStatement.bindNull(7);
    }
    String state = (String) container.getValue(Account$Table.STATE);
    if (state != null) {
      sqLiteStatement.bindString(8, state);
    } else {
      sqLiteStatement.bindNull(8);
    }
    String mobileNumber = (String) container.getValue(Account$Table.MOBILENUMBER);
    if (mobileNumber != null) {
      sqLiteStatement.bindString(9, mobileNumber);
    } else {
      sqLiteStatement.bindNull(9);
    }
    String gender = (String) container.getValue(Account$Table.GENDER);
    if (gender != null) {
      sqLiteStatement.bindString(10, gender);
    } else {
      sqLiteStatement.bindNull(10);
    }
    Integer isPhantom = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.ISPHANTOM));
    if (isPhantom != null) {
      sqLiteStatement.bindLong(11, isPhantom);
    } else {
      sqLiteStatement.bindNull(11);
    }
    String inviteCode = (String) container.getValue(Account$Table.INVITECODE);
    if (inviteCode != null) {
      sqLiteStatement.bindString(12, inviteCode);
    } else {
      sqLiteStatement.bindNull(12);
    }
    String availableBalance = (String) container.getValue(Account$Table.AVAILABLEBALANCE);
    if (availableBalance != null) {
      sqLiteStatement.bindString(13, availableBalance);
    } else {
      sqLiteStatement.bindNull(13);
    }
    String currentBalance = (String) container.getValue(Account$Table.CURRENTBALANCE);
    if (currentBalance != null) {
      sqLiteStatement.bindString(14, currentBalance);
    } else {
      sqLiteStatement.bindNull(14);
    }
    String disclaimerDisposition = (String) container.getValue(Account$Table.DISCLAIMERDISPOSITION);
    if (disclaimerDisposition != null) {
      sqLiteStatement.bindString(15, disclaimerDisposition);
    } else {
      sqLiteStatement.bindNull(15);
    }
    Integer smsOptIn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.SMSOPTIN));
    if (smsOptIn != null) {
      sqLiteStatement.bindLong(16, smsOptIn);
    } else {
      sqLiteStatement.bindNull(16);
    }
    Integer medInfoOptIn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.MEDINFOOPTIN));
    if (medInfoOptIn != null) {
      sqLiteStatement.bindLong(17, medInfoOptIn);
    } else {
      sqLiteStatement.bindNull(17);
    }
    // getInstance wraps whatever is stored under "blinkCard" as a BlinkCard container, and only
    // its "id" entry is bound. When that entry is absent, position 18 gets NULL.
    ModelContainer foreignKeyContainerBlinkCard = container.getInstance(container.getValue("blinkCard"), BlinkCard.class);
    Long id = (Long) foreignKeyContainerBlinkCard.getValue("id");
    if (id != null) {
      sqLiteStatement.bindLong(18, id);
    } else {
      sqLiteStatement.bindNull(18);
    }
  }

  /**
   * Produces the same values as bindToStatement, keyed by the camelCase column names, with the
   * same converter step for flags and the same nested-container lookup for the card id.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues,
      ModelContainer<Account, ?> container) {
    String userId = (String) container.getValue(Account$Table.USERID);
    if (userId != null) {
      contentValues.put("userId", userId);
    } else {
      contentValues.putNull("userId");
    }
    String dob = (String) container.getValue(Account$Table.DOB);
    if (dob != null) {
      contentValues.put("dob", dob);
    } else {
      contentValues.putNull("dob");
    }
    String zipCode = (String) container.getValue(Account$Table.ZIPCODE);
    if (zipCode != null) {
      contentValues.put("zipCode", zipCode);
    } else {
      contentValues.putNull("zipCode");
    }
    Integer canPurchase = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.CANPURCHASE));
    if (canPurchase != null) {
      contentValues.put("canPurchase", canPurchase);
    } else {
      contentValues.putNull("canPurchase");
    }
    String email = (String) container.getValue(Account$Table.EMAIL);
    if (email != null) {
      contentValues.put("email", email);
    } else {
      contentValues.putNull("email");
    }
    String firstName = (String) container.getValue(Account$Table.FIRSTNAME);
    if (firstName != null) {
      contentValues.put("firstName", firstName);
    } else {
      contentValues.putNull("firstName");
    }
    String lastName = (String) container.getValue(Account$Table.LASTNAME);
    if (lastName != null) {
      contentValues.put("lastName", lastName);
    } else {
      contentValues.putNull("lastName");
    }
    String state = (String) container.getValue(Account$Table.STATE);
    if (state != null) {
      contentValues.put("state", state);
    } else {
      contentValues.putNull("state");
    }
    String mobileNumber = (String) container.getValue(Account$Table.MOBILENUMBER);
    if (mobileNumber != null) {
      contentValues.put("mobileNumber", mobileNumber);
    } else {
      contentValues.putNull("mobileNumber");
    }
    String gender = (String) container.getValue(Account$Table.GENDER);
    if (gender != null) {
      contentValues.put("gender", gender);
    } else {
      contentValues.putNull("gender");
    }
    Integer isPhantom = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.ISPHANTOM));
    if (isPhantom != null) {
      contentValues.put("isPhantom", isPhantom);
    } else {
      contentValues.putNull("isPhantom");
    }
    String inviteCode = (String) container.getValue(Account$Table.INVITECODE);
    if (inviteCode != null) {
      contentValues.put("inviteCode", inviteCode);
    } else {
      contentValues.putNull("inviteCode");
    }
    String availableBalance = (String) container.getValue(Account$Table.AVAILABLEBALANCE);
    if (availableBalance != null) {
      contentValues.put("availableBalance", availableBalance);
    } else {
      contentValues.putNull("availableBalance");
    }
    String currentBalance = (String) container.getValue(Account$Table.CURRENTBALANCE);
    if (currentBalance != null) {
      contentValues.put("currentBalance", currentBalance);
    } else {
      contentValues.putNull("currentBalance");
    }
    String disclaimerDisposition = (String) container.getValue(Account$Table.DISCLAIMERDISPOSITION);
    if (disclaimerDisposition != null) {
      contentValues.put("disclaimerDisposition", disclaimerDisposition);
    } else {
      contentValues.putNull("disclaimerDisposition");
    }
    Integer smsOptIn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.SMSOPTIN));
    if (smsOptIn != null) {
      contentValues.put("smsOptIn", smsOptIn);
    } else {
      contentValues.putNull("smsOptIn");
    }
    Integer medInfoOptIn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.MEDINFOOPTIN));
    if (medInfoOptIn != null) {
      contentValues.put("medInfoOptIn", medInfoOptIn);
    } else {
      contentValues.putNull("medInfoOptIn");
    }
    ModelContainer foreignKeyContainerBlinkCard = container.getInstance(container.getValue("blinkCard"), BlinkCard.class);
    Long id = (Long) foreignKeyContainerBlinkCard.getValue("id");
    if (id != null) {
      contentValues.put("blink_card_local_id", id);
    } else {
      contentValues.putNull("blink_card_local_id");
    }
  }

  /**
   * Matches bindToContentValues line for line, with userId included because the caller supplies
   * the key.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues,
      ModelContainer<Account, ?> container) {
    String userId = (String) container.getValue(Account$Table.USERID);
    if (userId != null) {
      contentValues.put("userId", userId);
    } else {
      contentValues.putNull("userId");
    }
    String dob = (String) container.getValue(Account$Table.DOB);
    if (dob != null) {
      contentValues.put("dob", dob);
    } else {
      contentValues.putNull("dob");
    }
    String zipCode = (String) container.getValue(Account$Table.ZIPCODE);
    if (zipCode != null) {
      contentValues.put("zipCode", zipCode);
    } else {
      contentValues.putNull("zipCode");
    }
    Integer canPurchase = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.CANPURCHASE));
    if (canPurchase != null) {
      contentValues.put("canPurchase", canPurchase);
    } else {
      contentValues.putNull("canPurchase");
    }
    String email = (String) container.getValue(Account$Table.EMAIL);
    if (email != null) {
      contentValues.put("email", email);
    } else {
      contentValues.putNull("email");
    }
    String firstName = (String) container.getValue(Account$Table.FIRSTNAME);
    if (firstName != null) {
      contentValues.put("firstName", firstName);
    } else {
      contentValues.putNull("firstName");
    }
    String lastName = (String) container.getValue(Account$Table.LASTNAME);
    if (lastName != null) {
      contentValues.put("lastName", lastName);
    } else {
      contentValues.putNull("lastName");
    }
    String state = (String) container.getValue(Account$Table.STATE);
    if (state != null) {
      contentValues.put("state", state);
    } else {
      contentValues.putNull("state");
    }
    String mobileNumber = (String) container.getValue(Account$Table.MOBILENUMBER);
    if (mobileNumber != null) {
      contentValues.put("mobileNumber", mobileNumber);
    } else {
      contentValues.putNull("mobileNumber");
    }
    String gender = (String) container.getValue(Account$Table.GENDER);
    if (gender != null) {
      contentValues.put("gender", gender);
    } else {
      contentValues.putNull("gender");
    }
    Integer isPhantom = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.ISPHANTOM));
    if (isPhantom != null) {
      contentValues.put("isPhantom", isPhantom);
    } else {
      contentValues.putNull("isPhantom");
    }
    String inviteCode = (String) container.getValue(Account$Table.INVITECODE);
    if (inviteCode != null) {
      contentValues.put("inviteCode", inviteCode);
    } else {
      contentValues.putNull("inviteCode");
    }
    String availableBalance = (String) container.getValue(Account$Table.AVAILABLEBALANCE);
    if (availableBalance != null) {
      contentValues.put("availableBalance", availableBalance);
    } else {
      contentValues.putNull("availableBalance");
    }
    String currentBalance = (String) container.getValue(Account$Table.CURRENTBALANCE);
    if (currentBalance != null) {
      contentValues.put("currentBalance", currentBalance);
    } else {
      contentValues.putNull("currentBalance");
    }
    String disclaimerDisposition = (String) container.getValue(Account$Table.DISCLAIMERDISPOSITION);
    if (disclaimerDisposition != null) {
      contentValues.put("disclaimerDisposition", disclaimerDisposition);
    } else {
      contentValues.putNull("disclaimerDisposition");
    }
    Integer smsOptIn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.SMSOPTIN));
    if (smsOptIn != null) {
      contentValues.put("smsOptIn", smsOptIn);
    } else {
      contentValues.putNull("smsOptIn");
    }
    Integer medInfoOptIn = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(container.getValue(Account$Table.MEDINFOOPTIN));
    if (medInfoOptIn != null) {
      contentValues.put("medInfoOptIn", medInfoOptIn);
    } else {
      contentValues.putNull("medInfoOptIn");
    }
    ModelContainer foreignKeyContainerBlinkCard = container.getInstance(container.getValue("blinkCard"), BlinkCard.class);
    Long id = (Long) foreignKeyContainerBlinkCard.getValue("id");
    if (id != null) {
      contentValues.put("blink_card_local_id", id);
    } else {
      contentValues.putNull("blink_card_local_id");
    }
  }

  /**
   * Looks columns up by the Account$Table constants. A column missing from the cursor leaves its
   * container entry untouched, while a string column that is SQL NULL is put as an explicit null
   * entry.
   */
  @Override
  public void loadFromCursor(Cursor cursor, ModelContainer<Account, ?> model) {
    int index_UserId = cursor.getColumnIndex(Account$Table.USERID);
    if (index_UserId != -1) {
      if (cursor.isNull(index_UserId)) {
        model.put(Account$Table.USERID, null);
      } else {
        model.put(Account$Table.USERID, cursor.getString(index_UserId));
      }
    }
    int index_Dob = cursor.getColumnIndex(Account$Table.DOB);
    if (index_Dob != -1) {
      if (cursor.isNull(index_Dob)) {
        model.put(Account$Table.DOB, null);
      } else {
        model.put(Account$Table.DOB, cursor.getString(index_Dob));
      }
    }
    int index_ZipCode = cursor.getColumnIndex(Account$Table.ZIPCODE);
    if (index_ZipCode != -1) {
      if (cursor.isNull(index_ZipCode)) {
        model.put(Account$Table.ZIPCODE, null);
      } else {
        model.put(Account$Table.ZIPCODE, cursor.getString(index_ZipCode));
      }
    }
    // The four flag columns are put as the raw int from getInt, with no converter call and no
    // isNull check.
    int index_CanPurchase = cursor.getColumnIndex(Account$Table.CANPURCHASE);
    if (index_CanPurchase != -1) {
      model.put(Account$Table.CANPURCHASE, cursor.getInt(index_CanPurchase));
    }
    int index_Email = cursor.getColumnIndex(Account$Table.EMAIL);
    if (index_Email != -1) {
      if (cursor.isNull(index_Email)) {
        model.put(Account$Table.EMAIL, null);
      } else {
        model.put(Account$Table.EMAIL, cursor.getString(index_Email));
      }
    }
    int index_FirstName = cursor.getColumnIndex(Account$Table.FIRSTNAME);
    if (index_FirstName != -1) {
      if (cursor.isNull(index_FirstName)) {
        model.put(Account$Table.FIRSTNAME, null);
      } else {
        model.put(Account$Table.FIRSTNAME, cursor.getString(index_FirstName));
      }
    }
    int index_LastName = cursor.getColumnIndex(Account$Table.LASTNAME);
    if (index_LastName != -1) {
      if (cursor.isNull(index_LastName)) {
        model.put(Account$Table.LASTNAME, null);
      } else {
        model.put(Account$Table.LASTNAME, cursor.getString(index_LastName));
      }
    }
    int index_State = cursor.getColumnIndex(Account$Table.STATE);
    if (index_State != -1) {
      if (cursor.isNull(index_State)) {
        model.put(Account$Table.STATE, null);
      } else {
        model.put(Account$Table.STATE, cursor.getString(index_State));
      }
    }
    int index_MobileNumber = cursor.getColumnIndex(Account$Table.MOBILENUMBER);
    if (index_MobileNumber != -1) {
      if (cursor.isNull(index_MobileNumber)) {
        model.put(Account$Table.MOBILENUMBER, null);
      } else {
        model.put(Account$Table.MOBILENUMBER, cursor.getString(index_MobileNumber));
      }
    }
    int index_Gender = cursor.getColumnIndex(Account$Table.GENDER);
    if (index_Gender != -1) {
      if (cursor.isNull(index_Gender)) {
        model.put(Account$Table.GENDER, null);
      } else {
        model.put(Account$Table.GENDER, cursor.getString(index_Gender));
      }
    }
    int index_IsPhantom = cursor.getColumnIndex(Account$Table.ISPHANTOM);
    if (index_IsPhantom != -1) {
      model.put(Account$Table.ISPHANTOM, cursor.getInt(index_IsPhantom));
    }
    int index_InviteCode = cursor.getColumnIndex(Account$Table.INVITECODE);
    if (index_InviteCode != -1) {
      if (cursor.isNull(index_InviteCode)) {
        model.put(Account$Table.INVITECODE, null);
      } else {
        model.put(Account$Table.INVITECODE, cursor.getString(index_InviteCode));
      }
    }
    int index_AvailableBalance = cursor.getColumnIndex(Account$Table.AVAILABLEBALANCE);
    if (index_AvailableBalance != -1) {
      if (cursor.isNull(index_AvailableBalance)) {
        model.put(Account$Table.AVAILABLEBALANCE, null);
      } else {
        model.put(Account$Table.AVAILABLEBALANCE, cursor.getString(index_AvailableBalance));
      }
    }
    int index_CurrentBalance = cursor.getColumnIndex(Account$Table.CURRENTBALANCE);
    if (index_CurrentBalance != -1) {
      if (cursor.isNull(index_CurrentBalance)) {
        model.put(Account$Table.CURRENTBALANCE, null);
      } else {
        model.put(Account$Table.CURRENTBALANCE, cursor.getString(index_CurrentBalance));
      }
    }
    int index_DisclaimerDisposition = cursor.getColumnIndex(Account$Table.DISCLAIMERDISPOSITION);
    if (index_DisclaimerDisposition != -1) {
      if (cursor.isNull(index_DisclaimerDisposition)) {
        model.put(Account$Table.DISCLAIMERDISPOSITION, null);
      } else {
        model.put(Account$Table.DISCLAIMERDISPOSITION, cursor.getString(index_DisclaimerDisposition));
      }
    }
    int index_SmsOptIn = cursor.getColumnIndex(Account$Table.SMSOPTIN);
    if (index_SmsOptIn != -1) {
      model.put(Account$Table.SMSOPTIN, cursor.getInt(index_SmsOptIn));
    }
    int index_MedInfoOptIn = cursor.getColumnIndex(Account$Table.MEDINFOOPTIN);
    if (index_MedInfoOptIn != -1) {
      model.put(Account$Table.MEDINFOOPTIN, cursor.getInt(index_MedInfoOptIn));
    }
    // When the link column is present and not NULL, a new data instance is wrapped as a BlinkCard
    // container and given the stored id under "id". Otherwise nothing card-related is touched.
    int index_BlinkCardLocalId = cursor.getColumnIndex("blink_card_local_id");
    if (index_BlinkCardLocalId != -1 && !cursor.isNull(index_BlinkCardLocalId)) {
      model.getInstance(model.newDataInstance(), BlinkCard.class).put("id", cursor.getLong(index_BlinkCardLocalId));
    }
  }

  /**
   * Identifies the row by the userId value currently in the container.
   */
  @Override
  public ConditionQueryBuilder<Account> getPrimaryModelWhere(
      ModelContainer<Account, ?> container) {
    return new ConditionQueryBuilder<Account>(Account.class,
    Condition.column(Account$Table.USERID).is(container.getValue(Account$Table.USERID)));
  }

  /**
   * Starts from a fresh Account and copies only the entries that are not null. An absent flag
   * therefore stays false and an absent string stays null; for example, a container without
   * "smsOptIn" yields smsOptIn false. Each present flag entry must be a Boolean object, or the
   * cast throws.
   */
  @Override
  public Account toModel(ModelContainer<Account, ?> container) {
    Account model = new Account();
    Object userId_Ref = container.getValue(Account$Table.USERID);
    if (userId_Ref != null) {
      model.userId = (String) userId_Ref;
    }
    Object dob_Ref = container.getValue(Account$Table.DOB);
    if (dob_Ref != null) {
      model.dob = (String) dob_Ref;
    }
    Object zipCode_Ref = container.getValue(Account$Table.ZIPCODE);
    if (zipCode_Ref != null) {
      model.zipCode = (String) zipCode_Ref;
    }
    Object canPurchase_Ref = container.getValue(Account$Table.CANPURCHASE);
    if (canPurchase_Ref != null) {
      model.canPurchase = (Boolean) canPurchase_Ref;
    }
    Object email_Ref = container.getValue(Account$Table.EMAIL);
    if (email_Ref != null) {
      model.email = (String) email_Ref;
    }
    Object firstName_Ref = container.getValue(Account$Table.FIRSTNAME);
    if (firstName_Ref != null) {
      model.firstName = (String) firstName_Ref;
    }
    Object lastName_Ref = container.getValue(Account$Table.LASTNAME);
    if (lastName_Ref != null) {
      model.lastName = (String) lastName_Ref;
    }
    Object state_Ref = container.getValue(Account$Table.STATE);
    if (state_Ref != null) {
      model.state = (String) state_Ref;
    }
    Object mobileNumber_Ref = container.getValue(Account$Table.MOBILENUMBER);
    if (mobileNumber_Ref != null) {
      model.mobileNumber = (String) mobileNumber_Ref;
    }
    Object gender_Ref = container.getValue(Account$Table.GENDER);
    if (gender_Ref != null) {
      model.gender = (String) gender_Ref;
    }
    Object isPhantom_Ref = container.getValue(Account$Table.ISPHANTOM);
    if (isPhantom_Ref != null) {
      model.isPhantom = (Boolean) isPhantom_Ref;
    }
    Object inviteCode_Ref = container.getValue(Account$Table.INVITECODE);
    if (inviteCode_Ref != null) {
      model.inviteCode = (String) inviteCode_Ref;
    }
    Object availableBalance_Ref = container.getValue(Account$Table.AVAILABLEBALANCE);
    if (availableBalance_Ref != null) {
      model.availableBalance = (String) availableBalance_Ref;
    }
    Object currentBalance_Ref = container.getValue(Account$Table.CURRENTBALANCE);
    if (currentBalance_Ref != null) {
      model.currentBalance = (String) currentBalance_Ref;
    }
    Object disclaimerDisposition_Ref = container.getValue(Account$Table.DISCLAIMERDISPOSITION);
    if (disclaimerDisposition_Ref != null) {
      model.disclaimerDisposition = (String) disclaimerDisposition_Ref;
    }
    Object smsOptIn_Ref = container.getValue(Account$Table.SMSOPTIN);
    if (smsOptIn_Ref != null) {
      model.smsOptIn = (Boolean) smsOptIn_Ref;
    }
    Object medInfoOptIn_Ref = container.getValue(Account$Table.MEDINFOOPTIN);
    if (medInfoOptIn_Ref != null) {
      model.medInfoOptIn = (Boolean) medInfoOptIn_Ref;
    }
    // The card is always converted through the nested container, whatever the "blinkCard" entry
    // holds, and model.blinkCard is set to whatever that conversion returns.
    ModelContainer foreignKeyContainerBlinkCard = container.getInstance(container.getValue("blinkCard"), BlinkCard.class);
    model.blinkCard =  (BlinkCard) foreignKeyContainerBlinkCard.toModel();
    return model;
  }
}

/*
 * Defines the Room database over four tables: users, blink_card, medications and med_price, where
 * med_price rows link to medications through a cascading foreign key. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the schema at version 3, then
 * hands it to the open helper factory from the Room configuration. createInvalidationTracker names
 * the same four tables so change notifications cover all of them. Each schema statement goes
 * either straight to the SupportSQLiteDatabase or, when that object is an android SQLiteDatabase,
 * through SQLiteInstrumentation. The four DAO getters each build their implementation lazily, once
 * per database instance, and clearAllTables empties every table inside one transaction.
 */
package com.lanrono.blinkandroid.persistence.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.data.local.CardDao;
import app.data.local.CardDaoImpl;
import app.data.local.MedPriceDao;
import app.data.local.MedPriceDaoImpl;
import app.data.local.MedicationDao;
import app.data.local.MedicationDaoImpl;
import app.data.local.UserDao;
import app.data.local.UserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of BlinkDatabase that supplies the open helper, the invalidation tracker, table
 * clearing and the four DAO getters the base class declares.
 */
@Instrumented
public final class BlinkDatabase_Impl extends BlinkDatabase {
  /**
   * Holds the UserDaoImpl built by quaternaryDao; volatile so a thread that reads it as non-null
   * outside the lock also sees a fully constructed object.
   */
  private volatile UserDao medicationDao;

  /**
   * Holds the CardDaoImpl returned by primaryDao; null until the first call, then set once under
   * the instance lock.
   */
  private volatile CardDao userDao;

  /**
   * Holds the MedicationDaoImpl returned by tertiaryDao; null until first requested.
   */
  private volatile MedicationDao medPriceDao;

  /**
   * Holds the MedPriceDaoImpl returned by secondaryDao; null until first requested.
   */
  private volatile MedPriceDao cardDao;

  /**
   * Builds the tracker Room uses to tell observers when any of the four listed tables change; the
   * shadow-table and view maps are empty because the schema creates no FTS shadow tables and no
   * views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the ones created in createAllTables, or queries reading an
    // unlisted table would not be invalidated when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","blink_card","medications","med_price");
  }

  /**
   * Returns the low-level helper that Room opens the file through; the RoomOpenHelper built here
   * is its callback and runs the create, migrate, open and validate steps.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(3) sets schema version 3; the two strings after the delegate are the identity hash
    // and legacy hash that RoomOpenHelper compares with the value stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // Builds the whole schema on an empty database; every statement uses IF NOT EXISTS, so
      // running it again leaves existing tables and their rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The cast through Object lets the instanceof test compile against SupportSQLiteDatabase;
        // if the object is not an android SQLiteDatabase the statement runs through its own
        // execSQL, otherwise through SQLiteInstrumentation.execSQL, and both branches send the
        // same SQL.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // users is keyed on the text id; the has and is columns are INTEGER NOT NULL, while the
          // pharmacy_ and pharmacy_addr_ columns are nullable, so a user row can hold no pharmacy
          // data at all.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `dateOfBirth` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `hasPatientProfile` INTEGER NOT NULL, `hasPurchasedMeds` INTEGER NOT NULL, `isMagicUser` INTEGER NOT NULL, `isOtpUser` INTEGER NOT NULL, `isPhantom` INTEGER NOT NULL, `isReverieUser` INTEGER NOT NULL, `medInfoOptIn` INTEGER NOT NULL, `mobileNumber` TEXT, `smsOptIn` INTEGER NOT NULL, `type` INTEGER NOT NULL, `zipCode` TEXT, `hasMagicCoupon` INTEGER, `magicPharmacyNetwork` TEXT, `phoneVerified` INTEGER NOT NULL, `emailVerified` INTEGER NOT NULL, `shouldChallengeMfa` INTEGER NOT NULL, `pharmacy_npi` TEXT, `pharmacy_name` TEXT, `pharmacy_brand` TEXT, `pharmacy_imageRes` INTEGER, `pharmacy_addr_address1` TEXT, `pharmacy_addr_address2` TEXT, `pharmacy_addr_zipCode` TEXT, `pharmacy_addr_city` TEXT, `pharmacy_addr_state` TEXT, `pharmacy_addr_specialInstructions` TEXT, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `dateOfBirth` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `hasPatientProfile` INTEGER NOT NULL, `hasPurchasedMeds` INTEGER NOT NULL, `isMagicUser` INTEGER NOT NULL, `isOtpUser` INTEGER NOT NULL, `isPhantom` INTEGER NOT NULL, `isReverieUser` INTEGER NOT NULL, `medInfoOptIn` INTEGER NOT NULL, `mobileNumber` TEXT, `smsOptIn` INTEGER NOT NULL, `type` INTEGER NOT NULL, `zipCode` TEXT, `hasMagicCoupon` INTEGER, `magicPharmacyNetwork` TEXT, `phoneVerified` INTEGER NOT NULL, `emailVerified` INTEGER NOT NULL, `shouldChallengeMfa` INTEGER NOT NULL, `pharmacy_npi` TEXT, `pharmacy_name` TEXT, `pharmacy_brand` TEXT, `pharmacy_imageRes` INTEGER, `pharmacy_addr_address1` TEXT, `pharmacy_addr_address2` TEXT, `pharmacy_addr_zipCode` TEXT, `pharmacy_addr_city` TEXT, `pharmacy_addr_state` TEXT, `pharmacy_addr_specialInstructions` TEXT, PRIMARY KEY(`id`))");
        }
        // blink_card is keyed on id, its only non-null column; every other column, isPhantom
        // included, may be null.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `blink_card` (`cardholderId` TEXT, `company` TEXT, `displayName` TEXT, `id` TEXT NOT NULL, `belriTroNumber` TEXT, `pharmacyHelpNumber` TEXT, `rxAmountOwed` TEXT, `rxBin` TEXT, `rxGroup` TEXT, `rxPcn` TEXT, `isPhantom` INTEGER, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `blink_card` (`cardholderId` TEXT, `company` TEXT, `displayName` TEXT, `id` TEXT NOT NULL, `belriTroNumber` TEXT, `pharmacyHelpNumber` TEXT, `rxAmountOwed` TEXT, `rxBin` TEXT, `rxGroup` TEXT, `rxPcn` TEXT, `isPhantom` INTEGER, PRIMARY KEY(`id`))");
        }
        // medications is keyed on localId; localId, accountId, medNameId, medId, slug, quantity,
        // formattedName and isTelemedEligible are NOT NULL, and every price_, um_, o_, o_di_, pd_
        // and sch_ column is nullable so any of those groups can be absent.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `medications` (`localId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `medNameId` TEXT NOT NULL, `medId` TEXT NOT NULL, `slug` TEXT NOT NULL, `quantity` REAL NOT NULL, `formattedName` TEXT NOT NULL, `formattedDescription` TEXT, `isTelemedEligible` INTEGER NOT NULL, `orderStatus` TEXT, `price_id` TEXT, `price_type` INTEGER, `price_medLocalId` TEXT, `price_priceId` TEXT, `price_displayValue` TEXT, `price_quantity` REAL, `price_rawValue` REAL, `price_displayValueWithConsultation` TEXT, `um_userMessageTitle` TEXT, `um_userMessageContent` TEXT, `um_userMessageUrl` TEXT, `um_userMessageLevel` TEXT, `o_orderId` TEXT, `o_orderItemId` TEXT, `o_consultationLink` TEXT, `o_di_trackingUrl` TEXT, `o_di_orderDisplayStatus` TEXT, `o_di_estimatedDelivery` TEXT, `o_di_deliveryStatus` INTEGER, `o_di_shipper` TEXT, `o_di_trackingNumber` TEXT, `o_di_addr_address1` TEXT, `o_di_addr_address2` TEXT, `o_di_addr_zipCode` TEXT, `o_di_addr_city` TEXT, `o_di_addr_state` TEXT, `o_di_addr_specialInstructions` TEXT, `o_di_exp_message` TEXT, `o_di_exp_subtitle` TEXT, `o_di_exp_phoneNumber` TEXT, `pd_doctorName` TEXT, `pd_lastFilled` TEXT, `pd_rxExpiresOn` TEXT, `pd_refillsRemaining` TEXT, `pd_quantity` INTEGER, `sch_id` TEXT, `sch_prevExecutionOn` TEXT, `sch_nextExecutionOn` TEXT, `sch_isPaused` INTEGER, `sch_type` TEXT, `sch_medId` TEXT, `sch_nationalDrugCode` TEXT, `sch_quantity` TEXT, `sch_daysSupply` TEXT, PRIMARY KEY(`localId`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `medications` (`localId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `medNameId` TEXT NOT NULL, `medId` TEXT NOT NULL, `slug` TEXT NOT NULL, `quantity` REAL NOT NULL, `formattedName` TEXT NOT NULL, `formattedDescription` TEXT, `isTelemedEligible` INTEGER NOT NULL, `orderStatus` TEXT, `price_id` TEXT, `price_type` INTEGER, `price_medLocalId` TEXT, `price_priceId` TEXT, `price_displayValue` TEXT, `price_quantity` REAL, `price_rawValue` REAL, `price_displayValueWithConsultation` TEXT, `um_userMessageTitle` TEXT, `um_userMessageContent` TEXT, `um_userMessageUrl` TEXT, `um_userMessageLevel` TEXT, `o_orderId` TEXT, `o_orderItemId` TEXT, `o_consultationLink` TEXT, `o_di_trackingUrl` TEXT, `o_di_orderDisplayStatus` TEXT, `o_di_estimatedDelivery` TEXT, `o_di_deliveryStatus` INTEGER, `o_di_shipper` TEXT, `o_di_trackingNumber` TEXT, `o_di_addr_address1` TEXT, `o_di_addr_address2` TEXT, `o_di_addr_zipCode` TEXT, `o_di_addr_city` TEXT, `o_di_addr_state` TEXT, `o_di_addr_specialInstructions` TEXT, `o_di_exp_message` TEXT, `o_di_exp_subtitle` TEXT, `o_di_exp_phoneNumber` TEXT, `pd_doctorName` TEXT, `pd_lastFilled` TEXT, `pd_rxExpiresOn` TEXT, `pd_refillsRemaining` TEXT, `pd_quantity` INTEGER, `sch_id` TEXT, `sch_prevExecutionOn` TEXT, `sch_nextExecutionOn` TEXT, `sch_isPaused` INTEGER, `sch_type` TEXT, `sch_medId` TEXT, `sch_nationalDrugCode` TEXT, `sch_quantity` TEXT, `sch_daysSupply` TEXT, PRIMARY KEY(`localId`))");
        }
        // medLocalId references medications.localId with ON DELETE CASCADE, so deleting a
        // medication removes its med_price rows while foreign keys are switched on, which onOpen
        // does.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `med_price` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `medLocalId` TEXT NOT NULL, `priceId` TEXT, `displayValue` TEXT, `quantity` REAL, `rawValue` REAL, `displayValueWithConsultation` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`medLocalId`) REFERENCES `medications`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `med_price` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `medLocalId` TEXT NOT NULL, `priceId` TEXT, `displayValue` TEXT, `quantity` REAL, `rawValue` REAL, `displayValueWithConsultation` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`medLocalId`) REFERENCES `medications`(`localId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
        // Indexes the child key so cascade deletes and lookups by medLocalId need not scan the
        // whole of med_price; onValidateSchema expects this exact index name.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE INDEX IF NOT EXISTS `index_med_price_medLocalId` ON `med_price` (`medLocalId`)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE INDEX IF NOT EXISTS `index_med_price_medLocalId` ON `med_price` (`medLocalId`)");
        }
        // room_master_table stores the identity hash that RoomOpenHelper checks on later opens to
        // detect a schema that differs from this code.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE keeps a single row under the fixed id, so rebuilding the schema
        // overwrites the stored hash instead of adding a second row; the value equals the identity
        // hash passed to RoomOpenHelper.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b895a1b6a592b837e33020eb996f28f2')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b895a1b6a592b837e33020eb996f28f2')");
        }
      }

      // Drops all four tables and then notifies every registered callback of the destructive
      // migration; Room calls this when it rebuilds the schema instead of migrating it.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `users`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `users`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `blink_card`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `blink_card`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `medications`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `medications`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `med_price`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `med_price`");
        }
        // mCallbacks is null when no callbacks were registered; the size is read once before the
        // loop.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new database and only forwards the event to the registered
      // callbacks, so the tables already exist when they run.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open of the database, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle in the inherited mDatabase field for the base class to use
        // afterwards.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection, so it is turned on at
        // every open; without it the med_price reference and its cascade delete would not apply.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("PRAGMA foreign_keys = ON");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "PRAGMA foreign_keys = ON");
        }
        // Sets up the invalidation tracker on this connection before any user onOpen callback
        // runs.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run; removes any FTS sync triggers through DBUtil.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's expected layout with what TableInfo.read finds in the file, in the
      // order users, blink_card, medications, med_price, and returns at the first mismatch with
      // both layouts in the message; only when all four match does it report a valid schema.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 32 matches the 32 users columns; each Column gives the name, SQL type, a
        // not-null flag and the primary key position, where 1 marks id as the sole key column and
        // 0 marks every other column.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(32);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        _columnsUsers.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsUsers.put("hasPatientProfile", new TableInfo.Column("hasPatientProfile", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("hasPurchasedMeds", new TableInfo.Column("hasPurchasedMeds", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("isMagicUser", new TableInfo.Column("isMagicUser", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("isOtpUser", new TableInfo.Column("isOtpUser", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("isPhantom", new TableInfo.Column("isPhantom", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("isReverieUser", new TableInfo.Column("isReverieUser", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("medInfoOptIn", new TableInfo.Column("medInfoOptIn", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0, null, 1));
        _columnsUsers.put("smsOptIn", new TableInfo.Column("smsOptIn", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
        _columnsUsers.put("hasMagicCoupon", new TableInfo.Column("hasMagicCoupon", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("magicPharmacyNetwork", new TableInfo.Column("magicPharmacyNetwork", "TEXT", false, 0, null, 1));
        _columnsUsers.put("phoneVerified", new TableInfo.Column("phoneVerified", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("shouldChallengeMfa", new TableInfo.Column("shouldChallengeMfa", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("pharmacy_npi", new TableInfo.Column("pharmacy_npi", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_name", new TableInfo.Column("pharmacy_name", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_brand", new TableInfo.Column("pharmacy_brand", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_imageRes", new TableInfo.Column("pharmacy_imageRes", "INTEGER", false, 0, null, 1));
        _columnsUsers.put("pharmacy_addr_address1", new TableInfo.Column("pharmacy_addr_address1", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_addr_address2", new TableInfo.Column("pharmacy_addr_address2", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_addr_zipCode", new TableInfo.Column("pharmacy_addr_zipCode", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_addr_city", new TableInfo.Column("pharmacy_addr_city", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_addr_state", new TableInfo.Column("pharmacy_addr_state", "TEXT", false, 0, null, 1));
        _columnsUsers.put("pharmacy_addr_specialInstructions", new TableInfo.Column("pharmacy_addr_specialInstructions", "TEXT", false, 0, null, 1));
        // users expects no foreign keys and no indices, so an extra foreign key or index on the
        // stored table makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        // Example: if a stored users table lacks shouldChallengeMfa, the read layout has 31
        // columns against the expected 32, equals is false, and the result names users with
        // Expected and Found layouts while blink_card and later tables are never checked.
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.lanrono.blinkandroid.cvo.core.user.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Capacity 11 matches the 11 blink_card columns; id is the only not-null column and sits
        // at primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsBlinkCard = new HashMap<String, TableInfo.Column>(11);
        _columnsBlinkCard.put("cardholderId", new TableInfo.Column("cardholderId", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBlinkCard.put("belriTroNumber", new TableInfo.Column("belriTroNumber", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("pharmacyHelpNumber", new TableInfo.Column("pharmacyHelpNumber", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("rxAmountOwed", new TableInfo.Column("rxAmountOwed", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("rxBin", new TableInfo.Column("rxBin", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("rxGroup", new TableInfo.Column("rxGroup", "TEXT", false, 0, null, 1));
        _columnsBlinkCard.put("rxPcn", new TableInfo.Column("rxPcn", "TEXT", false, 0, null, 1));
        // isPhantom is nullable INTEGER here, unlike the NOT NULL isPhantom of users, and each
        // table is held to its own declaration.
        _columnsBlinkCard.put("isPhantom", new TableInfo.Column("isPhantom", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlinkCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlinkCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlinkCard = new TableInfo("blink_card", _columnsBlinkCard, _foreignKeysBlinkCard, _indicesBlinkCard);
        final TableInfo _existingBlinkCard = TableInfo.read(_db, "blink_card");
        if (!_infoBlinkCard.equals(_existingBlinkCard)) {
          return new RoomOpenHelper.ValidationResult(false, "blink_card(com.lanrono.blinkandroid.cvo.core.user.BlinkCard).\n"
                  + " Expected:\n" + _infoBlinkCard + "\n"
                  + " Found:\n" + _existingBlinkCard);
        }
        // Capacity 54 matches the 54 medications columns.
        final HashMap<String, TableInfo.Column> _columnsMedications = new HashMap<String, TableInfo.Column>(54);
        // localId is the primary key; accountId, medNameId, medId, slug, quantity, formattedName
        // and isTelemedEligible are the other not-null columns, and every prefixed column is
        // expected to be nullable.
        _columnsMedications.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, 1));
        _columnsMedications.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0, null, 1));
        _columnsMedications.put("medNameId", new TableInfo.Column("medNameId", "TEXT", true, 0, null, 1));
        _columnsMedications.put("medId", new TableInfo.Column("medId", "TEXT", true, 0, null, 1));
        _columnsMedications.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
        _columnsMedications.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0, null, 1));
        _columnsMedications.put("formattedName", new TableInfo.Column("formattedName", "TEXT", true, 0, null, 1));
        _columnsMedications.put("formattedDescription", new TableInfo.Column("formattedDescription", "TEXT", false, 0, null, 1));
        _columnsMedications.put("isTelemedEligible", new TableInfo.Column("isTelemedEligible", "INTEGER", true, 0, null, 1));
        _columnsMedications.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0, null, 1));
        _columnsMedications.put("price_id", new TableInfo.Column("price_id", "TEXT", false, 0, null, 1));
        _columnsMedications.put("price_type", new TableInfo.Column("price_type", "INTEGER", false, 0, null, 1));
        _columnsMedications.put("price_medLocalId", new TableInfo.Column("price_medLocalId", "TEXT", false, 0, null, 1));
        _columnsMedications.put("price_priceId", new TableInfo.Column("price_priceId", "TEXT", false, 0, null, 1));
        _columnsMedications.put("price_displayValue", new TableInfo.Column("price_displayValue", "TEXT", false, 0, null, 1));
        _columnsMedications.put("price_quantity", new TableInfo.Column("price_quantity", "REAL", false, 0, null, 1));
        _columnsMedications.put("price_rawValue", new TableInfo.Column("price_rawValue", "REAL", false, 0, null, 1));
        _columnsMedications.put("price_displayValueWithConsultation", new TableInfo.Column("price_displayValueWithConsultation", "TEXT", false, 0, null, 1));
        _columnsMedications.put("um_userMessageTitle", new TableInfo.Column("um_userMessageTitle", "TEXT", false, 0, null, 1));
        _columnsMedications.put("um_userMessageContent", new TableInfo.Column("um_userMessageContent", "TEXT", false, 0, null, 1));
        _columnsMedications.put("um_userMessageUrl", new TableInfo.Column("um_userMessageUrl", "TEXT", false, 0, null, 1));
        _columnsMedications.put("um_userMessageLevel", new TableInfo.Column("um_userMessageLevel", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_orderId", new TableInfo.Column("o_orderId", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_orderItemId", new TableInfo.Column("o_orderItemId", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_consultationLink", new TableInfo.Column("o_consultationLink", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_trackingUrl", new TableInfo.Column("o_di_trackingUrl", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_orderDisplayStatus", new TableInfo.Column("o_di_orderDisplayStatus", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_estimatedDelivery", new TableInfo.Column("o_di_estimatedDelivery", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_deliveryStatus", new TableInfo.Column("o_di_deliveryStatus", "INTEGER", false, 0, null, 1));
        _columnsMedications.put("o_di_shipper", new TableInfo.Column("o_di_shipper", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_trackingNumber", new TableInfo.Column("o_di_trackingNumber", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_addr_address1", new TableInfo.Column("o_di_addr_address1", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_addr_address2", new TableInfo.Column("o_di_addr_address2", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_addr_zipCode", new TableInfo.Column("o_di_addr_zipCode", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_addr_city", new TableInfo.Column("o_di_addr_city", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_addr_state", new TableInfo.Column("o_di_addr_state", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_addr_specialInstructions", new TableInfo.Column("o_di_addr_specialInstructions", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_exp_message", new TableInfo.Column("o_di_exp_message", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_exp_subtitle", new TableInfo.Column("o_di_exp_subtitle", "TEXT", false, 0, null, 1));
        _columnsMedications.put("o_di_exp_phoneNumber", new TableInfo.Column("o_di_exp_phoneNumber", "TEXT", false, 0, null, 1));
        _columnsMedications.put("pd_doctorName", new TableInfo.Column("pd_doctorName", "TEXT", false, 0, null, 1));
        _columnsMedications.put("pd_lastFilled", new TableInfo.Column("pd_lastFilled", "TEXT", false, 0, null, 1));
        _columnsMedications.put("pd_rxExpiresOn", new TableInfo.Column("pd_rxExpiresOn", "TEXT", false, 0, null, 1));
        _columnsMedications.put("pd_refillsRemaining", new TableInfo.Column("pd_refillsRemaining", "TEXT", false, 0, null, 1));
        _columnsMedications.put("pd_quantity", new TableInfo.Column("pd_quantity", "INTEGER", false, 0, null, 1));
        _columnsMedications.put("sch_id", new TableInfo.Column("sch_id", "TEXT", false, 0, null, 1));
        _columnsMedications.put("sch_prevExecutionOn", new TableInfo.Column("sch_prevExecutionOn", "TEXT", false, 0, null, 1));
        _columnsMedications.put("sch_nextExecutionOn", new TableInfo.Column("sch_nextExecutionOn", "TEXT", false, 0, null, 1));
        _columnsMedications.put("sch_isPaused", new TableInfo.Column("sch_isPaused", "INTEGER", false, 0, null, 1));
        _columnsMedications.put("sch_type", new TableInfo.Column("sch_type", "TEXT", false, 0, null, 1));
        _columnsMedications.put("sch_medId", new TableInfo.Column("sch_medId", "TEXT", false, 0, null, 1));
        _columnsMedications.put("sch_nationalDrugCode", new TableInfo.Column("sch_nationalDrugCode", "TEXT", false, 0, null, 1));
        _columnsMedications.put("sch_quantity", new TableInfo.Column("sch_quantity", "TEXT", false, 0, null, 1));
        _columnsMedications.put("sch_daysSupply", new TableInfo.Column("sch_daysSupply", "TEXT", false, 0, null, 1));
        // medications itself declares no foreign keys; the link lives on med_price and points back
        // to localId.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedications = new TableInfo("medications", _columnsMedications, _foreignKeysMedications, _indicesMedications);
        final TableInfo _existingMedications = TableInfo.read(_db, "medications");
        if (!_infoMedications.equals(_existingMedications)) {
          return new RoomOpenHelper.ValidationResult(false, "medications(com.lanrono.blinkandroid.cvo.core.medication.Medication).\n"
                  + " Expected:\n" + _infoMedications + "\n"
                  + " Found:\n" + _existingMedications);
        }
        // med_price is the only table expected to carry a foreign key and an index.
        final HashMap<String, TableInfo.Column> _columnsMedPrice = new HashMap<String, TableInfo.Column>(8);
        _columnsMedPrice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMedPrice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMedPrice.put("medLocalId", new TableInfo.Column("medLocalId", "TEXT", true, 0, null, 1));
        _columnsMedPrice.put("priceId", new TableInfo.Column("priceId", "TEXT", false, 0, null, 1));
        _columnsMedPrice.put("displayValue", new TableInfo.Column("displayValue", "TEXT", false, 0, null, 1));
        _columnsMedPrice.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0, null, 1));
        _columnsMedPrice.put("rawValue", new TableInfo.Column("rawValue", "REAL", false, 0, null, 1));
        _columnsMedPrice.put("displayValueWithConsultation", new TableInfo.Column("displayValueWithConsultation", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedPrice = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the on-delete action CASCADE, the on-update action NO
        // ACTION, then the child and parent column lists, mirroring the FOREIGN KEY clause in
        // createAllTables.
        _foreignKeysMedPrice.add(new TableInfo.ForeignKey("medications", "CASCADE", "NO ACTION",Arrays.asList("medLocalId"), Arrays.asList("localId")));
        final HashSet<TableInfo.Index> _indicesMedPrice = new HashSet<TableInfo.Index>(1);
        // Expects a non-unique index on medLocalId under the same name as the CREATE INDEX
        // statement.
        _indicesMedPrice.add(new TableInfo.Index("index_med_price_medLocalId", false, Arrays.asList("medLocalId")));
        final TableInfo _infoMedPrice = new TableInfo("med_price", _columnsMedPrice, _foreignKeysMedPrice, _indicesMedPrice);
        final TableInfo _existingMedPrice = TableInfo.read(_db, "med_price");
        if (!_infoMedPrice.equals(_existingMedPrice)) {
          return new RoomOpenHelper.ValidationResult(false, "med_price(com.lanrono.blinkandroid.cvo.core.medication.MedPrice).\n"
                  + " Expected:\n" + _infoMedPrice + "\n"
                  + " Found:\n" + _existingMedPrice);
        }
        // All four tables matched, so the result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b895a1b6a592b837e33020eb996f28f2", "2ff6c6eb775b132f3971a5f7f6f09804");
    // Passes the RoomOpenHelper as the callback of a SupportSQLiteOpenHelper configuration that
    // takes the context and file name from the Room configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied in the Room configuration decides which helper implementation is built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Deletes every row of all four tables in one transaction, then checkpoints the write-ahead log
   * and vacuums the file to give back the freed space.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database was built to allow main thread queries, since
    // the deletes and VACUUM below do blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // defer_foreign_keys is used from API 21 on; example: on API 19 the flag is false, so foreign
    // keys are switched off before the transaction and on again in finally, while on API 21 or
    // later they stay on and their checks wait until commit.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferred checks let rows leave the tables in any order inside the transaction;
        // violations are checked at commit, when all tables are already empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `blink_card`");
      // med_price rows are deleted before the medications rows they reference.
      _db.execSQL("DELETE FROM `med_price`");
      _db.execSQL("DELETE FROM `medications`");
      // Without this mark endTransaction rolls back, as it does when a DELETE above throws.
      super.setTransactionSuccessful();
    } finally {
      // Runs after success or an exception, so the connection is never left inside the
      // transaction.
      super.endTransaction();
      // On older API levels enforcement is restored whether or not the deletes succeeded.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full checkpoint copies logged changes into the main database file before VACUUM; the
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it runs only when no transaction is open on
      // this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns one CardDaoImpl per database instance by double-checked locking: later calls take the
   * unlocked read, and the null check inside synchronized(this) keeps two threads that both saw
   * null from building two instances.
   */
  @Override
  public CardDao primaryDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        // A second check is needed because another thread may have set the field while this one
        // waited for the lock.
        if(userDao == null) {
          // The DAO receives this database, so its queries run through the same open helper and
          // invalidation tracker.
          userDao = new CardDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * Same lazy pattern as primaryDao, keeping a MedPriceDaoImpl in cardDao.
   */
  @Override
  public MedPriceDao secondaryDao() {
    if (cardDao != null) {
      return cardDao;
    } else {
      synchronized(this) {
        if(cardDao == null) {
          cardDao = new MedPriceDaoImpl(this);
        }
        return cardDao;
      }
    }
  }

  /**
   * Same lazy pattern, keeping a MedicationDaoImpl in medPriceDao.
   */
  @Override
  public MedicationDao tertiaryDao() {
    if (medPriceDao != null) {
      return medPriceDao;
    } else {
      synchronized(this) {
        if(medPriceDao == null) {
          medPriceDao = new MedicationDaoImpl(this);
        }
        return medPriceDao;
      }
    }
  }

  /**
   * Same lazy pattern, keeping a UserDaoImpl in medicationDao; all four getters lock on this
   * database instance, so their first calls run one at a time.
   */
  @Override
  public UserDao quaternaryDao() {
    if (medicationDao != null) {
      return medicationDao;
    } else {
      synchronized(this) {
        if(medicationDao == null) {
          medicationDao = new UserDaoImpl(this);
        }
        return medicationDao;
      }
    }
  }
}

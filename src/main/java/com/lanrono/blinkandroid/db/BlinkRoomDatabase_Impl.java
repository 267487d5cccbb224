/*
 * Backs the app's Room database with one SQLite file that holds 26 entity tables plus
 * room_master_table. createOpenHelper wraps a RoomOpenHelper delegate in the platform open helper.
 * On each open, that delegate either creates the schema, drops and rebuilds it for a destructive
 * upgrade, or checks it with validateMigration after migrations run. It then turns on foreign keys
 * and starts invalidation tracking before any user callbacks run. Each DAO getter builds its
 * implementation once, on first call, and passes this database to it, so every DAO shares one open
 * helper, one transaction stack and one tracker. clearAllTables empties every entity table in a
 * single transaction and then compacts the file.
 */
package com.lanrono.blinkandroid.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lanrono.blinkandroid.db.dao.AccountMedicationDao;
import com.lanrono.blinkandroid.db.dao.AccountMedicationDao_Impl;
import com.lanrono.blinkandroid.db.dao.AccountOrderDao;
import com.lanrono.blinkandroid.db.dao.AccountOrderDao_Impl;
import com.lanrono.blinkandroid.db.dao.AccountOrderMedicationDao;
import com.lanrono.blinkandroid.db.dao.AccountOrderMedicationDao_Impl;
import com.lanrono.blinkandroid.db.dao.AccountPurchaseDao;
import com.lanrono.blinkandroid.db.dao.AccountPurchaseDao_Impl;
import com.lanrono.blinkandroid.db.dao.CardPaymentsRefundDao;
import com.lanrono.blinkandroid.db.dao.CardPaymentsRefundDao_Impl;
import com.lanrono.blinkandroid.db.dao.CouponDao;
import com.lanrono.blinkandroid.db.dao.CouponDao_Impl;
import com.lanrono.blinkandroid.db.dao.DrugDao;
import com.lanrono.blinkandroid.db.dao.DrugDao_Impl;
import com.lanrono.blinkandroid.db.dao.ExperimentDao;
import com.lanrono.blinkandroid.db.dao.ExperimentDao_Impl;
import com.lanrono.blinkandroid.db.dao.JaldeRoDao;
import com.lanrono.blinkandroid.db.dao.JaldeRoDao_Impl;
import com.lanrono.blinkandroid.db.dao.OrderDao;
import com.lanrono.blinkandroid.db.dao.OrderDao_Impl;
import com.lanrono.blinkandroid.db.dao.OrderMedsDao;
import com.lanrono.blinkandroid.db.dao.OrderMedsDao_Impl;
import com.lanrono.blinkandroid.db.dao.PaymentCardDao;
import com.lanrono.blinkandroid.db.dao.PaymentCardDao_Impl;
import com.lanrono.blinkandroid.db.dao.PharmacyDao;
import com.lanrono.blinkandroid.db.dao.PharmacyDao_Impl;
import com.lanrono.blinkandroid.db.dao.ReferralDao;
import com.lanrono.blinkandroid.db.dao.ReferralDao_Impl;
import com.lanrono.blinkandroid.db.dao.UserDao;
import com.lanrono.blinkandroid.db.dao.UserDao_Impl;
import com.lanrono.blinkandroid.db.dao.WalletDao;
import com.lanrono.blinkandroid.db.dao.WalletDao_Impl;
import com.lanrono.blinkandroid.db.dao.WalletTransactionDao;
import com.lanrono.blinkandroid.db.dao.WalletTransactionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete subclass Room returns for BlinkRoomDatabase. Five places each keep their own list of
 * the same 26 tables: createAllTables, dropAllTables, validateMigration, clearAllTables and
 * createInvalidationTracker. Adding, renaming or removing a table means editing every one of those
 * lists, or the schema, the checks and the change notifications drift apart.
 */
@SuppressWarnings("all")
public final class BlinkRoomDatabase_Impl extends BlinkRoomDatabase {
  /**
   * UserDao cache, null until userDao() first runs. volatile lets the unlocked read in the getter
   * see a fully built instance that another thread published inside the lock.
   */
  private volatile UserDao _userDao;

  /**
   * Holds the WalletDao that walletDao() builds on its first call. It is written only inside
   * synchronized(this) and read without the lock afterwards.
   */
  private volatile WalletDao _walletDao;

  /**
   * Backing field for accPurchaseDao(). The getter name and this field name differ from the
   * interface name AccountPurchaseDao, so searches by interface name will not find them.
   */
  private volatile AccountPurchaseDao _accPurchaseDao;

  /**
   * Cached CouponDao, filled once by couponDao() and then returned as is on every later call.
   */
  private volatile CouponDao _couponDao;

  /**
   * Cached OrderMedsDao, filled once by orderMedsDao().
   */
  private volatile OrderMedsDao _orderMedsDao;

  /**
   * Cached OrderDao; null until orderDao() first runs.
   */
  private volatile OrderDao _orderDao;

  /**
   * Cached PaymentCardDao; null until paymentCardDao() first runs.
   */
  private volatile PaymentCardDao _paymentCardDao;

  /**
   * Cached PharmacyDao; null until pharmacyDao() first runs.
   */
  private volatile PharmacyDao _pharmacyDao;

  /**
   * Backing field for refundsDao(). The getter stores a CardPaymentsRefundDao_Impl here, so the
   * names differ between field, getter and implementation class.
   */
  private volatile CardPaymentsRefundDao _refundsDao;

  /**
   * Backing field for accMedDao(), which fills it with an AccountMedicationDao_Impl.
   */
  private volatile AccountMedicationDao _accMedDao;

  /**
   * Cached DrugDao; null until drugDao() first runs.
   */
  private volatile DrugDao _drugDao;

  /**
   * Cached ExperimentDao; null until experimentDao() first runs.
   */
  private volatile ExperimentDao _experimentDao;

  /**
   * Filled by jaldeRoDao() with a JaldeRoDao_Impl on first use, under the same lock as every other
   * DAO field.
   */
  private volatile JaldeRoDao _jaldeRoDao;

  /**
   * Cached ReferralDao; null until referralDao() first runs.
   */
  private volatile ReferralDao _referralDao;

  /**
   * Backing field for accOrderDao(), which fills it with an AccountOrderDao_Impl.
   */
  private volatile AccountOrderDao _accOrderDao;

  /**
   * Backing field for accOrderMedDao(), which fills it with an AccountOrderMedicationDao_Impl.
   */
  private volatile AccountOrderMedicationDao _accOrderMedDao;

  /**
   * Cached WalletTransactionDao, the last of the 17 lazily built DAOs, each held in its own
   * volatile field.
   */
  private volatile WalletTransactionDao _walletTransactionDao;

  /**
   * Double-checked lazy creation. Once _userDao is set, calls return it without locking. Threads
   * that arrive before then queue on the lock, and only the first one that still sees null builds
   * UserDao_Impl. This gives at most one UserDao per database object, and every later call returns
   * the same instance.
   */
  @Override
  public UserDao userDao() {
    // Fast path: a single volatile read and no lock. This is the only work done on every call
    // after the first.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Locks the database object itself. All 17 getters share this monitor, so building one DAO
      // briefly blocks the first calls to the others. Nothing else in this class takes the lock.
      synchronized(this) {
        // Second check: another thread may have created the DAO while this one waited for the
        // lock. Without this check, two instances could be built and one caller would keep a
        // different one.
        if(_userDao == null) {
          // The DAO gets this database, so its queries and transactions run through the shared
          // open helper and invalidation tracker.
          _userDao = new UserDao_Impl(this);
        }
        // Returns while still inside the lock, after the write, so a caller that reached the slow
        // path never receives null.
        return _userDao;
      }
    }
  }

  /**
   * RoomDatabase calls this while the database object is being set up, and returns the SQLite
   * helper that DAOs open later. For each open, the RoomOpenHelper built here picks a path: on an
   * empty file, createAllTables and then onCreate; on a lower stored version, the registered
   * migrations and then validateMigration, or dropAllTables and createAllTables when no migration
   * path exists and destructive fallback is allowed. onOpen runs every time.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate is 8. The first hash after the delegate must equal the
    // identity_hash that createAllTables writes to room_master_table. When the stored hash differs
    // from the expected one, the open helper treats the file as a different schema and fails
    // instead of opening it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs when the file has no schema yet, and again right after dropAllTables in a destructive
      // upgrade. Every statement uses IF NOT EXISTS, so a table that already exists is skipped. It
      // is not changed to match this definition; validateMigration is what catches such a
      // mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReferralStats` (`accountId` TEXT NOT NULL, `newUserCreated` INTEGER NOT NULL, `newUserEmailed` INTEGER NOT NULL, `newUserFilled` INTEGER NOT NULL, `pendingAccountsCreated` INTEGER NOT NULL, `senderIncentiveCouponsAvailable` INTEGER NOT NULL, `senderIncentiveAmountAvailable` TEXT, `newUserEstimatedSavings` TEXT, `senderIncentiveAmountEarned` TEXT, `senderIncentiveAmountPending` TEXT, PRIMARY KEY(`accountId`), FOREIGN KEY(`accountId`) REFERENCES `AccountV2`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Each coupon can point at an AccountOrderMedication row through ampId, the parent's
        // primary key; SQLite requires the parent column to be a key. ON DELETE CASCADE removes a
        // medication's coupons along with it, but only on connections where foreign_keys is on. A
        // NULL accountOrderMedicationId ties the coupon to no parent and is never checked.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Coupon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT, `appliedAmount` TEXT, `description` TEXT, `name` TEXT, `percentage` TEXT, `percentageStr` TEXT, `accountOrderId` TEXT, `accountOrderMedicationId` TEXT, FOREIGN KEY(`accountOrderMedicationId`) REFERENCES `AccountOrderMedication`(`ampId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Plain index on the child column. On a parent delete, SQLite uses it to find the coupons
        // to cascade instead of scanning the whole Coupon table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Coupon_accountOrderMedicationId` ON `Coupon` (`accountOrderMedicationId`)");
        // AUTOINCREMENT keeps ids growing, even after deletes, by recording the highest id used.
        // accountOrderId here is a plain column with no foreign key or index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardPaymentsRefund` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT, `brand` TEXT, `last4` TEXT, `type` TEXT, `accountOrderId` TEXT)");
        // Same autoincrement key pattern. Every other column is nullable, so a row can hold
        // nothing but its id. The timestamp column is named createOn and must be queried by that
        // exact name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletTransaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` TEXT, `message` TEXT, `operation` TEXT, `purpose` TEXT, `referenceId` TEXT, `referenceType` TEXT, `createOn` TEXT)");
        // Parent of Coupon through ampId. isReplacement and quantity are NOT NULL, so an insert
        // that leaves either out fails. quantity is REAL, so a fractional amount such as 0.5 is
        // stored as given. This table has no foreign key of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountOrderMedication` (`ampId` TEXT NOT NULL, `accountOrderId` TEXT, `billingUnit` TEXT, `filledOn` TEXT, `isReplacement` INTEGER NOT NULL, `medId` TEXT, `medNameId` TEXT, `name` TEXT, `alternateName` TEXT, `price` TEXT, `priceWithCoupons` TEXT, `quantity` REAL NOT NULL, `route` TEXT, `status` TEXT, `status2` TEXT, `strength` TEXT, `strengthUom` TEXT, `type` TEXT, `uncPrice` TEXT, `cancelledOn` TEXT, `dosageForm` TEXT, `dosageShortForm` TEXT, PRIMARY KEY(`ampId`))");
        // References Account.userId, not AccountV2. With NO ACTION, once foreign keys are on,
        // deleting an Account row that still has orders fails at the end of the statement. The
        // exception is when checks are deferred to commit, as clearAllTables does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountOrder` (`accountOrderId` TEXT NOT NULL, `createdOn` TEXT, `droppedPaymentAmount` TEXT, `medicationsPriceTotal` TEXT, `subtotal` TEXT, `total` TEXT, `walletChargeAmount` TEXT, `accountId` TEXT, PRIMARY KEY(`accountOrderId`), FOREIGN KEY(`accountId`) REFERENCES `Account`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index on the foreign key column. SQLite uses it to look for child orders when an Account
        // row is deleted, and queries by account can use it too.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AccountOrder_accountId` ON `AccountOrder` (`accountId`)");
        // 26 columns, all nullable except purchaseId. The INTEGER columns here are nullable, so
        // they can hold NULL as well as 0 or 1, and readers must allow for that third case. The
        // table links to Account.userId through accountId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountPurchase` (`purchaseId` TEXT NOT NULL, `accountId` TEXT, `amount` TEXT, `quantity` REAL, `status` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `cancelledOn` TEXT, `discountAmount` TEXT, `price` TEXT, `priorAuthCancelledOn` TEXT, `reminderEmailSent` INTEGER, `registrationCode` TEXT, `alternateName` TEXT, `dosageForm` TEXT, `medId` TEXT, `medNameId` TEXT, `name` TEXT, `route` TEXT, `strength` TEXT, `strengthUom` TEXT, `isCompleted` INTEGER, `billingUnit` TEXT, `type` TEXT, `isNewlyPurchased` INTEGER, `isNewlyFilled` INTEGER, PRIMARY KEY(`purchaseId`), FOREIGN KEY(`accountId`) REFERENCES `Account`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Child-side index for the AccountPurchase foreign key, built the same way as the
        // AccountOrder one.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AccountPurchase_accountId` ON `AccountPurchase` (`accountId`)");
        // Only pinned is NOT NULL besides the key. Prices are TEXT, so ORDER BY on them sorts as
        // text: '10.00' comes before '9.00'. Like the tables above, it references Account.userId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountMedication` (`accountMedicationId` TEXT NOT NULL, `accountId` TEXT, `originalPrice` TEXT, `discountAmount` TEXT, `price` TEXT, `pinned` INTEGER NOT NULL, `quantity` REAL, `medId` TEXT, `alternateName` TEXT, `route` TEXT, `strength` TEXT, `name` TEXT, `medNameId` TEXT, `strengthUom` TEXT, `dosageForm` TEXT, `walletPurchaseAmount` TEXT, `priceWithWallet` TEXT, `billingUnit` TEXT, `type` TEXT, `priceString` TEXT, `userMessage` TEXT, `userMessageUrl` TEXT, PRIMARY KEY(`accountMedicationId`), FOREIGN KEY(`accountId`) REFERENCES `Account`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AccountMedication_accountId` ON `AccountMedication` (`accountId`)");
        // Unlike the older Account children, PaymentCard references AccountV2.id. isDefault is NOT
        // NULL while updated is nullable, so an insert must supply isDefault.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentCard` (`id` TEXT NOT NULL, `accountId` TEXT, `brand` TEXT, `expirationMonth` TEXT, `expirationYear` TEXT, `lastFour` TEXT, `updated` INTEGER, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`accountId`) REFERENCES `AccountV2`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index for the PaymentCard to AccountV2 foreign key.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PaymentCard_accountId` ON `PaymentCard` (`accountId`)");
        // accountId is both the primary key and the foreign key to Account.userId, so each account
        // has at most one BlinkCard row, and the row cannot exist while foreign keys are on unless
        // the account does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BlinkCard` (`accountId` TEXT NOT NULL, `cardHolderId` TEXT, `existsInPBM` INTEGER, `rxBin` TEXT, `rxGroup` TEXT, `rxPcn` TEXT, PRIMARY KEY(`accountId`), FOREIGN KEY(`accountId`) REFERENCES `Account`(`userId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // A unique index on the same column as the primary key. validateMigration expects this
        // index by its name and unique flag, so a migration that builds BlinkCard has to create it
        // as well.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BlinkCard_accountId` ON `BlinkCard` (`accountId`)");
        // Parent table of AccountOrder, AccountPurchase, AccountMedication and BlinkCard, which
        // all reference userId. canPurchase, isPhantom, smsOptIn and medInfoOptIn are NOT NULL, so
        // inserts must give them values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`userId` TEXT NOT NULL, `dob` TEXT, `zipCode` TEXT, `canPurchase` INTEGER NOT NULL, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `state` TEXT, `mobileNumber` TEXT, `gender` TEXT, `isPhantom` INTEGER NOT NULL, `inviteCode` TEXT, `availableBalance` TEXT, `currentBalance` TEXT, `disclaimerDisposition` TEXT, `smsOptIn` INTEGER NOT NULL, `medInfoOptIn` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // Keyed by medNameId alone. accountId is neither in the key nor a foreign key, so two
        // accounts cannot each hold a row for the same medNameId; the second insert conflicts with
        // the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RefillMedication` (`medNameId` TEXT NOT NULL, `accountId` TEXT, `medId` TEXT, `cartItemId` TEXT, `formattedName` TEXT, `formattedDescription` TEXT, `quantity` REAL NOT NULL, `slug` TEXT, `orderItemId` TEXT, `isPurchasable` INTEGER NOT NULL, `isInCart` INTEGER NOT NULL, PRIMARY KEY(`medNameId`))");
        // Composite key, one row per (medId, category) pair. For example, ('m1','A') and
        // ('m1','B') can both exist, but a second ('m1','A') conflicts. quantity and rawValue are
        // required REAL values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PriceItem` (`medId` TEXT NOT NULL, `category` TEXT NOT NULL, `priceId` TEXT, `displayValue` TEXT, `quantity` REAL NOT NULL, `rawValue` REAL NOT NULL, PRIMARY KEY(`medId`, `category`))");
        // Unique index over the same two columns as the primary key, in the same order.
        // validateMigration checks for it by name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PriceItem_medId_category` ON `PriceItem` (`medId`, `category`)");
        // Flat table with no foreign keys. orderId, priceWithCouponsId and basePriceId are plain
        // text columns that SQLite does not tie to Orders or to any price table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItemSummary` (`id` TEXT NOT NULL, `displayStatusType` TEXT, `orderId` TEXT, `statusType` TEXT, `priceCategory` TEXT, `priceWithCouponsId` TEXT, `basePriceId` TEXT, PRIMARY KEY(`id`))");
        // 20 columns in one row. The sch_, di_ and pd_ groups are all nullable, so a row may carry
        // none of their values. medNameId alone is the key, so each medNameId appears once
        // regardless of accountId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyMedication` (`medNameId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `slug` TEXT NOT NULL, `medId` TEXT, `formattedName` TEXT, `formattedDescription` TEXT, `pinned` INTEGER NOT NULL, `priceCategory` TEXT, `formattedPrice` TEXT, `rawPrice` REAL, `priceId` TEXT, `quantity` REAL, `userMessageTitle` TEXT, `userMessageContent` TEXT, `userMessageUrl` TEXT, `userMessageLevel` TEXT, `orderStatus` TEXT, `di_trackingUrl` TEXT, `di_estimatedDelivery` TEXT, `di_deliveryStatus` TEXT, PRIMARY KEY(`medNameId`))");
        // Refunds are keyed by an autoincrement id and linked to an order only by orderId, which
        // is indexed but has no foreign key. Deleting an Orders row therefore leaves its refunds
        // in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentRefund` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `amount` TEXT, `brand` TEXT, `last4` TEXT, `type` TEXT)");
        // Non-unique, so one orderId can have many refund rows.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PaymentRefund_orderId` ON `PaymentRefund` (`orderId`)");
        // 29 columns. The base_price_ and price_with_coupons_ groups each repeat an id, a raw REAL
        // and a formatted TEXT column. Everything except id is nullable, and there are no foreign
        // keys or indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItems` (`id` TEXT NOT NULL, `orderId` TEXT, `ampId` TEXT, `createdOn` TEXT, `cancelledOn` TEXT, `filledOn` TEXT, `formattedName` TEXT, `formattedDescription` TEXT, `statusType` TEXT, `displayStatusType` TEXT, `medId` TEXT, `medNameId` TEXT, `slug` TEXT, `imageUrl` TEXT, `priceCategory` TEXT, `quantity` REAL, `base_price_id` TEXT, `base_price_raw` REAL, `base_price_formatted` TEXT, `price_with_coupons_id` TEXT, `price_with_coupons_raw` REAL, `price_with_coupons_formatted` TEXT, `appliedAmount` TEXT, `description` TEXT, `rawAmount` REAL, `title` TEXT, `message` TEXT, `url` TEXT, `level` TEXT, PRIMARY KEY(`id`))");
        // The coupon_ and wallet_ groups repeat the same appliedAmount, description and rawAmount
        // layout. With no foreign keys, accountId and pharmacyId are not checked against any
        // account or Pharmacy row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Orders` (`id` TEXT NOT NULL, `accountId` TEXT, `createdOn` TEXT, `drugListString` TEXT, `pharmacyId` TEXT, `receiptCompliantMessage` TEXT, `total` TEXT, `coupon_appliedAmount` TEXT, `coupon_description` TEXT, `coupon_rawAmount` REAL, `wallet_appliedAmount` TEXT, `wallet_description` TEXT, `wallet_rawAmount` REAL, `title` TEXT, `message` TEXT, `url` TEXT, `level` TEXT, PRIMARY KEY(`id`))");
        // isDelivery, isSuperSaver, isAffiliated and isInNetwork are NOT NULL INTEGER columns,
        // while networkId is nullable. lat and lng are REAL and may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pharmacy` (`id` TEXT NOT NULL, `accountId` TEXT, `isDelivery` INTEGER NOT NULL, `name` TEXT, `networkId` INTEGER, `isSuperSaver` INTEGER NOT NULL, `isAffiliated` INTEGER NOT NULL, `isInNetwork` INTEGER NOT NULL, `brandName` TEXT, `shortName` TEXT, `fax` TEXT, `phone` TEXT, `city` TEXT, `state` TEXT, `street1` TEXT, `street2` TEXT, `zipCode` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))");
        // Parent table of ReferralStats and PaymentCard through id. The opt-in column is spelled
        // medInfoOptin here, with a lower-case i, while Account uses medInfoOptIn; queries must
        // use each name exactly as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountV2` (`id` TEXT NOT NULL, `dob` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `gender` TEXT, `mobileNumber` TEXT, `zipCode` TEXT, `isPhantom` INTEGER NOT NULL, `medInfoOptin` INTEGER NOT NULL, `smsOptIn` INTEGER NOT NULL, `canPurchase` INTEGER NOT NULL, `disclaimerDisposition` TEXT, `hasPatientProfile` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is the key, and accountId is NOT NULL but neither unique nor a foreign key. Unlike
        // BlinkCard, one account can have several BlinkCardV2 rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BlinkCardV2` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `rxPcn` TEXT, `rxGroup` TEXT, `rxBin` TEXT, `status` TEXT, `company` TEXT, `rxAmountOwed` TEXT, `pharmacyHelpNumber` TEXT, `belriTroNumber` TEXT, PRIMARY KEY(`id`))");
        // One row per account. Each balance kind (available, current, employer) is stored twice,
        // as display text and as a REAL raw value, and both halves are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletBalance` (`accountId` TEXT NOT NULL, `available_displayValue` TEXT, `available_rawValue` REAL, `current_displayValue` TEXT, `current_rawValue` REAL, `employer_displayValue` TEXT, `employer_rawValue` REAL, PRIMARY KEY(`accountId`))");
        // Keyed by activity id. accountId is required but has no index or foreign key, so
        // filtering by account reads the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WalletActivity` (`id` TEXT NOT NULL, `accountId` TEXT NOT NULL, `createdOn` TEXT, `message` TEXT, `operation` TEXT, `displayValue` TEXT, `rawValue` REAL, PRIMARY KEY(`id`))");
        // Four-part key: rows that differ only in quantity, such as 30.0 and 90.0 with the same
        // id, medId and medNameId, are separate rows. quantity is REAL, so inserting 30 and then
        // 30.0 collides, because both are stored as 30.0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DrugPrices` (`id` TEXT NOT NULL, `medId` TEXT NOT NULL, `medNameId` TEXT NOT NULL, `quantity` REAL NOT NULL, `category` TEXT, `price_id` TEXT, `price_raw` REAL, `price_formatted` TEXT, PRIMARY KEY(`id`, `medId`, `medNameId`, `quantity`))");
        // Index on medId alone. The composite key starts with id, so it cannot serve lookups by
        // medId; this index does.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DrugPrices_medId` ON `DrugPrices` (`medId`)");
        // Each account holds one value per experiment name. All three columns are NOT NULL, so a
        // row can never have an empty slot.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Experiments` (`accountId` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`accountId`, `name`))");
        // Unique index that matches the composite key column for column. validateMigration checks
        // for it by name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Experiments_accountId_name` ON `Experiments` (`accountId`, `name`)");
        // Per-account counters, all NOT NULL INTEGER, keyed by accountId with no foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserStats` (`accountId` TEXT NOT NULL, `cartItemCount` INTEGER NOT NULL, `paymentCardCount` INTEGER NOT NULL, `orderCount` INTEGER NOT NULL, PRIMARY KEY(`accountId`))");
        // Room's bookkeeping table, not an entity. dropAllTables, clearAllTables and the
        // invalidation tracker all leave it out, so the stored hash survives both a clear and a
        // destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE means a rerun, as after dropAllTables, overwrites the existing row with this
        // id instead of failing on the primary key, so the table keeps one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1fc0e17f0966eebcbaad379629c9ff6')");
      }

      // Used by RoomOpenHelper for a destructive upgrade, just before createAllTables rebuilds the
      // schema. Every row in the entity tables is lost. SQLite drops a table's indexes with it, so
      // none are dropped separately.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Order matters while foreign keys are on. Each referencing table is dropped before the
        // table it points at: ReferralStats, Coupon, AccountOrder, AccountPurchase,
        // AccountMedication, PaymentCard and BlinkCard all come earlier than their parents. So no
        // drop removes a parent while child rows still point at it.
        _db.execSQL("DROP TABLE IF EXISTS `ReferralStats`");
        // Goes before AccountOrderMedication, its cascade parent, which is dropped three
        // statements later.
        _db.execSQL("DROP TABLE IF EXISTS `Coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `CardPaymentsRefund`");
        _db.execSQL("DROP TABLE IF EXISTS `WalletTransaction`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountOrderMedication`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountPurchase`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountMedication`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentCard`");
        _db.execSQL("DROP TABLE IF EXISTS `BlinkCard`");
        // Account goes only after its four child tables above have been dropped.
        _db.execSQL("DROP TABLE IF EXISTS `Account`");
        // The tables from here on have no foreign keys among themselves, except that AccountV2
        // must still follow its two children listed earlier.
        _db.execSQL("DROP TABLE IF EXISTS `RefillMedication`");
        _db.execSQL("DROP TABLE IF EXISTS `PriceItem`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItemSummary`");
        _db.execSQL("DROP TABLE IF EXISTS `MyMedication`");
        _db.execSQL("DROP TABLE IF EXISTS `PaymentRefund`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItems`");
        _db.execSQL("DROP TABLE IF EXISTS `Orders`");
        _db.execSQL("DROP TABLE IF EXISTS `Pharmacy`");
        // AccountV2 follows ReferralStats and PaymentCard, the two tables that reference it.
        _db.execSQL("DROP TABLE IF EXISTS `AccountV2`");
        _db.execSQL("DROP TABLE IF EXISTS `BlinkCardV2`");
        _db.execSQL("DROP TABLE IF EXISTS `WalletBalance`");
        _db.execSQL("DROP TABLE IF EXISTS `WalletActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `DrugPrices`");
        _db.execSQL("DROP TABLE IF EXISTS `Experiments`");
        // room_master_table is not dropped here. createAllTables then replaces its single row.
        _db.execSQL("DROP TABLE IF EXISTS `UserStats`");
      }

      // Runs after createAllTables on a brand-new file. It forwards to each RoomDatabase.Callback
      // registered on the builder, in registration order. mCallbacks is null when none were added,
      // which is why it is checked before the loop.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The list size is read once and callbacks are called by index, in order.
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      // Runs on every open, new or existing, after any creation or migration. The order is
      // required: first the database reference, so the rest of RoomDatabase can use the
      // connection; then foreign keys; then the tracker; and user callbacks last, so they see both
      // in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the outer RoomDatabase. DAOs and the tracker reach SQLite
        // through this field.
        BlinkRoomDatabase_Impl.this.mDatabase = _db;
        // SQLite turns foreign key enforcement off on each new connection, so it has to be set on
        // every open. Without it, the CASCADE on Coupon and the NO ACTION checks on the Account
        // and AccountV2 children do nothing.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker on this connection so that writes to the listed tables can be
        // reported to observers.
        BlinkRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Same null-guarded loop as in onCreate, calling onOpen on each callback in order.
        if (mCallbacks != null) {
          final int size = mCallbacks.size();
          for (int i = 0; i < size; i++) {
            mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after migrations to confirm the file matches what the entities
      // expect. For each table it builds the expected TableInfo from columns, foreign keys and
      // indices, reads the actual one, and throws IllegalStateException at the first table that
      // differs. Tables are checked in createAllTables order, so one run reports only the first
      // mismatch.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 10 here. In each Column, the arguments after
        // the type are: not-null, position in the primary key (1-based, 0 means not part of the
        // key). Example: PriceItem has medId at 1 and category at 2,
        // matching PRIMARY KEY(medId, category).
        final HashMap<String, TableInfo.Column> _columnsReferralStats = new HashMap<String, TableInfo.Column>(10);
        // ReferralStats has a single key column at position 1. The other nine columns are at
        // position 0, and their not-null flags follow the NOT NULL markers in the CREATE
        // statement.
        _columnsReferralStats.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1));
        _columnsReferralStats.put("newUserCreated", new TableInfo.Column("newUserCreated", "INTEGER", true, 0));
        _columnsReferralStats.put("newUserEmailed", new TableInfo.Column("newUserEmailed", "INTEGER", true, 0));
        _columnsReferralStats.put("newUserFilled", new TableInfo.Column("newUserFilled", "INTEGER", true, 0));
        _columnsReferralStats.put("pendingAccountsCreated", new TableInfo.Column("pendingAccountsCreated", "INTEGER", true, 0));
        _columnsReferralStats.put("senderIncentiveCouponsAvailable", new TableInfo.Column("senderIncentiveCouponsAvailable", "INTEGER", true, 0));
        _columnsReferralStats.put("senderIncentiveAmountAvailable", new TableInfo.Column("senderIncentiveAmountAvailable", "TEXT", false, 0));
        _columnsReferralStats.put("newUserEstimatedSavings", new TableInfo.Column("newUserEstimatedSavings", "TEXT", false, 0));
        _columnsReferralStats.put("senderIncentiveAmountEarned", new TableInfo.Column("senderIncentiveAmountEarned", "TEXT", false, 0));
        _columnsReferralStats.put("senderIncentiveAmountPending", new TableInfo.Column("senderIncentiveAmountPending", "TEXT", false, 0));
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, in that order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReferralStats = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysReferralStats.add(new TableInfo.ForeignKey("AccountV2", "NO ACTION", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        // ReferralStats has no declared index, so the set stays empty. The primary key is compared
        // through column positions, not as an index.
        final HashSet<TableInfo.Index> _indicesReferralStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReferralStats = new TableInfo("ReferralStats", _columnsReferralStats, _foreignKeysReferralStats, _indicesReferralStats);
        // Reads the table's real columns, foreign keys and indexes from the open file. A missing
        // table reads back with no columns.
        final TableInfo _existingReferralStats = TableInfo.read(_db, "ReferralStats");
        // equals compares name, columns, foreign keys and indices. A table that is missing, or one
        // with an extra, missing or retyped column, fails here.
        if (! _infoReferralStats.equals(_existingReferralStats)) {
          // The message prints both the expected and the found TableInfo, so the differing column,
          // key or index is visible in the exception.
          throw new IllegalStateException("Migration didn't properly handle ReferralStats(com.lanrono.blinkandroid.db.models.v1.ReferralStats).\n"
                  + " Expected:\n" + _infoReferralStats + "\n"
                  + " Found:\n" + _existingReferralStats);
        }
        // Coupon: 9 columns, only id NOT NULL, one foreign key and one plain index expected.
        final HashMap<String, TableInfo.Column> _columnsCoupon = new HashMap<String, TableInfo.Column>(9);
        _columnsCoupon.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCoupon.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsCoupon.put("appliedAmount", new TableInfo.Column("appliedAmount", "TEXT", false, 0));
        _columnsCoupon.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCoupon.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCoupon.put("percentage", new TableInfo.Column("percentage", "TEXT", false, 0));
        _columnsCoupon.put("percentageStr", new TableInfo.Column("percentageStr", "TEXT", false, 0));
        _columnsCoupon.put("accountOrderId", new TableInfo.Column("accountOrderId", "TEXT", false, 0));
        _columnsCoupon.put("accountOrderMedicationId", new TableInfo.Column("accountOrderMedicationId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoupon = new HashSet<TableInfo.ForeignKey>(1);
        // Action order is delete, then update. CASCADE matches ON DELETE CASCADE in the CREATE
        // statement and NO ACTION matches ON UPDATE, so a migration that creates the key without
        // CASCADE fails here.
        _foreignKeysCoupon.add(new TableInfo.ForeignKey("AccountOrderMedication", "CASCADE", "NO ACTION", Arrays.asList("accountOrderMedicationId"), Arrays.asList("ampId")));
        final HashSet<TableInfo.Index> _indicesCoupon = new HashSet<TableInfo.Index>(1);
        // Index takes a name, a unique flag and columns. false means the migration must create a
        // plain index, not a UNIQUE one, under exactly this name.
        _indicesCoupon.add(new TableInfo.Index("index_Coupon_accountOrderMedicationId", false, Arrays.asList("accountOrderMedicationId")));
        final TableInfo _infoCoupon = new TableInfo("Coupon", _columnsCoupon, _foreignKeysCoupon, _indicesCoupon);
        final TableInfo _existingCoupon = TableInfo.read(_db, "Coupon");
        if (! _infoCoupon.equals(_existingCoupon)) {
          throw new IllegalStateException("Migration didn't properly handle Coupon(com.lanrono.blinkandroid.db.models.v1.Coupon).\n"
                  + " Expected:\n" + _infoCoupon + "\n"
                  + " Found:\n" + _existingCoupon);
        }
        // CardPaymentsRefund has no foreign keys or indices, so only its six columns are compared.
        final HashMap<String, TableInfo.Column> _columnsCardPaymentsRefund = new HashMap<String, TableInfo.Column>(6);
        _columnsCardPaymentsRefund.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCardPaymentsRefund.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsCardPaymentsRefund.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsCardPaymentsRefund.put("last4", new TableInfo.Column("last4", "TEXT", false, 0));
        _columnsCardPaymentsRefund.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsCardPaymentsRefund.put("accountOrderId", new TableInfo.Column("accountOrderId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardPaymentsRefund = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardPaymentsRefund = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardPaymentsRefund = new TableInfo("CardPaymentsRefund", _columnsCardPaymentsRefund, _foreignKeysCardPaymentsRefund, _indicesCardPaymentsRefund);
        final TableInfo _existingCardPaymentsRefund = TableInfo.read(_db, "CardPaymentsRefund");
        if (! _infoCardPaymentsRefund.equals(_existingCardPaymentsRefund)) {
          throw new IllegalStateException("Migration didn't properly handle CardPaymentsRefund(com.lanrono.blinkandroid.db.models.v1.CardPaymentsRefund).\n"
                  + " Expected:\n" + _infoCardPaymentsRefund + "\n"
                  + " Found:\n" + _existingCardPaymentsRefund);
        }
        // WalletTransaction: 8 columns, with the INTEGER id at key position 1 and everything else
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsWalletTransaction = new HashMap<String, TableInfo.Column>(8);
        _columnsWalletTransaction.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsWalletTransaction.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsWalletTransaction.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsWalletTransaction.put("operation", new TableInfo.Column("operation", "TEXT", false, 0));
        _columnsWalletTransaction.put("purpose", new TableInfo.Column("purpose", "TEXT", false, 0));
        _columnsWalletTransaction.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0));
        _columnsWalletTransaction.put("referenceType", new TableInfo.Column("referenceType", "TEXT", false, 0));
        _columnsWalletTransaction.put("createOn", new TableInfo.Column("createOn", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTransaction = new TableInfo("WalletTransaction", _columnsWalletTransaction, _foreignKeysWalletTransaction, _indicesWalletTransaction);
        final TableInfo _existingWalletTransaction = TableInfo.read(_db, "WalletTransaction");
        if (! _infoWalletTransaction.equals(_existingWalletTransaction)) {
          throw new IllegalStateException("Migration didn't properly handle WalletTransaction(com.lanrono.blinkandroid.db.models.v1.WalletTransaction).\n"
                  + " Expected:\n" + _infoWalletTransaction + "\n"
                  + " Found:\n" + _existingWalletTransaction);
        }
        // AccountOrderMedication: 22 columns, three of them NOT NULL (ampId, isReplacement,
        // quantity). Its own foreign key and index sets are empty, even though Coupon references
        // it.
        final HashMap<String, TableInfo.Column> _columnsAccountOrderMedication = new HashMap<String, TableInfo.Column>(22);
        _columnsAccountOrderMedication.put("ampId", new TableInfo.Column("ampId", "TEXT", true, 1));
        _columnsAccountOrderMedication.put("accountOrderId", new TableInfo.Column("accountOrderId", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("billingUnit", new TableInfo.Column("billingUnit", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("filledOn", new TableInfo.Column("filledOn", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("isReplacement", new TableInfo.Column("isReplacement", "INTEGER", true, 0));
        _columnsAccountOrderMedication.put("medId", new TableInfo.Column("medId", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("medNameId", new TableInfo.Column("medNameId", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("alternateName", new TableInfo.Column("alternateName", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("priceWithCoupons", new TableInfo.Column("priceWithCoupons", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsAccountOrderMedication.put("route", new TableInfo.Column("route", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("status2", new TableInfo.Column("status2", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("strength", new TableInfo.Column("strength", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("strengthUom", new TableInfo.Column("strengthUom", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("uncPrice", new TableInfo.Column("uncPrice", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("cancelledOn", new TableInfo.Column("cancelledOn", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("dosageForm", new TableInfo.Column("dosageForm", "TEXT", false, 0));
        _columnsAccountOrderMedication.put("dosageShortForm", new TableInfo.Column("dosageShortForm", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountOrderMedication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountOrderMedication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountOrderMedication = new TableInfo("AccountOrderMedication", _columnsAccountOrderMedication, _foreignKeysAccountOrderMedication, _indicesAccountOrderMedication);
        final TableInfo _existingAccountOrderMedication = TableInfo.read(_db, "AccountOrderMedication");
        if (! _infoAccountOrderMedication.equals(_existingAccountOrderMedication)) {
          throw new IllegalStateException("Migration didn't properly handle AccountOrderMedication(com.lanrono.blinkandroid.db.models.v1.AccountOrderMedication).\n"
                  + " Expected:\n" + _infoAccountOrderMedication + "\n"
                  + " Found:\n" + _existingAccountOrderMedication);
        }
        // AccountOrder: 8 columns, one foreign key to Account.userId and one plain index on
        // accountId.
        final HashMap<String, TableInfo.Column> _columnsAccountOrder = new HashMap<String, TableInfo.Column>(8);
        _columnsAccountOrder.put("accountOrderId", new TableInfo.Column("accountOrderId", "TEXT", true, 1));
        _columnsAccountOrder.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsAccountOrder.put("droppedPaymentAmount", new TableInfo.Column("droppedPaymentAmount", "TEXT", false, 0));
        _columnsAccountOrder.put("medicationsPriceTotal", new TableInfo.Column("medicationsPriceTotal", "TEXT", false, 0));
        _columnsAccountOrder.put("subtotal", new TableInfo.Column("subtotal", "TEXT", false, 0));
        _columnsAccountOrder.put("total", new TableInfo.Column("total", "TEXT", false, 0));
        _columnsAccountOrder.put("walletChargeAmount", new TableInfo.Column("walletChargeAmount", "TEXT", false, 0));
        _columnsAccountOrder.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountOrder = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccountOrder.add(new TableInfo.ForeignKey("Account", "NO ACTION", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesAccountOrder = new HashSet<TableInfo.Index>(1);
        _indicesAccountOrder.add(new TableInfo.Index("index_AccountOrder_accountId", false, Arrays.asList("accountId")));
        final TableInfo _infoAccountOrder = new TableInfo("AccountOrder", _columnsAccountOrder, _foreignKeysAccountOrder, _indicesAccountOrder);
        final TableInfo _existingAccountOrder = TableInfo.read(_db, "AccountOrder");
        if (! _infoAccountOrder.equals(_existingAccountOrder)) {
          throw new IllegalStateException("Migration didn't properly handle AccountOrder(com.lanrono.blinkandroid.db.models.v1.AccountOrder).\n"
                  + " Expected:\n" + _infoAccountOrder + "\n"
                  + " Found:\n" + _existingAccountOrder);
        }
        // AccountPurchase: 26 columns, with purchaseId the only NOT NULL one. Its key and index
        // mirror AccountOrder's.
        final HashMap<String, TableInfo.Column> _columnsAccountPurchase = new HashMap<String, TableInfo.Column>(26);
        _columnsAccountPurchase.put("purchaseId", new TableInfo.Column("purchaseId", "TEXT", true, 1));
        _columnsAccountPurchase.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
        _columnsAccountPurchase.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsAccountPurchase.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0));
        _columnsAccountPurchase.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsAccountPurchase.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsAccountPurchase.put("updatedOn", new TableInfo.Column("updatedOn", "TEXT", false, 0));
        _columnsAccountPurchase.put("cancelledOn", new TableInfo.Column("cancelledOn", "TEXT", false, 0));
        _columnsAccountPurchase.put("discountAmount", new TableInfo.Column("discountAmount", "TEXT", false, 0));
        _columnsAccountPurchase.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsAccountPurchase.put("priorAuthCancelledOn", new TableInfo.Column("priorAuthCancelledOn", "TEXT", false, 0));
        _columnsAccountPurchase.put("reminderEmailSent", new TableInfo.Column("reminderEmailSent", "INTEGER", false, 0));
        _columnsAccountPurchase.put("registrationCode", new TableInfo.Column("registrationCode", "TEXT", false, 0));
        _columnsAccountPurchase.put("alternateName", new TableInfo.Column("alternateName", "TEXT", false, 0));
        _columnsAccountPurchase.put("dosageForm", new TableInfo.Column("dosageForm", "TEXT", false, 0));
        _columnsAccountPurchase.put("medId", new TableInfo.Column("medId", "TEXT", false, 0));
        _columnsAccountPurchase.put("medNameId", new TableInfo.Column("medNameId", "TEXT", false, 0));
        _columnsAccountPurchase.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAccountPurchase.put("route", new TableInfo.Column("route", "TEXT", false, 0));
        _columnsAccountPurchase.put("strength", new TableInfo.Column("strength", "TEXT", false, 0));
        _columnsAccountPurchase.put("strengthUom", new TableInfo.Column("strengthUom", "TEXT", false, 0));
        _columnsAccountPurchase.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", false, 0));
        _columnsAccountPurchase.put("billingUnit", new TableInfo.Column("billingUnit", "TEXT", false, 0));
        _columnsAccountPurchase.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAccountPurchase.put("isNewlyPurchased", new TableInfo.Column("isNewlyPurchased", "INTEGER", false, 0));
        _columnsAccountPurchase.put("isNewlyFilled", new TableInfo.Column("isNewlyFilled", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountPurchase = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccountPurchase.add(new TableInfo.ForeignKey("Account", "NO ACTION", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesAccountPurchase = new HashSet<TableInfo.Index>(1);
        _indicesAccountPurchase.add(new TableInfo.Index("index_AccountPurchase_accountId", false, Arrays.asList("accountId")));
        final TableInfo _infoAccountPurchase = new TableInfo("AccountPurchase", _columnsAccountPurchase, _foreignKeysAccountPurchase, _indicesAccountPurchase);
        final TableInfo _existingAccountPurchase = TableInfo.read(_db, "AccountPurchase");
        if (! _infoAccountPurchase.equals(_existingAccountPurchase)) {
          throw new IllegalStateException("Migration didn't properly handle AccountPurchase(com.lanrono.blinkandroid.db.models.v1.AccountPurchase).\n"
                  + " Expected:\n" + _infoAccountPurchase + "\n"
                  + " Found:\n" + _existingAccountPurchase);
        }
        // AccountMedication: 22 columns. accountMedicationId and pinned are the only NOT NULL
        // ones, and the foreign key targets Account.userId.
        final HashMap<String, TableInfo.Column> _columnsAccountMedication = new HashMap<String, TableInfo.Column>(22);
        _columnsAccountMedication.put("accountMedicationId", new TableInfo.Column("accountMedicationId", "TEXT", true, 1));
        _columnsAccountMedication.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
        _columnsAccountMedication.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", false, 0));
        _columnsAccountMedication.put("discountAmount", new TableInfo.Column("discountAmount", "TEXT", false, 0));
        _columnsAccountMedication.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsAccountMedication.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0));
        _columnsAccountMedication.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0));
        _columnsAccountMedication.put("medId", new TableInfo.Column("medId", "TEXT", false, 0));
        _columnsAccountMedication.put("alternateName", new TableInfo.Column("alternateName", "TEXT", false, 0));
        _columnsAccountMedication.put("route", new TableInfo.Column("route", "TEXT", false, 0));
        _columnsAccountMedication.put("strength", new TableInfo.Column("strength", "TEXT", false, 0));
        _columnsAccountMedication.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAccountMedication.put("medNameId", new TableInfo.Column("medNameId", "TEXT", false, 0));
        _columnsAccountMedication.put("strengthUom", new TableInfo.Column("strengthUom", "TEXT", false, 0));
        _columnsAccountMedication.put("dosageForm", new TableInfo.Column("dosageForm", "TEXT", false, 0));
        _columnsAccountMedication.put("walletPurchaseAmount", new TableInfo.Column("walletPurchaseAmount", "TEXT", false, 0));
        _columnsAccountMedication.put("priceWithWallet", new TableInfo.Column("priceWithWallet", "TEXT", false, 0));
        _columnsAccountMedication.put("billingUnit", new TableInfo.Column("billingUnit", "TEXT", false, 0));
        _columnsAccountMedication.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAccountMedication.put("priceString", new TableInfo.Column("priceString", "TEXT", false, 0));
        _columnsAccountMedication.put("userMessage", new TableInfo.Column("userMessage", "TEXT", false, 0));
        _columnsAccountMedication.put("userMessageUrl", new TableInfo.Column("userMessageUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountMedication = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccountMedication.add(new TableInfo.ForeignKey("Account", "NO ACTION", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesAccountMedication = new HashSet<TableInfo.Index>(1);
        _indicesAccountMedication.add(new TableInfo.Index("index_AccountMedication_accountId", false, Arrays.asList("accountId")));
        final TableInfo _infoAccountMedication = new TableInfo("AccountMedication", _columnsAccountMedication, _foreignKeysAccountMedication, _indicesAccountMedication);
        final TableInfo _existingAccountMedication = TableInfo.read(_db, "AccountMedication");
        if (! _infoAccountMedication.equals(_existingAccountMedication)) {
          throw new IllegalStateException("Migration didn't properly handle AccountMedication(com.lanrono.blinkandroid.db.models.v1.AccountMedication).\n"
                  + " Expected:\n" + _infoAccountMedication + "\n"
                  + " Found:\n" + _existingAccountMedication);
        }
        // PaymentCard's foreign key is checked against AccountV2.id, not Account.userId, matching
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPaymentCard = new HashMap<String, TableInfo.Column>(8);
        _columnsPaymentCard.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPaymentCard.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
        _columnsPaymentCard.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsPaymentCard.put("expirationMonth", new TableInfo.Column("expirationMonth", "TEXT", false, 0));
        _columnsPaymentCard.put("expirationYear", new TableInfo.Column("expirationYear", "TEXT", false, 0));
        _columnsPaymentCard.put("lastFour", new TableInfo.Column("lastFour", "TEXT", false, 0));
        _columnsPaymentCard.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0));
        _columnsPaymentCard.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentCard = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPaymentCard.add(new TableInfo.ForeignKey("AccountV2", "NO ACTION", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPaymentCard = new HashSet<TableInfo.Index>(1);
        _indicesPaymentCard.add(new TableInfo.Index("index_PaymentCard_accountId", false, Arrays.asList("accountId")));
        final TableInfo _infoPaymentCard = new TableInfo("PaymentCard", _columnsPaymentCard, _foreignKeysPaymentCard, _indicesPaymentCard);
        final TableInfo _existingPaymentCard = TableInfo.read(_db, "PaymentCard");
        if (! _infoPaymentCard.equals(_existingPaymentCard)) {
          throw new IllegalStateException("Migration didn't properly handle PaymentCard(com.lanrono.blinkandroid.db.models.v1.PaymentCard).\n"
                  + " Expected:\n" + _infoPaymentCard + "\n"
                  + " Found:\n" + _existingPaymentCard);
        }
        // BlinkCard's index is declared unique (true here), matching CREATE UNIQUE INDEX. A
        // non-unique index under the same name would fail the check.
        final HashMap<String, TableInfo.Column> _columnsBlinkCard = new HashMap<String, TableInfo.Column>(6);
        _columnsBlinkCard.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1));
        _columnsBlinkCard.put("cardHolderId", new TableInfo.Column("cardHolderId", "TEXT", false, 0));
        _columnsBlinkCard.put("existsInPBM", new TableInfo.Column("existsInPBM", "INTEGER", false, 0));
        _columnsBlinkCard.put("rxBin", new TableInfo.Column("rxBin", "TEXT", false, 0));
        _columnsBlinkCard.put("rxGroup", new TableInfo.Column("rxGroup", "TEXT", false, 0));
        _columnsBlinkCard.put("rxPcn", new TableInfo.Column("rxPcn", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlinkCard = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBlinkCard.add(new TableInfo.ForeignKey("Account", "NO ACTION", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesBlinkCard = new HashSet<TableInfo.Index>(1);
        _indicesBlinkCard.add(new TableInfo.Index("index_BlinkCard_accountId", true, Arrays.asList("accountId")));
        final TableInfo _infoBlinkCard = new TableInfo("BlinkCard", _columnsBlinkCard, _foreignKeysBlinkCard, _indicesBlinkCard);
        final TableInfo _existingBlinkCard = TableInfo.read(_db, "BlinkCard");
        if (! _infoBlinkCard.equals(_existingBlinkCard)) {
          throw new IllegalStateException("Migration didn't properly handle BlinkCard(com.lanrono.blinkandroid.db.models.v1.BlinkCard).\n"
                  + " Expected:\n" + _infoBlinkCard + "\n"
                  + " Found:\n" + _existingBlinkCard);
        }
        // Account: 17 columns, five of them NOT NULL: userId, canPurchase, isPhantom, smsOptIn and
        // medInfoOptIn. It has no foreign keys or indices of its own.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(17);
        _columnsAccount.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsAccount.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
        _columnsAccount.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0));
        _columnsAccount.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0));
        _columnsAccount.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsAccount.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsAccount.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsAccount.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsAccount.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
        _columnsAccount.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsAccount.put("isPhantom", new TableInfo.Column("isPhantom", "INTEGER", true, 0));
        _columnsAccount.put("inviteCode", new TableInfo.Column("inviteCode", "TEXT", false, 0));
        _columnsAccount.put("availableBalance", new TableInfo.Column("availableBalance", "TEXT", false, 0));
        _columnsAccount.put("currentBalance", new TableInfo.Column("currentBalance", "TEXT", false, 0));
        _columnsAccount.put("disclaimerDisposition", new TableInfo.Column("disclaimerDisposition", "TEXT", false, 0));
        _columnsAccount.put("smsOptIn", new TableInfo.Column("smsOptIn", "INTEGER", true, 0));
        _columnsAccount.put("medInfoOptIn", new TableInfo.Column("medInfoOptIn", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(_db, "Account");
        if (! _infoAccount.equals(_existingAccount)) {
          throw new IllegalStateException("Migration didn't properly handle Account(com.lanrono.blinkandroid.db.models.v1.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // The message names V2RefillMedication as the entity class, while the table is
        // RefillMedication. TableInfo.read looks tables up by table name, not class name.
        final HashMap<String, TableInfo.Column> _columnsRefillMedication = new HashMap<String, TableInfo.Column>(11);
        _columnsRefillMedication.put("medNameId", new TableInfo.Column("medNameId", "TEXT", true, 1));
        _columnsRefillMedication.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
        _columnsRefillMedication.put("medId", new TableInfo.Column("medId", "TEXT", false, 0));
        _columnsRefillMedication.put("cartItemId", new TableInfo.Column("cartItemId", "TEXT", false, 0));
        _columnsRefillMedication.put("formattedName", new TableInfo.Column("formattedName", "TEXT", false, 0));
        _columnsRefillMedication.put("formattedDescription", new TableInfo.Column("formattedDescription", "TEXT", false, 0));
        _columnsRefillMedication.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsRefillMedication.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsRefillMedication.put("orderItemId", new TableInfo.Column("orderItemId", "TEXT", false, 0));
        _columnsRefillMedication.put("isPurchasable", new TableInfo.Column("isPurchasable", "INTEGER", true, 0));
        _columnsRefillMedication.put("isInCart", new TableInfo.Column("isInCart", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRefillMedication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRefillMedication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRefillMedication = new TableInfo("RefillMedication", _columnsRefillMedication, _foreignKeysRefillMedication, _indicesRefillMedication);
        final TableInfo _existingRefillMedication = TableInfo.read(_db, "RefillMedication");
        if (! _infoRefillMedication.equals(_existingRefillMedication)) {
          throw new IllegalStateException("Migration didn't properly handle RefillMedication(com.lanrono.blinkandroid.db.models.v2.V2RefillMedication).\n"
                  + " Expected:\n" + _infoRefillMedication + "\n"
                  + " Found:\n" + _existingRefillMedication);
        }
        // Both key columns carry their positions, 1 and 2. Swapping them would no longer equal a
        // table created with PRIMARY KEY(medId, category).
        final HashMap<String, TableInfo.Column> _columnsPriceItem = new HashMap<String, TableInfo.Column>(6);
        _columnsPriceItem.put("medId", new TableInfo.Column("medId", "TEXT", true, 1));
        _columnsPriceItem.put("category", new TableInfo.Column("category", "TEXT", true, 2));
        _columnsPriceItem.put("priceId", new TableInfo.Column("priceId", "TEXT", false, 0));
        _columnsPriceItem.put("displayValue", new TableInfo.Column("displayValue", "TEXT", false, 0));
        _columnsPriceItem.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsPriceItem.put("rawValue", new TableInfo.Column("rawValue", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriceItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriceItem = new HashSet<TableInfo.Index>(1);
        _indicesPriceItem.add(new TableInfo.Index("index_PriceItem_medId_category", true, Arrays.asList("medId", "category")));
        final TableInfo _infoPriceItem = new TableInfo("PriceItem", _columnsPriceItem, _foreignKeysPriceItem, _indicesPriceItem);
        final TableInfo _existingPriceItem = TableInfo.read(_db, "PriceItem");
        if (! _infoPriceItem.equals(_existingPriceItem)) {
          throw new IllegalStateException("Migration didn't properly handle PriceItem(com.lanrono.blinkandroid.db.models.v2.V2PriceItem).\n"
                  + " Expected:\n" + _infoPriceItem + "\n"
                  + " Found:\n" + _existingPriceItem);
        }
        // OrderItemSummary: 7 columns, only id NOT NULL, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsOrderItemSummary = new HashMap<String, TableInfo.Column>(7);
        _columnsOrderItemSummary.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsOrderItemSummary.put("displayStatusType", new TableInfo.Column("displayStatusType", "TEXT", false, 0));
        _columnsOrderItemSummary.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
        _columnsOrderItemSummary.put("statusType", new TableInfo.Column("statusType", "TEXT", false, 0));
        _columnsOrderItemSummary.put("priceCategory", new TableInfo.Column("priceCategory", "TEXT", false, 0));
        _columnsOrderItemSummary.put("priceWithCouponsId", new TableInfo.Column("priceWithCouponsId", "TEXT", false, 0));
        _columnsOrderItemSummary.put("basePriceId", new TableInfo.Column("basePriceId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItemSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderItemSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderItemSummary = new TableInfo("OrderItemSummary", _columnsOrderItemSummary, _foreignKeysOrderItemSummary, _indicesOrderItemSummary);
        final TableInfo _existingOrderItemSummary = TableInfo.read(_db, "OrderItemSummary");
        if (! _infoOrderItemSummary.equals(_existingOrderItemSummary)) {
          throw new IllegalStateException("Migration didn't properly handle OrderItemSummary(com.lanrono.blinkandroid.db.models.v2.V2OrderItemSummary).\n"
                  + " Expected:\n" + _infoOrderItemSummary + "\n"
                  + " Found:\n" + _existingOrderItemSummary);
        }
        // MyMedication: 20 columns. Besides medNameId, only accountId, slug and pinned are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsMyMedication = new HashMap<String, TableInfo.Column>(20);
        _columnsMyMedication.put("medNameId", new TableInfo.Column("medNameId", "TEXT", true, 1));
        _columnsMyMedication.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0));
        _columnsMyMedication.put("slug", new TableInfo.Column("slug", "TEXT", true, 0));
        _columnsMyMedication.put("medId", new TableInfo.Column("medId", "TEXT", false, 0));
        _columnsMyMedication.put("formattedName", new TableInfo.Column("formattedName", "TEXT", false, 0));
        _columnsMyMedication.put("formattedDescription", new TableInfo.Column("formattedDescription", "TEXT", false, 0));
        _columnsMyMedication.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0));
        _columnsMyMedication.put("priceCategory", new TableInfo.Column("priceCategory", "TEXT", false, 0));
        _columnsMyMedication.put("formattedPrice", new TableInfo.Column("formattedPrice", "TEXT", false, 0));
        _columnsMyMedication.put("rawPrice", new TableInfo.Column("rawPrice", "REAL", false, 0));
        _columnsMyMedication.put("priceId", new TableInfo.Column("priceId", "TEXT", false, 0));
        _columnsMyMedication.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0));
        _columnsMyMedication.put("userMessageTitle", new TableInfo.Column("userMessageTitle", "TEXT", false, 0));
        _columnsMyMedication.put("userMessageContent", new TableInfo.Column("userMessageContent", "TEXT", false, 0));
        _columnsMyMedication.put("userMessageUrl", new TableInfo.Column("userMessageUrl", "TEXT", false, 0));
        _columnsMyMedication.put("userMessageLevel", new TableInfo.Column("userMessageLevel", "TEXT", false, 0));
        _columnsMyMedication.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0));
        _columnsMyMedication.put("di_trackingUrl", new TableInfo.Column("di_trackingUrl", "TEXT", false, 0));
        _columnsMyMedication.put("di_estimatedDelivery", new TableInfo.Column("di_estimatedDelivery", "TEXT", false, 0));
        _columnsMyMedication.put("di_deliveryStatus", new TableInfo.Column("di_deliveryStatus", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyMedication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyMedication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyMedication = new TableInfo("MyMedication", _columnsMyMedication, _foreignKeysMyMedication, _indicesMyMedication);
        final TableInfo _existingMyMedication = TableInfo.read(_db, "MyMedication");
        if (! _infoMyMedication.equals(_existingMyMedication)) {
          throw new IllegalStateException("Migration didn't properly handle MyMedication(com.lanrono.blinkandroid.db.models.v2.V2MyMedication).\n"
                  + " Expected:\n" + _infoMyMedication + "\n"
                  + " Found:\n" + _existingMyMedication);
        }
        // PaymentRefund: one non-unique index on orderId and no foreign key, matching the CREATE
        // statements.
        final HashMap<String, TableInfo.Column> _columnsPaymentRefund = new HashMap<String, TableInfo.Column>(6);
        _columnsPaymentRefund.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPaymentRefund.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
        _columnsPaymentRefund.put("amount", new TableInfo.Column("amount", "TEXT", false, 0));
        _columnsPaymentRefund.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsPaymentRefund.put("last4", new TableInfo.Column("last4", "TEXT", false, 0));
        _columnsPaymentRefund.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentRefund = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentRefund = new HashSet<TableInfo.Index>(1);
        _indicesPaymentRefund.add(new TableInfo.Index("index_PaymentRefund_orderId", false, Arrays.asList("orderId")));
        final TableInfo _infoPaymentRefund = new TableInfo("PaymentRefund", _columnsPaymentRefund, _foreignKeysPaymentRefund, _indicesPaymentRefund);
        final TableInfo _existingPaymentRefund = TableInfo.read(_db, "PaymentRefund");
        if (! _infoPaymentRefund.equals(_existingPaymentRefund)) {
          throw new IllegalStateException("Migration didn't properly handle PaymentRefund(com.lanrono.blinkandroid.db.models.v2.V2CardPaymentOrRefund).\n"
                  + " Expected:\n" + _infoPaymentRefund + "\n"
                  + " Found:\n" + _existingPaymentRefund);
        }
        // OrderItems: 29 columns, only id NOT NULL, with no foreign keys or indices expected.
        final HashMap<String, TableInfo.Column> _columnsOrderItems = new HashMap<String, TableInfo.Column>(29);
        _columnsOrderItems.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsOrderItems.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0));
        _columnsOrderItems.put("ampId", new TableInfo.Column("ampId", "TEXT", false, 0));
        _columnsOrderItems.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsOrderItems.put("cancelledOn", new TableInfo.Column("cancelledOn", "TEXT", false, 0));
        _columnsOrderItems.put("filledOn", new TableInfo.Column("filledOn", "TEXT", false, 0));
        _columnsOrderItems.put("formattedName", new TableInfo.Column("formattedName", "TEXT", false, 0));
        _columnsOrderItems.put("formattedDescription", new TableInfo.Column("formattedDescription", "TEXT", false, 0));
        _columnsOrderItems.put("statusType", new TableInfo.Column("statusType", "TEXT", false, 0));
        _columnsOrderItems.put("displayStatusType", new TableInfo.Column("displayStatusType", "TEXT", false, 0));
        _columnsOrderItems.put("medId", new TableInfo.Column("medId", "TEXT", false, 0));
        _columnsOrderItems.put("medNameId", new TableInfo.Column("medNameId", "TEXT", false, 0));
        _columnsOrderItems.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
        _columnsOrderItems.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0));
        _columnsOrderItems.put("priceCategory", new TableInfo.Column("priceCategory", "TEXT", false, 0));
        _columnsOrderItems.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0));
        _columnsOrderItems.put("base_price_id", new TableInfo.Column("base_price_id", "TEXT", false, 0));
        _columnsOrderItems.put("base_price_raw", new TableInfo.Column("base_price_raw", "REAL", false, 0));
        _columnsOrderItems.put("base_price_formatted", new TableInfo.Column("base_price_formatted", "TEXT", false, 0));
        _columnsOrderItems.put("price_with_coupons_id", new TableInfo.Column("price_with_coupons_id", "TEXT", false, 0));
        _columnsOrderItems.put("price_with_coupons_raw", new TableInfo.Column("price_with_coupons_raw", "REAL", false, 0));
        _columnsOrderItems.put("price_with_coupons_formatted", new TableInfo.Column("price_with_coupons_formatted", "TEXT", false, 0));
        _columnsOrderItems.put("appliedAmount", new TableInfo.Column("appliedAmount", "TEXT", false, 0));
        _columnsOrderItems.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsOrderItems.put("rawAmount", new TableInfo.Column("rawAmount", "REAL", false, 0));
        _columnsOrderItems.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsOrderItems.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsOrderItems.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsOrderItems.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderItems = new TableInfo("OrderItems", _columnsOrderItems, _foreignKeysOrderItems, _indicesOrderItems);
        final TableInfo _existingOrderItems = TableInfo.read(_db, "OrderItems");
        if (! _infoOrderItems.equals(_existingOrderItems)) {
          throw new IllegalStateException("Migration didn't properly handle OrderItems(com.lanrono.blinkandroid.db.models.v2.V2OrderItem).\n"
                  + " Expected:\n" + _infoOrderItems + "\n"
                  + " Found:\n" + _existingOrderItems);
        }
        // Orders: 17 columns, only id NOT NULL, with empty foreign key and index sets.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(17);
        _columnsOrders.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsOrders.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
        _columnsOrders.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsOrders.put("drugListString", new TableInfo.Column("drugListString", "TEXT", false, 0));
        _columnsOrders.put("pharmacyId", new TableInfo.Column("pharmacyId", "TEXT", false, 0));
        _columnsOrders.put("receiptCompliantMessage", new TableInfo.Column("receiptCompliantMessage", "TEXT", false, 0));
        _columnsOrders.put("total", new TableInfo.Column("total", "TEXT", false, 0));
        _columnsOrders.put("coupon_appliedAmount", new TableInfo.Column("coupon_appliedAmount", "TEXT", false, 0));
        _columnsOrders.put("coupon_description", new TableInfo.Column("coupon_description", "TEXT", false, 0));
        _columnsOrders.put("coupon_rawAmount", new TableInfo.Column("coupon_rawAmount", "REAL", false, 0));
        _columnsOrders.put("wallet_appliedAmount", new TableInfo.Column("wallet_appliedAmount", "TEXT", false, 0));
        _columnsOrders.put("wallet_description", new TableInfo.Column("wallet_description", "TEXT", false, 0));
        _columnsOrders.put("wallet_rawAmount", new TableInfo.Column("wallet_rawAmount", "REAL", false, 0));
        _columnsOrders.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsOrders.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsOrders.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsOrders.put("level", new TableInfo.Column("level", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrders = new TableInfo("Orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "Orders");
        if (! _infoOrders.equals(_existingOrders)) {
          throw new IllegalStateException("Migration didn't properly handle Orders(com.lanrono.blinkandroid.db.models.v2.V2Order).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // Pharmacy: 19 columns. id and the four flags isDelivery, isSuperSaver, isAffiliated and
        // isInNetwork are NOT NULL, while networkId, lat and lng may be NULL.
        final HashMap<String, TableInfo.Column> _columnsPharmacy = new HashMap<String, TableInfo.Column>(19);
        _columnsPharmacy.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPharmacy.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0));
        _columnsPharmacy.put("isDelivery", new TableInfo.Column("isDelivery", "INTEGER", true, 0));
        _columnsPharmacy.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPharmacy.put("networkId", new TableInfo.Column("networkId", "INTEGER", false, 0));
        _columnsPharmacy.put("isSuperSaver", new TableInfo.Column("isSuperSaver", "INTEGER", true, 0));
        _columnsPharmacy.put("isAffiliated", new TableInfo.Column("isAffiliated", "INTEGER", true, 0));
        _columnsPharmacy.put("isInNetwork", new TableInfo.Column("isInNetwork", "INTEGER", true, 0));
        _columnsPharmacy.put("brandName", new TableInfo.Column("brandName", "TEXT", false, 0));
        _columnsPharmacy.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0));
        _columnsPharmacy.put("fax", new TableInfo.Column("fax", "TEXT", false, 0));
        _columnsPharmacy.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsPharmacy.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsPharmacy.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsPharmacy.put("street1", new TableInfo.Column("street1", "TEXT", false, 0));
        _columnsPharmacy.put("street2", new TableInfo.Column("street2", "TEXT", false, 0));
        _columnsPharmacy.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0));
        _columnsPharmacy.put("lat", new TableInfo.Column("lat", "REAL", false, 0));
        _columnsPharmacy.put("lng", new TableInfo.Column("lng", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPharmacy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPharmacy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPharmacy = new TableInfo("Pharmacy", _columnsPharmacy, _foreignKeysPharmacy, _indicesPharmacy);
        final TableInfo _existingPharmacy = TableInfo.read(_db, "Pharmacy");
        if (! _infoPharmacy.equals(_existingPharmacy)) {
          throw new IllegalStateException("Migration didn't properly handle Pharmacy(com.lanrono.blinkandroid.db.models.v2.V2Pharmacy).\n"
                  + " Expected:\n" + _infoPharmacy + "\n"
                  + " Found:\n" + _existingPharmacy);
        }
        // AccountV2: 14 columns. id and five INTEGER columns are NOT NULL. The expected column
        // name medInfoOptin must match the CREATE statement letter for letter.
        final HashMap<String, TableInfo.Column> _columnsAccountV2 = new HashMap<String, TableInfo.Column>(14);
        _columnsAccountV2.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsAccountV2.put("dob", new TableInfo.Column("dob", "TEXT", false, 0));
        _columnsAccountV2.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsAccountV2.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsAccountV2.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsAccountV2.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsAccountV2.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
        _columnsAccountV2.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0));
        _columnsAccountV2.put("isPhantom", new TableInfo.Column("isPhantom", "INTEGER", true, 0));
        _columnsAccountV2.put("medInfoOptin", new TableInfo.Column("medInfoOptin", "INTEGER", true, 0));
        _columnsAccountV2.put("smsOptIn", new TableInfo.Column("smsOptIn", "INTEGER", true, 0));
        _columnsAccountV2.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0));
        _columnsAccountV2.put("disclaimerDisposition", new TableInfo.Column("disclaimerDisposition", "TEXT", false, 0));
        _columnsAccountV2.put("hasPatientProfile", new TableInfo.Column("hasPatientProfile", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountV2 = new TableInfo("AccountV2", _columnsAccountV2, _foreignKeysAccountV2, _indicesAccountV2);
        final TableInfo _existingAccountV2 = TableInfo.read(_db, "AccountV2");
        if (! _infoAccountV2.equals(_existingAccountV2)) {
          throw new IllegalStateException("Migration didn't properly handle AccountV2(com.lanrono.blinkandroid.db.models.v2.V2Account).\n"
                  + " Expected:\n" + _infoAccountV2 + "\n"
                  + " Found:\n" + _existingAccountV2);
        }
        // BlinkCardV2: accountId is NOT NULL but has key position 0, so it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsBlinkCardV2 = new HashMap<String, TableInfo.Column>(10);
        _columnsBlinkCardV2.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsBlinkCardV2.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0));
        _columnsBlinkCardV2.put("rxPcn", new TableInfo.Column("rxPcn", "TEXT", false, 0));
        _columnsBlinkCardV2.put("rxGroup", new TableInfo.Column("rxGroup", "TEXT", false, 0));
        _columnsBlinkCardV2.put("rxBin", new TableInfo.Column("rxBin", "TEXT", false, 0));
        _columnsBlinkCardV2.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsBlinkCardV2.put("company", new TableInfo.Column("company", "TEXT", false, 0));
        _columnsBlinkCardV2.put("rxAmountOwed", new TableInfo.Column("rxAmountOwed", "TEXT", false, 0));
        _columnsBlinkCardV2.put("pharmacyHelpNumber", new TableInfo.Column("pharmacyHelpNumber", "TEXT", false, 0));
        _columnsBlinkCardV2.put("belriTroNumber", new TableInfo.Column("belriTroNumber", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlinkCardV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlinkCardV2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlinkCardV2 = new TableInfo("BlinkCardV2", _columnsBlinkCardV2, _foreignKeysBlinkCardV2, _indicesBlinkCardV2);
        final TableInfo _existingBlinkCardV2 = TableInfo.read(_db, "BlinkCardV2");
        if (! _infoBlinkCardV2.equals(_existingBlinkCardV2)) {
          throw new IllegalStateException("Migration didn't properly handle BlinkCardV2(com.lanrono.blinkandroid.db.models.v2.V2BlinkCard).\n"
                  + " Expected:\n" + _infoBlinkCardV2 + "\n"
                  + " Found:\n" + _existingBlinkCardV2);
        }
        // WalletBalance: accountId is the key at position 1, and the six value columns are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsWalletBalance = new HashMap<String, TableInfo.Column>(7);
        _columnsWalletBalance.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1));
        _columnsWalletBalance.put("available_displayValue", new TableInfo.Column("available_displayValue", "TEXT", false, 0));
        _columnsWalletBalance.put("available_rawValue", new TableInfo.Column("available_rawValue", "REAL", false, 0));
        _columnsWalletBalance.put("current_displayValue", new TableInfo.Column("current_displayValue", "TEXT", false, 0));
        _columnsWalletBalance.put("current_rawValue", new TableInfo.Column("current_rawValue", "REAL", false, 0));
        _columnsWalletBalance.put("employer_displayValue", new TableInfo.Column("employer_displayValue", "TEXT", false, 0));
        _columnsWalletBalance.put("employer_rawValue", new TableInfo.Column("employer_rawValue", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletBalance = new TableInfo("WalletBalance", _columnsWalletBalance, _foreignKeysWalletBalance, _indicesWalletBalance);
        final TableInfo _existingWalletBalance = TableInfo.read(_db, "WalletBalance");
        if (! _infoWalletBalance.equals(_existingWalletBalance)) {
          throw new IllegalStateException("Migration didn't properly handle WalletBalance(com.lanrono.blinkandroid.db.models.v2.V2WalletBalance).\n"
                  + " Expected:\n" + _infoWalletBalance + "\n"
                  + " Found:\n" + _existingWalletBalance);
        }
        // WalletActivity: id and accountId are NOT NULL, and the foreign key and index sets are
        // empty.
        final HashMap<String, TableInfo.Column> _columnsWalletActivity = new HashMap<String, TableInfo.Column>(7);
        _columnsWalletActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsWalletActivity.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 0));
        _columnsWalletActivity.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsWalletActivity.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsWalletActivity.put("operation", new TableInfo.Column("operation", "TEXT", false, 0));
        _columnsWalletActivity.put("displayValue", new TableInfo.Column("displayValue", "TEXT", false, 0));
        _columnsWalletActivity.put("rawValue", new TableInfo.Column("rawValue", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletActivity = new TableInfo("WalletActivity", _columnsWalletActivity, _foreignKeysWalletActivity, _indicesWalletActivity);
        final TableInfo _existingWalletActivity = TableInfo.read(_db, "WalletActivity");
        if (! _infoWalletActivity.equals(_existingWalletActivity)) {
          throw new IllegalStateException("Migration didn't properly handle WalletActivity(com.lanrono.blinkandroid.db.models.v2.V2WalletActivityItem).\n"
                  + " Expected:\n" + _infoWalletActivity + "\n"
                  + " Found:\n" + _existingWalletActivity);
        }
        // DrugPrices: key positions 1 to 4 run id, medId, medNameId, quantity, the same order as
        // PRIMARY KEY(...) in createAllTables. The medId index is checked separately.
        final HashMap<String, TableInfo.Column> _columnsDrugPrices = new HashMap<String, TableInfo.Column>(8);
        _columnsDrugPrices.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDrugPrices.put("medId", new TableInfo.Column("medId", "TEXT", true, 2));
        _columnsDrugPrices.put("medNameId", new TableInfo.Column("medNameId", "TEXT", true, 3));
        _columnsDrugPrices.put("quantity", new TableInfo.Column("quantity", "REAL", true, 4));
        _columnsDrugPrices.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsDrugPrices.put("price_id", new TableInfo.Column("price_id", "TEXT", false, 0));
        _columnsDrugPrices.put("price_raw", new TableInfo.Column("price_raw", "REAL", false, 0));
        _columnsDrugPrices.put("price_formatted", new TableInfo.Column("price_formatted", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDrugPrices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDrugPrices = new HashSet<TableInfo.Index>(1);
        _indicesDrugPrices.add(new TableInfo.Index("index_DrugPrices_medId", false, Arrays.asList("medId")));
        final TableInfo _infoDrugPrices = new TableInfo("DrugPrices", _columnsDrugPrices, _foreignKeysDrugPrices, _indicesDrugPrices);
        final TableInfo _existingDrugPrices = TableInfo.read(_db, "DrugPrices");
        if (! _infoDrugPrices.equals(_existingDrugPrices)) {
          throw new IllegalStateException("Migration didn't properly handle DrugPrices(com.lanrono.blinkandroid.db.models.v2.V2DrugPrice).\n"
                  + " Expected:\n" + _infoDrugPrices + "\n"
                  + " Found:\n" + _existingDrugPrices);
        }
        // Experiments: all three columns are NOT NULL, and the key spans accountId then name.
        final HashMap<String, TableInfo.Column> _columnsExperiments = new HashMap<String, TableInfo.Column>(3);
        _columnsExperiments.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1));
        _columnsExperiments.put("name", new TableInfo.Column("name", "TEXT", true, 2));
        _columnsExperiments.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperiments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExperiments = new HashSet<TableInfo.Index>(1);
        _indicesExperiments.add(new TableInfo.Index("index_Experiments_accountId_name", true, Arrays.asList("accountId", "name")));
        final TableInfo _infoExperiments = new TableInfo("Experiments", _columnsExperiments, _foreignKeysExperiments, _indicesExperiments);
        final TableInfo _existingExperiments = TableInfo.read(_db, "Experiments");
        if (! _infoExperiments.equals(_existingExperiments)) {
          throw new IllegalStateException("Migration didn't properly handle Experiments(com.lanrono.blinkandroid.db.models.v2.V2Experiment).\n"
                  + " Expected:\n" + _infoExperiments + "\n"
                  + " Found:\n" + _existingExperiments);
        }
        // UserStats: four NOT NULL columns keyed by accountId. This is the last table checked; if
        // it passes, the open continues.
        final HashMap<String, TableInfo.Column> _columnsUserStats = new HashMap<String, TableInfo.Column>(4);
        _columnsUserStats.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1));
        _columnsUserStats.put("cartItemCount", new TableInfo.Column("cartItemCount", "INTEGER", true, 0));
        _columnsUserStats.put("paymentCardCount", new TableInfo.Column("paymentCardCount", "INTEGER", true, 0));
        _columnsUserStats.put("orderCount", new TableInfo.Column("orderCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserStats = new TableInfo("UserStats", _columnsUserStats, _foreignKeysUserStats, _indicesUserStats);
        final TableInfo _existingUserStats = TableInfo.read(_db, "UserStats");
        if (! _infoUserStats.equals(_existingUserStats)) {
          throw new IllegalStateException("Migration didn't properly handle UserStats(com.lanrono.blinkandroid.db.models.v2.V2UserStats).\n"
                  + " Expected:\n" + _infoUserStats + "\n"
                  + " Found:\n" + _existingUserStats);
        }
      }
    }, "f1fc0e17f0966eebcbaad379629c9ff6", "2015b39f328a19ce6dd83b0b91077e27");
    // Starts the platform helper configuration from the application context held in the Room
    // configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // File name from the Room builder. A null name gives an in-memory database.
    _sqliteConfig.name(configuration.name);
    // The RoomOpenHelper becomes the SQLite callback, so create, upgrade, downgrade and open
    // events all reach the delegate above.
    _sqliteConfig.callback(_openCallback);
    // The factory comes from the Room configuration, so whatever helper factory the builder was
    // given creates the actual helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    return _helper;
  }

  /**
   * Deletes every row from the 26 entity tables in one transaction, then checkpoints the log and
   * vacuums the file. room_master_table is kept, so the identity hash stays and the next open sees
   * the same schema rather than a new file.
   */
  @Override
  public void clearAllTables() {
    // Room's guard: it throws IllegalStateException when called on the main thread.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can run onCreate, a migration
    // or onOpen first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than the raw connection, so Room's transaction and
      // invalidation bookkeeping runs around the deletes.
      super.beginTransaction();
      // Moves foreign key checks to commit time, so the delete order below does not matter. By
      // commit every table is empty and nothing violates a key. SQLite clears this setting when
      // the transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Same table list as dropAllTables. Because checks are deferred, a new table can be added
      // anywhere in this list.
      _db.execSQL("DELETE FROM `ReferralStats`");
      _db.execSQL("DELETE FROM `Coupon`");
      _db.execSQL("DELETE FROM `CardPaymentsRefund`");
      _db.execSQL("DELETE FROM `WalletTransaction`");
      _db.execSQL("DELETE FROM `AccountOrderMedication`");
      _db.execSQL("DELETE FROM `AccountOrder`");
      _db.execSQL("DELETE FROM `AccountPurchase`");
      _db.execSQL("DELETE FROM `AccountMedication`");
      _db.execSQL("DELETE FROM `PaymentCard`");
      _db.execSQL("DELETE FROM `BlinkCard`");
      _db.execSQL("DELETE FROM `Account`");
      _db.execSQL("DELETE FROM `RefillMedication`");
      _db.execSQL("DELETE FROM `PriceItem`");
      _db.execSQL("DELETE FROM `OrderItemSummary`");
      _db.execSQL("DELETE FROM `MyMedication`");
      _db.execSQL("DELETE FROM `PaymentRefund`");
      _db.execSQL("DELETE FROM `OrderItems`");
      _db.execSQL("DELETE FROM `Orders`");
      _db.execSQL("DELETE FROM `Pharmacy`");
      _db.execSQL("DELETE FROM `AccountV2`");
      _db.execSQL("DELETE FROM `BlinkCardV2`");
      _db.execSQL("DELETE FROM `WalletBalance`");
      _db.execSQL("DELETE FROM `WalletActivity`");
      _db.execSQL("DELETE FROM `DrugPrices`");
      _db.execSQL("DELETE FROM `Experiments`");
      _db.execSQL("DELETE FROM `UserStats`");
      // Reached only if every DELETE succeeded. If one throws, endTransaction rolls all of them
      // back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back, and runs even when a DELETE threw.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If this call sits inside an outer transaction, endTransaction did not finish it. VACUUM
      // cannot run inside a transaction, so it is skipped in that case.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers when tables change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the SQL table names exactly. room_master_table is left out. Observers
    // are notified only about writes to tables in this list.
    return new InvalidationTracker(this, "ReferralStats","Coupon","CardPaymentsRefund","WalletTransaction","AccountOrderMedication","AccountOrder","AccountPurchase","AccountMedication","PaymentCard","BlinkCard","Account","RefillMedication","PriceItem","OrderItemSummary","MyMedication","PaymentRefund","OrderItems","Orders","Pharmacy","AccountV2","BlinkCardV2","WalletBalance","WalletActivity","DrugPrices","Experiments","UserStats");
  }

  /**
   * Same lazy pattern as userDao(): the first caller to reach the lock builds WalletDao_Impl, and
   * every later call returns that instance.
   */
  @Override
  public WalletDao walletDao() {
    // Unlocked volatile read; once set, the field never changes for the life of this database
    // object.
    if (_walletDao != null) {
      return _walletDao;
    } else {
      // Same shared monitor as every DAO getter.
      synchronized(this) {
        // Recheck under the lock so two threads cannot each create a WalletDao.
        if(_walletDao == null) {
          _walletDao = new WalletDao_Impl(this);
        }
        return _walletDao;
      }
    }
  }

  /**
   * Lazily builds the single AccountPurchaseDao_Impl for this database and caches it in
   * _accPurchaseDao.
   */
  @Override
  public AccountPurchaseDao accPurchaseDao() {
    if (_accPurchaseDao != null) {
      return _accPurchaseDao;
    } else {
      // Only the first caller blocks here. Later callers return from the fast path above.
      synchronized(this) {
        // Guards against a second build by a thread that waited while another created it.
        if(_accPurchaseDao == null) {
          _accPurchaseDao = new AccountPurchaseDao_Impl(this);
        }
        return _accPurchaseDao;
      }
    }
  }

  /**
   * Returns the one CouponDao for this database, built on first call under the shared lock.
   */
  @Override
  public CouponDao couponDao() {
    if (_couponDao != null) {
      return _couponDao;
    } else {
      synchronized(this) {
        if(_couponDao == null) {
          // CouponDao_Impl gets this database, so its deletes on AccountOrderMedication rows
          // cascade here only while onOpen's foreign_keys setting is in force on the connection.
          _couponDao = new CouponDao_Impl(this);
        }
        return _couponDao;
      }
    }
  }

  /**
   * Returns the cached OrderMedsDao, creating OrderMedsDao_Impl on first call with the same double
   * check.
   */
  @Override
  public OrderMedsDao orderMedsDao() {
    if (_orderMedsDao != null) {
      return _orderMedsDao;
    } else {
      synchronized(this) {
        if(_orderMedsDao == null) {
          // Built once and then reused for every later call.
          _orderMedsDao = new OrderMedsDao_Impl(this);
        }
        return _orderMedsDao;
      }
    }
  }

  /**
   * Returns the cached OrderDao, creating OrderDao_Impl on first use under the shared lock.
   */
  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        // Recheck inside the lock; without it a waiting thread would overwrite the instance
        // already handed out.
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  /**
   * Returns the cached PaymentCardDao, creating PaymentCardDao_Impl on first use.
   */
  @Override
  public PaymentCardDao paymentCardDao() {
    if (_paymentCardDao != null) {
      return _paymentCardDao;
    } else {
      synchronized(this) {
        if(_paymentCardDao == null) {
          // Created with this database, so writes run on the same connection that onOpen
          // configured.
          _paymentCardDao = new PaymentCardDao_Impl(this);
        }
        return _paymentCardDao;
      }
    }
  }

  /**
   * Returns the cached PharmacyDao, creating PharmacyDao_Impl on first use.
   */
  @Override
  public PharmacyDao pharmacyDao() {
    if (_pharmacyDao != null) {
      return _pharmacyDao;
    } else {
      synchronized(this) {
        if(_pharmacyDao == null) {
          // Built at most once per database object.
          _pharmacyDao = new PharmacyDao_Impl(this);
        }
        return _pharmacyDao;
      }
    }
  }

  /**
   * Backs the abstract refundsDao() with a CardPaymentsRefundDao_Impl stored in _refundsDao, built
   * on first call.
   */
  @Override
  public CardPaymentsRefundDao refundsDao() {
    if (_refundsDao != null) {
      return _refundsDao;
    } else {
      synchronized(this) {
        if(_refundsDao == null) {
          // The implementation class is CardPaymentsRefundDao_Impl even though the getter is named
          // refundsDao.
          _refundsDao = new CardPaymentsRefundDao_Impl(this);
        }
        return _refundsDao;
      }
    }
  }

  /**
   * Returns the cached AccountMedicationDao, creating AccountMedicationDao_Impl on first use.
   */
  @Override
  public AccountMedicationDao accMedDao() {
    if (_accMedDao != null) {
      return _accMedDao;
    } else {
      synchronized(this) {
        if(_accMedDao == null) {
          // Built once; later calls skip the lock entirely.
          _accMedDao = new AccountMedicationDao_Impl(this);
        }
        return _accMedDao;
      }
    }
  }

  /**
   * Returns the cached DrugDao, creating DrugDao_Impl on first use.
   */
  @Override
  public DrugDao drugDao() {
    if (_drugDao != null) {
      return _drugDao;
    } else {
      synchronized(this) {
        if(_drugDao == null) {
          // Same single-build rule as the other getters.
          _drugDao = new DrugDao_Impl(this);
        }
        return _drugDao;
      }
    }
  }

  /**
   * Returns the cached ExperimentDao, creating ExperimentDao_Impl on first use.
   */
  @Override
  public ExperimentDao experimentDao() {
    if (_experimentDao != null) {
      return _experimentDao;
    } else {
      synchronized(this) {
        if(_experimentDao == null) {
          // Built once and shared by all callers of experimentDao().
          _experimentDao = new ExperimentDao_Impl(this);
        }
        return _experimentDao;
      }
    }
  }

  /**
   * Returns the cached JaldeRoDao, creating JaldeRoDao_Impl on first use under the shared lock.
   */
  @Override
  public JaldeRoDao jaldeRoDao() {
    if (_jaldeRoDao != null) {
      return _jaldeRoDao;
    } else {
      synchronized(this) {
        if(_jaldeRoDao == null) {
          // The recheck keeps this to a single instance per database object.
          _jaldeRoDao = new JaldeRoDao_Impl(this);
        }
        return _jaldeRoDao;
      }
    }
  }

  /**
   * Returns the cached ReferralDao, creating ReferralDao_Impl on first use.
   */
  @Override
  public ReferralDao referralDao() {
    if (_referralDao != null) {
      return _referralDao;
    } else {
      synchronized(this) {
        if(_referralDao == null) {
          // Created with this database, so its work on ReferralStats runs with the foreign key to
          // AccountV2 enforced once onOpen has run.
          _referralDao = new ReferralDao_Impl(this);
        }
        return _referralDao;
      }
    }
  }

  /**
   * Returns the cached AccountOrderDao, creating AccountOrderDao_Impl on first use.
   */
  @Override
  public AccountOrderDao accOrderDao() {
    if (_accOrderDao != null) {
      return _accOrderDao;
    } else {
      synchronized(this) {
        if(_accOrderDao == null) {
          // Built at most once; the volatile write publishes it to threads on the fast path.
          _accOrderDao = new AccountOrderDao_Impl(this);
        }
        return _accOrderDao;
      }
    }
  }

  /**
   * Returns the cached AccountOrderMedicationDao, creating AccountOrderMedicationDao_Impl on first
   * use.
   */
  @Override
  public AccountOrderMedicationDao accOrderMedDao() {
    if (_accOrderMedDao != null) {
      return _accOrderMedDao;
    } else {
      synchronized(this) {
        if(_accOrderMedDao == null) {
          // Deleting a row through this DAO also deletes that row's Coupon rows, through the
          // CASCADE set up in createAllTables, while foreign keys are on.
          _accOrderMedDao = new AccountOrderMedicationDao_Impl(this);
        }
        return _accOrderMedDao;
      }
    }
  }

  /**
   * Returns the cached WalletTransactionDao, the last of the lazily built DAOs, following the same
   * double-checked pattern.
   */
  @Override
  public WalletTransactionDao walletTransactionDao() {
    if (_walletTransactionDao != null) {
      return _walletTransactionDao;
    } else {
      synchronized(this) {
        if(_walletTransactionDao == null) {
          // Built once per database object and returned unchanged on every later call.
          _walletTransactionDao = new WalletTransactionDao_Impl(this);
        }
        return _walletTransactionDao;
      }
    }
  }
}

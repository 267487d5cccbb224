/*
 * Declares the app's Room database as a set of abstract DAO accessors, plus a chain of schema
 * migrations that takes the database file from version 1 to version 24. Each Migration constant
 * moves the schema up exactly one version by running raw SQL through execSQL. When the migrations
 * are registered with Room's builder and an older file is opened, Room runs them in sequence, so
 * an install at version 3 goes 3→4, 4→5 and so on to 24. Later steps alter the Orders, Pharmacy
 * and DrugPrices tables that step 1→2 rebuilds, and UserStats and Experiments are first created in
 * steps 3→4 and 2→3, so each step assumes all earlier steps have already run.
 */
package com.lanrono.blinkandroid.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;

import com.lanrono.blinkandroid.db.dao.AccountMedicationDao;
import com.lanrono.blinkandroid.db.dao.AccountOrderDao;
import com.lanrono.blinkandroid.db.dao.AccountOrderMedicationDao;
import com.lanrono.blinkandroid.db.dao.AccountPurchaseDao;
import com.lanrono.blinkandroid.db.dao.CardPaymentsRefundDao;
import com.lanrono.blinkandroid.db.dao.CouponDao;
import com.lanrono.blinkandroid.db.dao.DrugDao;
import com.lanrono.blinkandroid.db.dao.ExperimentDao;
import com.lanrono.blinkandroid.db.dao.JaldeRoDao;
import com.lanrono.blinkandroid.db.dao.OrderMedsDao;
import com.lanrono.blinkandroid.db.dao.PaymentCardDao;
import com.lanrono.blinkandroid.db.dao.PharmacyDao;
import com.lanrono.blinkandroid.db.dao.ReferralDao;
import com.lanrono.blinkandroid.db.dao.UserDao;
import com.lanrono.blinkandroid.db.dao.WalletDao;
import com.lanrono.blinkandroid.db.dao.WalletTransactionDao;

/**
 * Room supplies the DAO implementations behind these abstract methods, so callers get DAOs only
 * through a database instance and never build them directly.
 */
abstract public class BlinkRoomDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract WalletDao walletDao();

    public abstract AccountPurchaseDao accPurchaseDao();

    public abstract CouponDao couponDao();

    public abstract OrderMedsDao orderMedsDao();

    public abstract com.lanrono.blinkandroid.db.dao.OrderDao orderDao();

    public abstract PaymentCardDao paymentCardDao();

    public abstract PharmacyDao pharmacyDao();

    public abstract CardPaymentsRefundDao refundsDao();

    public abstract AccountMedicationDao accMedDao();

    public abstract DrugDao drugDao();

    public abstract ExperimentDao experimentDao();

    public abstract JaldeRoDao jaldeRoDao();

    public abstract ReferralDao referralDao();

    public abstract AccountOrderDao accOrderDao();

    public abstract AccountOrderMedicationDao accOrderMedDao();

    public abstract WalletTransactionDao walletTransactionDao();

    /**
     * Adds four nullable text columns to BlinkCardV2. Then it drops and recreates Orders, Pharmacy
     * and DrugPrices instead of altering them, so any rows cached in those three tables are
     * discarded on upgrade. After migration, Room checks the resulting tables against the entity
     * schema, so the column names, types and NOT NULL flags written here must match the entities
     * exactly.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All four ALTER statements below share this table name; SQLite's ADD COLUMN takes one
            // column per statement, which is why there are four separate calls.
            String table = "BlinkCardV2";

            // Declaring the column nullable lets SQLite add it to a table that already has rows;
            // existing rows read NULL for it.
            String addCompanyColumn = "ALTER TABLE " + table + " " +
                    "ADD COLUMN " + "company" + " TEXT NULL";
            database.execSQL(addCompanyColumn);


            String addRxAmountOwedColumn =
                    "ALTER TABLE " + table + " " + "ADD COLUMN " + "rxAmountOwed" +
                            " TEXT NULL";
            database.execSQL(addRxAmountOwedColumn);

            String addPharmacyHelpColumn = "ALTER TABLE " + table + " " + "ADD COLUMN " +
                    "pharmacyHelpNumber" + " TEXT NULL";
            database.execSQL(addPharmacyHelpColumn);

            String addBelriTroColumn = "ALTER TABLE " + table + " " + "ADD COLUMN " +
                    "belriTroNumber" + " TEXT NULL";
            database.execSQL(addBelriTroColumn);

            // Dropping first matters because the CREATE below uses IF NOT EXISTS. Without the
            // drop, an Orders table with the old layout would survive untouched.
            String dropAccountTable = "DROP TABLE IF EXISTS `Orders`";
            database.execSQL(dropAccountTable);

            // Only id is NOT NULL and it is the sole primary key, so two orders with the same id
            // cannot coexist. The coupon_ and wallet_ groups each pair a text applied amount and
            // description with a REAL raw amount.
            String createAccountTable = "CREATE TABLE IF NOT EXISTS `Orders` (" + "" +
                    "`id` TEXT NOT NULL, " + "`accountId` TEXT, " +
                    "`createdOn` TEXT, " + "`drugListString` TEXT, " + "" +
                    "`pharmacyId` TEXT, " +
                    "`receiptCompliantMessage` TEXT, " +
                    "`total` TEXT, " + "`coupon_appliedAmount` TEXT, " +
                    "`coupon_description` TEXT, " +
                    "`coupon_rawAmount` REAL, " +
                    "`wallet_appliedAmount` TEXT, " +
                    "`wallet_description` TEXT, " +
                    "`wallet_rawAmount` REAL, " +
                    "`title` TEXT, " + "`message` TEXT, " + "`url` TEXT, `level` TEXT, " + "PRIMARY KEY(`id`))";
            database.execSQL(createAccountTable);

            // pharmacy
            String dropPharmacyTable = "DROP TABLE IF EXISTS `Pharmacy`";
            // Same drop-then-create pattern as Orders, so Pharmacy comes back empty with the new
            // layout.
            database.execSQL(dropPharmacyTable);
            // isSuperSaver, isAffiliated and isInNetwork are NOT NULL with no default, which
            // SQLite allows here only because the table is newly created and empty.
            String createPharmacyTable = "CREATE TABLE IF NOT EXISTS `Pharmacy` (" + "" +
                    "`id` TEXT NOT NULL, " + "`accountId` TEXT, " +
                    "`name` TEXT, " + "`networkId` INTEGER, " +
                    "`isSuperSaver` INTEGER NOT NULL, " +
                    "`isAffiliated` INTEGER NOT NULL, " +
                    "`isInNetwork` INTEGER NOT NULL, " +
                    "`brandName` TEXT, " + "`shortName` TEXT, " +
                    "`fax` TEXT, " + "`phone` TEXT, " + "`city` TEXT, " +
                    "`state` TEXT, " + "`street1` TEXT, " +
                    "`street2` TEXT, " + "`zipCode` TEXT, " +
                    "`lat` REAL, " + "`lng` REAL, " +
                    "PRIMARY KEY(`id`))";
            database.execSQL(createPharmacyTable);

          // drug prices
            final String dropDrugPriceTable = "DROP TABLE IF EXISTS `DrugPrices`";
            // The drop is required for the same reason: CREATE IF NOT EXISTS would otherwise keep
            // an older DrugPrices layout.
            database.execSQL(dropDrugPriceTable);
            // The four-column primary key allows one price row per distinct id, medId, medNameId
            // and quantity. For example, the same medId at quantity 30 and at quantity 90 gives
            // two rows.
            String createDrugPriceTable = "CREATE TABLE IF NOT EXISTS `DrugPrices` (" + "" +
                    "`id` TEXT NOT NULL, " + "`medId` TEXT NOT NULL, " +
                    "`medNameId` TEXT NOT NULL, " +
                    "`quantity` REAL NOT NULL, " +
                    "`category` TEXT, " + "`price_raw` REAL, " +
                    "`price_formatted` TEXT, " +
                    "PRIMARY KEY(`id`, `medId`, `medNameId`, `quantity`))";
            database.execSQL(createDrugPriceTable);
            // The primary key's index leads with id, so it cannot serve lookups by medId alone;
            // this separate index covers those.
            String createDrugPricesIndex =
                    "CREATE INDEX IF NOT EXISTS `index_DrugPrices_medId` ON `DrugPrices` (`medId`)";
            database.execSQL(createDrugPricesIndex);

        }
    };

    /**
     * Experiments stores one text value per (accountId, name) pair, enforced by the composite
     * primary key.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String createExperimentsTable = "CREATE TABLE IF NOT EXISTS `Experiments` (" + "" +
                    "`accountId` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                    "`value` TEXT NOT NULL, " + "PRIMARY KEY(`accountId`, `name`))";
            database.execSQL(createExperimentsTable);
            // The index name follows Room's index_<table>_<columns> pattern, which Room's schema
            // check compares against the entity's declared indices.
            String createIndexExperimentsTable =
                    "CREATE UNIQUE INDEX `index_Experiments_accountId_name` ON " + "" +
                            "`Experiments` (`accountId`, `name`)";
            database.execSQL(createIndexExperimentsTable);

        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // UserStats holds one row per account, keyed by accountId. Its three count columns are
            // NOT NULL without defaults, which SQLite permits only because the table starts empty.
            database.execSQL("CREATE TABLE IF NOT EXISTS `UserStats` (" + "`accountId` TEXT NOT NULL, " +
                    "`cartItemCount` INTEGER NOT NULL, " +
                    "`paymentCardCount` INTEGER NOT NULL, " +
                    "`orderCount` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`accountId`))");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite rejects adding a NOT NULL column to an existing table unless it has a
            // non-null default, so DEFAULT 0 is required; every existing AccountV2 row reads 0.
            database.execSQL("ALTER TABLE `AccountV2` ADD COLUMN " +
                    "hasPatientProfile INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All three new price-id columns are nullable, so existing DrugPrices and OrderItems
            // rows read NULL until they are rewritten.
            database.execSQL("ALTER TABLE `DrugPrices` ADD COLUMN price_id TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN price_with_coupons_id TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN base_price_id TEXT");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The di_ columns added here, and in later steps, live directly on MyMedication as
            // flat nullable text columns.
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_trackingUrl TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_estimatedDelivery TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_deliveryStatus TEXT");
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // DEFAULT 0 is again what allows NOT NULL on an existing table; pharmacies stored
            // before this step read isDelivery as 0.
            database.execSQL("ALTER TABLE `Pharmacy` ADD COLUMN `isDelivery` INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable, so order items stored before version 9 have no sourceType.
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN sourceType TEXT");
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Orders exists at this point only because step 1→2 recreated it.
            database.execSQL("ALTER TABLE `Orders` ADD COLUMN sharedAccountsConsultationLink " +
                    "TEXT");
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both link columns are nullable text, so medications stored earlier carry no order
            // reference.
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN orderId TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN orderItemId TEXT");
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN pd_doctorName TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN pd_lastFilled TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN pd_rxExpiresOn TEXT");
            // pd_refillsRemaining and pd_quantity are nullable INTEGER; step 20→21 later adds a
            // separate text column, pd_refillsRemainingString, alongside the integer one.
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN pd_refillsRemaining INTEGER");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN pd_quantity INTEGER");
        }
    };

    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN consultationLink TEXT");
        }
    };

    public static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_orderDisplayStatus TEXT");
        }
    };

    public static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_addr_city TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_addr_state TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_addr_street TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_addr_zipCode TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_shipper TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_trackingNumber TEXT");
        }
    };

    public static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds the nine cons_ columns to OrderItems, one statement each because SQLite adds a
            // single column per ALTER.
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_provider TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_rawStatus TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_displayStatus TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_link TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_rawPrice REAL");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_displayPrice TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_rawCondition TEXT");
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_displayCondition TEXT");
            // This column has a default but no NOT NULL: existing rows read 0, yet later inserts
            // may still store NULL.
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_isCompleted INTEGER DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN displayStatusDescription TEXT");
        }
    };

    public static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `OrderItems` ADD COLUMN cons_id TEXT");
            // This step touches two tables. isTelemedEligible needs its DEFAULT 0 to be NOT NULL
            // on existing MyMedication rows.
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN isTelemedEligible INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing AccountV2 rows read isReverie as 0 because of the default.
            database.execSQL("ALTER TABLE `AccountV2` ADD COLUMN isReverie INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Only isRecurring is NOT NULL; the sch_ columns are nullable, and sch_isPaused alone
            // gets a default of 0 for existing rows.
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN isRecurring INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_id TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_prevExecutionOn TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_nextExecutionOn TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_isPaused INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_type TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_medId TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_nationalDrugCode TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_quantity TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN sch_daysSupply TEXT");
        }
    };

    public static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Stored beside the integer pd_refillsRemaining from step 11→12; nothing here copies
            // data between the two columns.
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN pd_refillsRemainingString TEXT");
        }
    };

    public static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Five nullable di_exp_ text columns; di_exp_cx_text and di_exp_cx_phoneNumber form a
            // further cx_ subgroup.
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_exp_message TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_exp_ePrescribeInfo TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_exp_addressInfo TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_exp_cx_text TEXT");
            database.execSQL("ALTER TABLE `MyMedication` ADD COLUMN di_exp_cx_phoneNumber TEXT");
        }
    };

    public static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing UserStats rows read hasMagicCoupon as 0; the default is what allows NOT
            // NULL on the populated table.
            database.execSQL("ALTER TABLE `UserStats` ADD COLUMN hasMagicCoupon INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Unlike the other migrations, this one is package-private. Its SQL lives in
     * Migration23To24.migrate, which receives the same database handle Room passes here.
     */
    static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Migration23To24.migrate(database);
        }
    };
}

/*
 * Stores model objects through DbHelper's static calls under Robolectric, reads them back and
 * checks their fields, then deletes or counts them. setUp runs DbHelper.init before each test and
 * tearDown closes whatever database DbHelper then holds, so a test may close and reopen the file
 * in between. The migration tests first save an account through Room and close it. They then
 * rewrite the file by hand with SQLiteDatabase to an older schema and version number, and call
 * DbHelper.init again so that Room runs its migrations when it opens the file. The Converters test
 * calls the type converters directly, with no database involved.
 */
package com.lanrono.blinkandroid.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.ui.status.AlertSeverity;
import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.common.V2DeliveryInfo;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.db.models.v2.Address;
import com.lanrono.blinkandroid.db.models.v2.Coordinates;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2Coupon;
import com.lanrono.blinkandroid.db.models.v2.V2Experiment;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyBrand;
import com.lanrono.blinkandroid.db.models.v2.V2PharmacyLocation;
import com.lanrono.blinkandroid.db.models.v2.V2UserMessage;
import com.lanrono.blinkandroid.models.DeliveryStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

/** The Room database built by DbHelper: rows saved and read back, and the 7 to 8 migration. */
@RunWith(RobolectricTestRunner.class)
public class BlinkRoomDatabaseTest {
    /**
     * The Robolectric application context, which gives DbHelper and the hand-opened SQLiteDatabase
     * the same database path.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so DbHelper.db() is open in each test body; the migration tests
        // call init a second time once they have rewritten the file.
        DbHelper.init(context, false);
    }

    @After
    public void tearDown() {
        // Closes the database DbHelper holds at the end, including one reopened by a migration
        // test's second init.
        DbHelper.db().close();
    }

    private static V2Account account(String id) {
        return new V2Account(id, "1990-01-02", id + "@example.com", "Ada", "Lovelace", "Female",
                "5551234567", "10001", null, false, true, false, true);
    }

    /**
     * The pharmacy id is always "p1" and is tied to accountId; only the delivery flag varies, and
     * isDelivery checks it after a read.
     */
    private static V2Pharmacy pharmacy(String accountId, boolean delivery) {
        return new V2Pharmacy(accountId, "p1", "Corner Drugs", true, false, true, delivery, 7,
                new V2PharmacyBrand("Corner", "CD"),
                new V2PharmacyLocation(new Address("New York", "NY", "1 Main St", null, "10001"),
                        new Coordinates(40.7, -74.0), "555-0100", "555-0101"));
    }

    @Test
    public void accountCardsAndPharmacyAreStoredAndRemovedWithTheAccount() {
        // The account, the card and the pharmacy are separate rows keyed by "a1", which
        // deleteAccountRelatedData must later reach.
        DbHelper.saveAccount(account("a1"));
        PaymentCard card = new PaymentCard();
        card.id = "c1";
        card.accountId = "a1";
        card.lastFour = "4242";
        // A fixed millisecond value lets equals check the Date after it has passed through the
        // timestamp converter and back.
        card.updated = new Date(1_600_000_000_000L);
        DbHelper.savePaymentCard(card);
        DbHelper.savePharmacy(pharmacy("a1", true));

        V2Account stored = DbHelper.getBlinkAccountByEmail("a1@example.com");
        assertEquals("Ada", stored.getFirstName());
        assertTrue(stored.isMedInfoOptin());
        assertTrue(stored.hasPatientProfile());
        assertTrue(DbHelper.hasAccount());
        PaymentCard storedCard = DbHelper.getPaymentCards("a1").get(0);
        assertEquals("4242", storedCard.lastFour);
        assertEquals(card.updated, storedCard.updated);
        V2Pharmacy storedPharmacy = DbHelper.getPharmacyForAccount("a1");
        // The nested location and address are read back from the stored row.
        assertEquals("1 Main St", storedPharmacy.getLocation().address.street1);
        assertTrue(storedPharmacy.isDelivery());

        // After the delete, hasAccount is false and the card query is empty; the pharmacy is not
        // checked again.
        DbHelper.deleteAccountRelatedData("a1");
        assertFalse(DbHelper.hasAccount());
        assertTrue(DbHelper.getPaymentCards("a1").isEmpty());
    }

    /**
     * The slug and id come from medNameId ("n1" gives "n1-slug" and "m-n1"); the starting price
     * "pr1"/"$9.00" in edlp is overwritten later.
     */
    private static V2MyMedication med(String accountId, String medNameId) {
        return new V2MyMedication(accountId, medNameId + "-slug", medNameId, "m-" + medNameId, "Drug", "10 tablets",
                false, "active", PriceCategory.edlp, "pr1", "$9.00", 9f, 10f,
                new V2DeliveryInfo("https://track.example/1", "tomorrow", DeliveryStatus.shipping));
    }

    @Test
    public void myMedicationsAreReplacedPerAccountAndTakeThePinnedPrice() {
        // "a4" is saved twice: the second one-item list replaces the first two-item list, so the
        // count is 1, not 3, while the "a5" save in between stays at 1, showing replacement is per
        // account.
        DbHelper.saveJaldeRo("a4", Arrays.asList(med("a4", "n1"), med("a4", "n2")));
        DbHelper.saveJaldeRo("a5", Arrays.asList(med("a5", "n3")));
        DbHelper.saveJaldeRo("a4", Arrays.asList(med("a4", "n1")));
        assertEquals(1, DbHelper.getMyMedCount("a4"));
        assertEquals(1, DbHelper.getMyMedCount("a5"));

        // Replaces the price id, category, formatted price and amount of one medication; the
        // delivery status checked below is still shipping, so the update leaves that column alone.
        DbHelper.updateMyMedPinnedPrice("a4", "n1", "pr2", PriceCategory.delivery, "$4.00", 4f);
        V2MyMedication stored = DbHelper.db().jaldeRoDao().getMeds("a4").get(0);
        assertEquals(PriceCategory.delivery, stored.getPriceCategory());
        assertEquals("$4.00", stored.getFormattedPrice());
        assertEquals("pr2", stored.getPriceId());
        assertEquals(DeliveryStatus.shipping, stored.getDeliveryInfo().deliveryStatus);

        // Removing the only remaining medication brings the count from 1 to 0.
        DbHelper.removeMyMed("a4", "n1");
        assertEquals(0, DbHelper.getMyMedCount("a4"));
    }

    @Test
    public void orderIsReadBackWithItsCouponAndMessage() {
        // The wallet credit is null while the coupon and the user message are set, so the read
        // checks both an absent and a present embedded object.
        DbHelper.saveOrders(Arrays.asList(new V2Order("o1", "a6", "Drug", "2020-01-01", "p1", null, "$5.00",
                new V2Coupon("$1.00", "First fill", 1f), null,
                new V2UserMessage("Delayed", "Ships Monday", null, AlertSeverity.WARNING))));

        V2Order stored = DbHelper.getOrder("o1");
        assertEquals("a6", stored.getAccountId());
        assertEquals("First fill", stored.getCoupon().getDescription());
        assertNull(stored.getWalletCredit());
        assertEquals(AlertSeverity.WARNING, stored.getUsermessage().level);
    }

    @Test
    public void experimentEnrollmentReadsTheStoredValue() {
        DbHelper.saveAccount(account("a2"));
        // Two experiments for one account: "variant" is read as enrolled and "control" is not.
        DbHelper.saveExperiments(Arrays.asList(new V2Experiment("a2", "checkout", "variant"),
                new V2Experiment("a2", "search", "control")));

        // PersistenceManager, its caller, passes the account id first.
        assertTrue(DbHelper.isEnrolledInExperiment("a2", "checkout"));
        assertFalse(DbHelper.isEnrolledInExperiment("a2", "search"));
        // A name never saved gives false rather than an error.
        assertFalse(DbHelper.isEnrolledInExperiment("a2", "unknown"));
    }

    /** The database file with account [accountId] stored, closed by Room and opened by hand. */
    private SQLiteDatabase fileHolding(String accountId) {
        // Saving through Room first creates the file with the current schema and one known row;
        // closing Room leaves the raw handle as the only connection.
        DbHelper.saveAccount(account(accountId));
        DbHelper.db().close();
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DbConstants.DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Test
    public void versionSevenFileIsMigratedToEight() {
        SQLiteDatabase old = fileHolding("a3");
        // Pharmacy is rebuilt in its version 7 shape, which has no delivery column.
        old.execSQL("DROP TABLE `Pharmacy`");
        old.execSQL("CREATE TABLE `Pharmacy` (`id` TEXT NOT NULL, `accountId` TEXT, `name` TEXT, `networkId` INTEGER,"
                + " `isSuperSaver` INTEGER NOT NULL, `isAffiliated` INTEGER NOT NULL, `isInNetwork` INTEGER NOT NULL,"
                + " `brandName` TEXT, `shortName` TEXT, `fax` TEXT, `phone` TEXT, `city` TEXT, `state` TEXT,"
                + " `street1` TEXT, `street2` TEXT, `zipCode` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))");
        // Only name and the NOT NULL flags are given (for example isAffiliated = 1); every other
        // column stays NULL.
        old.execSQL("INSERT INTO `Pharmacy` (`id`, `accountId`, `name`, `isSuperSaver`, `isAffiliated`, `isInNetwork`)"
                + " VALUES ('p1', 'a3', 'Old Drugs', 0, 1, 1)");
        // With user_version at 7, Room runs its 7 to 8 migration on the next open instead of
        // treating the file as current.
        old.setVersion(7);
        old.close();

        DbHelper.init(context, false);
        V2Pharmacy migrated = DbHelper.getPharmacy("p1");
        assertEquals("Old Drugs", migrated.getName());
        // The migrated row, which had no delivery column, reads as not delivery.
        assertFalse(migrated.isDelivery());
        // The account saved before the rewrite survives the migration.
        assertEquals("a3@example.com", DbHelper.getBlinkAccountByEmail("a3@example.com").getEmail());
        // The version read after opening must equal DbConstants.DB_VERSION, so the migration path
        // ends at the current version.
        assertEquals(DbConstants.DB_VERSION, DbHelper.db().getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void convertersKeepNullsAndDropUnknownEnumNames() {
        Converters converters = new Converters();
        // A null passes through unchanged in both directions.
        assertNull(converters.fromTimestamp(null));
        assertNull(converters.dateToTimestamp(null));
        // Round trip: Date(5) becomes a timestamp and comes back equal to Date(5).
        assertEquals(new Date(5L), converters.fromTimestamp(converters.dateToTimestamp(new Date(5L))));
        assertEquals(app.types.WalletOperationType.DEBIT, converters.stringToOperation("DEBIT"));
        // A name that matches no constant gives null rather than an exception.
        assertNull(converters.stringToOperation("refund"));
        assertEquals("CREDIT", converters.operationToString(app.types.WalletOperationType.CREDIT));
    }

    @Test
    public void versionOneFileIsMigratedThroughEveryStepToEight() {
        SQLiteDatabase old = fileHolding("a7");
        // Back to the version 1 schema: the tables and columns steps 1 to 7 add go.
        for (String sql : new String[] {"DROP TABLE `Experiments`", "DROP TABLE `UserStats`",
                "ALTER TABLE `AccountV2` DROP COLUMN `hasPatientProfile`",
                "ALTER TABLE `BlinkCardV2` DROP COLUMN `company`", "ALTER TABLE `BlinkCardV2` DROP COLUMN `rxAmountOwed`",
                "ALTER TABLE `BlinkCardV2` DROP COLUMN `pharmacyHelpNumber`",
                "ALTER TABLE `BlinkCardV2` DROP COLUMN `belriTroNumber`",
                "ALTER TABLE `OrderItems` DROP COLUMN `price_with_coupons_id`",
                "ALTER TABLE `OrderItems` DROP COLUMN `base_price_id`",
                "ALTER TABLE `MyMedication` DROP COLUMN `di_trackingUrl`",
                "ALTER TABLE `MyMedication` DROP COLUMN `di_estimatedDelivery`",
                "ALTER TABLE `MyMedication` DROP COLUMN `di_deliveryStatus`"}) {
            old.execSQL(sql);
        }
        // Version 1 makes Room apply every migration step in order, from 1 up to the current
        // version.
        old.setVersion(1);
        old.close();

        DbHelper.init(context, false);
        V2Account migrated = DbHelper.getBlinkAccountByEmail("a7@example.com");
        assertEquals("Ada", migrated.getFirstName());
        // The column was dropped above, so the migrations add it back and the old row reads false.
        assertFalse(migrated.hasPatientProfile());
        // A save and read of an experiment proves the migrations recreated the dropped Experiments
        // table.
        DbHelper.saveExperiments(Arrays.asList(new V2Experiment("a7", "checkout", "variant")));
        assertTrue(DbHelper.isEnrolledInExperiment("a7", "checkout"));
        assertEquals(DbConstants.DB_VERSION, DbHelper.db().getOpenHelper().getReadableDatabase().getVersion());
    }
}

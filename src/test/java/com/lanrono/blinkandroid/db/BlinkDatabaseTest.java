/*
 * Tests the DBFlow database under Robolectric by saving models and reading them back through
 * BlinkDatabaseHelper's queries. Each test starts and ends with the stored data wiped. The account
 * and purchase helpers build the rows the tests need. The first four tests cover merging accounts,
 * deleting an order together with its coupons and refunds, and the order in which purchases are
 * listed. The last test writes a version-3 database file by hand and expects, once it is read, the
 * current version with its accounts kept and the Employer rows gone.
 */
package com.lanrono.blinkandroid.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountOrder;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.BlinkCard;
import com.lanrono.blinkandroid.db.models.CardPaymentsRefund;
import com.lanrono.blinkandroid.db.models.Coupon;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The DBFlow database (BlinkDatabase): models saved and read back, and the upgrade path. */
@RunWith(RobolectricTestRunner.class)
public class BlinkDatabaseTest {
    /**
     * The Robolectric application context, which both FlowManager.init and the data wipes use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // FlowManager has to be initialised before any model is saved or queried, so this runs
        // before each test.
        FlowManager.init(context);
        // the database stays open across tests: what another test stored goes first
        BlinkDatabaseHelper.deleteExistingData(context);
    }

    @After
    public void tearDown() {
        // Wiping again afterwards means this test's rows don't reach whichever test runs next.
        BlinkDatabaseHelper.deleteExistingData(context);
    }

    /**
     * Builds an unsaved Account that has a new BlinkCard with rxBin 610014; tests that need an
     * account without a card set blinkCard to null afterwards.
     */
    private static Account account(String userId) {
        Account account = new Account();
        account.userId = userId;
        account.firstName = "Ada";
        account.canPurchase = true;
        account.blinkCard = new BlinkCard();
        account.blinkCard.rxBin = "610014";
        return account;
    }

    @Test
    public void mergedAccountIsReadBackWithItsCard() {
        // The account is merged twice under the same userId "u1". The test expects a single row
        // with the later firstName "Grace", and expects again.blinkCard to end up with the stored
        // card's id.
        account("u1").mergeWithExisting();
        Account again = account("u1");
        again.firstName = "Grace";
        again.mergeWithExisting();
        PaymentCard card = new PaymentCard();
        card.id = "card_1";
        card.lastFour = "4242";
        card.isDefault = true;
        // The card is linked to the account before it is saved, so getPaymentCards on the account
        // read back returns it.
        card.associateAccount(again);
        card.save();

        List<Account> accounts = BlinkDatabaseHelper.findAllAccounts();
        assertEquals(1, accounts.size());
        Account stored = accounts.get(0);
        assertEquals("Grace", stored.firstName);
        assertTrue(stored.canPurchase);
        assertNotNull(stored.blinkCard);
        assertEquals("610014", stored.blinkCard.rxBin);
        assertEquals(again.blinkCard.id, stored.blinkCard.id);
        PaymentCard storedCard = stored.getPaymentCards().get(0);
        assertEquals("4242", storedCard.lastFour);
        assertTrue(storedCard.isDefault);
    }

    @Test
    public void anAccountWithoutACardIsMergedAndMergedAgain() {
        Account guest = account("u6");
        // With no card at all, merging a second time must still leave one row and a null
        // blinkCard.
        guest.blinkCard = null;
        guest.mergeWithExisting();
        Account again = account("u6");
        again.blinkCard = null;
        again.firstName = "Grace";
        again.mergeWithExisting();

        List<Account> accounts = BlinkDatabaseHelper.findAllAccounts();
        assertEquals(1, accounts.size());
        assertEquals("Grace", accounts.get(0).firstName);
        assertNull(accounts.get(0).blinkCard);
    }

    @Test
    public void deletingAnOrderDeletesItsCouponsAndRefunds() {
        AccountOrder order = new AccountOrder();
        order.accountOrderId = "o1";
        order.total = "$12.00";
        Account account = account("u5");
        order.associateAccount(account);
        order.save();
        Coupon coupon = new Coupon();
        coupon.accountOrderId = "o1";
        coupon.save();
        CardPaymentsRefund refund = new CardPaymentsRefund();
        refund.accountOrderId = "o1";
        refund.save();

        // Loads the order back by accountOrderId with a fresh query, so the total and coupons come
        // from the database and not from the object saved above.
        AccountOrder stored = new com.raizlabs.android.dbflow.sql.language.Select().from(AccountOrder.class)
                .where(com.raizlabs.android.dbflow.sql.builder.Condition.column("accountOrderId").is("o1"))
                .querySingle();
        assertEquals("$12.00", stored.total);
        assertEquals(1, stored.getCoupons().size());
        assertEquals("o1", account.getAccountOrders().get(0).accountOrderId);

        // The coupon and refund were saved carrying only accountOrderId "o1". The throwaway
        // AccountOrder objects below set just that id to look for them after the delete.
        stored.delete();
        assertFalse(order.exists());
        assertTrue(account.getAccountOrders().isEmpty());
        assertTrue(new AccountOrder() {{ accountOrderId = "o1"; }}.getCoupons().isEmpty());
        assertTrue(new AccountOrder() {{ accountOrderId = "o1"; }}.getCardsPaymentsRefunds().isEmpty());
    }

    /**
     * Saves an AccountPurchase linked to the given account; createdOn is a date string in
     * year-month-day form.
     */
    private static AccountPurchase purchase(Account account, String id, Boolean completed, String createdOn) {
        AccountPurchase purchase = new AccountPurchase();
        purchase.purchaseId = id;
        purchase.isCompleted = completed;
        purchase.createdOn = createdOn;
        purchase.associateAccount(account);
        purchase.save();
        return purchase;
    }

    @Test
    public void purchasesListOpenOnesFirstThenNewest() {
        Account account = account("u2");
        account.mergeWithExisting();
        purchase(account, "done", true, "2020-03-01");
        purchase(account, "old", false, "2020-01-01");
        purchase(account, "new", false, "2020-02-01");
        // This purchase belongs to the account "other", which is never merged, so the list for u2
        // must leave it out.
        purchase(account("other"), "foreign", false, "2020-04-01");

        // Expected order: open purchases first, newest first ("new" 2020-02-01, then "old"
        // 2020-01-01), then the completed "done", even though its date 2020-03-01 is the latest.
        List<AccountPurchase> sorted = BlinkDatabaseHelper.getAccountPurchaseSortedByIsCompleted(account);
        assertEquals(3, sorted.size());
        assertEquals("new", sorted.get(0).purchaseId);
        assertEquals("old", sorted.get(1).purchaseId);
        assertEquals("done", sorted.get(2).purchaseId);
        assertEquals("old", BlinkDatabaseHelper.findAccountPurchaseByPurchaseId("old").purchaseId);
    }

    @Test
    public void versionThreeFileIsMigratedAndKeepsItsAccounts() {
        // Builds a raw file at the path the database uses, stamped version 3. Its Account table
        // has no disclaimerDisposition or smsOptIn columns, and its Employer table holds one row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                context.getDatabasePath(BlinkDatabase.NAME + ".db"), null);
        old.execSQL("CREATE TABLE `Account`(`userId` TEXT, `dob` TEXT, `zipCode` TEXT, `canPurchase` INTEGER,"
                + " `email` TEXT, `firstName` TEXT, `lastName` TEXT, `state` TEXT, `mobileNumber` TEXT,"
                + " `gender` TEXT, `isPhantom` INTEGER, `inviteCode` TEXT, `currentBalance` TEXT,"
                + " `availableBalance` TEXT, `blink_card_local_id` INTEGER, PRIMARY KEY(`userId`))");
        old.execSQL("INSERT INTO `Account`(`userId`, `firstName`, `canPurchase`) VALUES ('u3', 'Old', 1)");
        old.execSQL("CREATE TABLE `Employer`(`id` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO `Employer`(`id`, `name`) VALUES ('e1', 'Acme')");
        old.setVersion(3);
        old.close();

        Account stored = BlinkDatabaseHelper.findAllAccounts().get(0);
        assertEquals("Old", stored.firstName);
        // The migrated row starts with no disclaimerDisposition. Updating it and reading it back
        // shows the newer columns can be written.
        assertNull(stored.disclaimerDisposition);
        stored.disclaimerDisposition = "accepted";
        stored.smsOptIn = true;
        stored.update();
        assertEquals("accepted", BlinkDatabaseHelper.findAllAccounts().get(0).disclaimerDisposition);
        assertTrue(BlinkDatabaseHelper.findAllAccounts().get(0).smsOptIn);

        // Checks that the file's stored version has been raised to BlinkDatabase.VERSION.
        SQLiteDatabase db = FlowManager.getDatabase(BlinkDatabase.NAME).getWritableDatabase();
        assertEquals(BlinkDatabase.VERSION, db.getVersion());
        Cursor employers = db.rawQuery("SELECT * FROM `Employer`", null);
        try {
            assertEquals("Migration11 drops the Employer rows", 0, employers.getCount());
        } finally {
            employers.close();
        }
    }
}

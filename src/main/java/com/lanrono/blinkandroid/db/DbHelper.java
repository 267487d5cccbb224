/*
 * Static facade over one Room database: init builds it into a shared static field, and every other
 * method reads that field, so init must run before any of them. Most methods delegate straight to
 * one DAO; list saves convert the list to an array for the DAO, and Flowable queries mostly go
 * through adjustThreading plus distinctUntilChanged. Main-thread queries are enabled, so the
 * synchronous getters and savers may run on the UI thread. clearDatabase empties the listed DAOs
 * for all accounts, while deleteAccountRelatedData removes one account's data and then the account
 * itself.
 */
package com.lanrono.blinkandroid.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.text.TextUtils;

import com.lanrono.blinkandroid.common.PriceCategory;
import com.lanrono.blinkandroid.db.models.v1.AccountMedication;
import com.lanrono.blinkandroid.db.models.v1.AccountOrder;
import com.lanrono.blinkandroid.db.models.v1.AccountOrderMedication;
import com.lanrono.blinkandroid.db.models.v1.AccountPurchase;
import com.lanrono.blinkandroid.db.models.v1.CardPaymentsRefund;
import com.lanrono.blinkandroid.db.models.v1.Coupon;
import com.lanrono.blinkandroid.db.models.v1.PaymentCard;
import com.lanrono.blinkandroid.db.models.v1.ReferralStats;
import com.lanrono.blinkandroid.db.models.v1.WalletTransaction;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2CardPaymentOrRefund;
import com.lanrono.blinkandroid.db.models.v2.V2DrugPrice;
import com.lanrono.blinkandroid.db.models.v2.V2Experiment;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.db.models.v2.V2OrderItem;
import com.lanrono.blinkandroid.db.models.v2.V2Pharmacy;
import com.lanrono.blinkandroid.db.models.v2.V2UserStats;
import com.lanrono.blinkandroid.db.models.v2.V2WalletActivityItem;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class DbHelper {
    /**
     * Null until init runs; a second init call replaces it with a newly built instance.
     */
    private static BlinkRoomDatabase db;

    /**
     * The application context is taken from the given one, so the database holds no shorter-lived
     * context. Migrations 1→2 through 7→8 let a file at any version from 1 to 7 upgrade step by
     * step to the current one.
     */
    public static void init(Context appContext, boolean debug) {
        // room db section
        RoomDatabase.Builder<BlinkRoomDatabase> blinkRoomDatabase =
                Room.databaseBuilder(appContext.getApplicationContext(), BlinkRoomDatabase.class, DbConstants.DB_NAME)
                        .addMigrations(BlinkRoomDatabase.MIGRATION_1_2)
                        .addMigrations(BlinkRoomDatabase.MIGRATION_2_3)
                        .addMigrations(BlinkRoomDatabase.MIGRATION_3_4)
                        .addMigrations(BlinkRoomDatabase.MIGRATION_4_5)
                        .addMigrations(BlinkRoomDatabase.MIGRATION_5_6)
                        .addMigrations(BlinkRoomDatabase.MIGRATION_6_7)
                        .addMigrations(BlinkRoomDatabase.MIGRATION_7_8);

        // Without this Room throws IllegalStateException when a synchronous DAO call runs on the
        // main thread, which the plain getters and savers here would do.
        blinkRoomDatabase.allowMainThreadQueries();

        // Room opens the file lazily, so registered migrations run on the first DAO access, not
        // here.
        db = blinkRoomDatabase.build();
    }

    /**
     * Returns null if init has not run yet.
     */
    public static BlinkRoomDatabase db() {
        return db;
    }

    /**
     * Each clear call returns a count that is logged through Timber. Only the DAOs called here are
     * cleared; for example no drug price, experiment, pharmacy or wallet balance DAO is called.
     */
    public static void clearDatabase() {
        final int accountCount = db.userDao().clearAccounts();
        Timber.d("clearDatabase(): deleted %d accounts", accountCount);

        final int referralCount = db.referralDao().clear();
        Timber.d("clearDatabase(): deleted %d referral entries", referralCount);

        final int couponCount = db.couponDao().clear();
        Timber.d("clearDatabase(): deleted %d coupons", couponCount);

        final int refundsCount = db.refundsDao().clear();
        Timber.d("clearDatabase(): deleted %d refunds", refundsCount);

        final int cardCount = db.paymentCardDao().clear();
        Timber.d("clearDatabase(): deleted %d payment cards", cardCount);

        final int orderCount = db.accOrderDao().clear();
        Timber.d("clearDatabase(): deleted %d orders", orderCount);

        final int orderMedsCount = db.accOrderMedDao().clear();
        Timber.d("clearDatabase(): deleted %d order meds", orderMedsCount);

        final int blinkCardsCount = db.userDao().clearBlinkCards();
        Timber.d("clearDatabase(): deleted %d blink cards", blinkCardsCount);

        final int txCount = db.walletTransactionDao().clear();
        Timber.d("clearDatabase(): deleted %d wallet transactions", txCount);

        // This second "order meds" line counts rows from orderMedsDao, while the earlier one
        // counts rows from accOrderMedDao.
        final int meds = db.orderMedsDao().clearAllMeds();
        Timber.d("clearDatabase(): deleted %d order meds", meds);

        // jaldeRoDao is the DAO behind the V2MyMedication methods further down.
        Timber.d("clearDatabase(): deleted %d my meds", db.jaldeRoDao().clearAllMeds());
    }

    ///////// ROOM STUFF
    public static void saveReferralStats(ReferralStats referralStats) {
        db.referralDao().save(referralStats);
    }

    public static ReferralStats getReferralStats(String forAccountID) {
        return db.referralDao().load(forAccountID);
    }

    public static void deleteAccountReferralStats(String forAccountId) {
        db.referralDao().deleteForAccount(forAccountId);
    }

    /**
     * Clears stats for every account, unlike deleteAccountReferralStats which is scoped to one id.
     */
    public static void deleteReferralStats() {
        db.referralDao().clear();
    }

    public static List<Coupon> getCouponsForOrder(String orderId) {
        return db.couponDao().getCouponsForOrder(orderId);
    }

    public static int deleteCouponsForOrder(String orderId) {
        return db.couponDao().deleteCouponsForOrder(orderId);
    }

    public static List<Coupon> getCouponsForOrderMedication(String medicationId) {
        return db.couponDao().getCouponsForOrderMedication(medicationId);
    }

    public static int deleteCouponsForOrderMedication(String medicationId) {
        return db.couponDao().deleteCouponsForOrderMedication(medicationId);
    }

    public static void saveCoupon(Coupon coupon) {
        db.couponDao().save(coupon);
    }

    public static int deleteRefundsForOrder(String orderId) {
        return db.refundsDao().deleteRefundsForOrder(orderId);
    }

    public static void saveRefund(CardPaymentsRefund cardPaymentsRefund) {
        db.refundsDao().save(cardPaymentsRefund);
    }

    /**
     * Reads the V2 payment/refund rows from orderDao, which savePaymentsRefunds fills; saveRefund
     * writes the older CardPaymentsRefund type through refundsDao instead.
     */
    public static V2CardPaymentOrRefund getFirstRefundForOrder(String orderId) {
        return db.orderDao().getFirstRefundForOrder(orderId);
    }

    public static void saveWalletTransaction(WalletTransaction transaction) {
        db.walletTransactionDao().save(transaction);
    }

    public static List<WalletTransaction> getAllWalletTransactions() {
        return db.walletTransactionDao().getAllWalletTransactions();
    }

    /**
     * Removes wallet transactions for all accounts; the DAO call takes no account id.
     */
    public static void deleteAllWalletTransactions() {
        db.walletTransactionDao().clear();
    }

    /**
     * Returns all order medications for the given id
     *
     * @param accountOrderId account order id
     * @return a List of order medications
     */
    public static List<AccountOrderMedication> getAccountOrderMedications(String accountOrderId) {
        return db.accOrderMedDao().getAccountOrderMedications(accountOrderId);
    }

    /**
     * Deletes all order medications for the given id
     *
     * @param accountOrderId id of the order medications to be deleted
     */
    public static void deleteAccountOrderMedications(String accountOrderId) {
        db.accOrderMedDao().deleteAccountOrderMedications(accountOrderId);
    }

    /**
     * Persists the given order medication
     *
     * @param cardPayment the order medication to persist
     */
    public static void saveAccountOrderMedication(AccountOrderMedication cardPayment) {
        db.accOrderMedDao().save(cardPayment);
    }

    /**
     * Return all saved account orders for the associated account id
     *
     * @param accountId a valid account id
     * @return A List of {@link AccountOrder}
     */
    public static List<AccountOrder> getAccountOrders(String accountId) {
        return db.accOrderDao().getOrders(accountId);
    }

    /**
     * Deletes the given order
     *
     * @param order {@link AccountOrder}
     */
    public static void deleteAccountOrder(AccountOrder order) {
        db.accOrderDao().deleteOrder(order);
    }

    /**
     * Persists the given order
     *
     * @param order non-null {@link AccountOrder}
     */
    public static void saveAccountOrder(AccountOrder order) {
        db.accOrderDao().save(order);
    }

    /**
     * Deletes all existing orders
     */
    public static void deleteAllAccountOrders() {
        db.accOrderDao().clear();
    }

    /**
     * Scoped to one account, whereas deleteAllAccountOrders clears every account's orders.
     */
    public static void deleteAccountOrders(String blinkAccountId) {
        db.accOrderDao().deleteAccountOrders(blinkAccountId);
    }

    public static int getOrderCount(String blinkAccountId) {
        return db.userDao().getOrderCount(blinkAccountId);
    }

    /**
     * Finds and returns an account purchase with the given purchaseId
     *
     * @param purchaseId valid non-null purchaseId
     * @return null if not found
     */
    public static AccountPurchase findAccountPurchaseById(String purchaseId) {
        return db.accPurchaseDao().findPurchaseById(purchaseId);
    }

    /**
     * Persists the given account purchase. The method may overwrite an existing entry or save a new one.
     *
     * @param purchase a non-null {@link AccountPurchase} to persist
     */
    public static void saveAccountPurchase(AccountPurchase purchase) {
        db.accPurchaseDao().save(purchase);
    }

    public static List<AccountPurchase> getAllPurchases(String blinkAccountId) {
        return db.accPurchaseDao().getPurchases(blinkAccountId);
    }

    public static int deletePurchasesForAccount(String accountId) {
        return db.accPurchaseDao().deletePurchasesForAccount(accountId);
    }

    public static List<AccountPurchase> getPurchasesByMedNameId(String blinkAccountId, String medNameId) {
        return db.accPurchaseDao().getPurchasesByMedNameId(blinkAccountId, medNameId);
    }

    /**
     * Ordering comes from the DAO query here, not from an in-memory sort as in
     * BlinkDatabaseHelper.
     */
    public static List<AccountPurchase> getAllPurchasesSortedByIsCompleted(String blinkAccountId) {
        return db.accPurchaseDao().getPurchasesSortedByIsCompleted(blinkAccountId);
    }

    /**
     * Persists the given medication. Might overwrite an existing entry
     *
     * @param medication medication object
     */
    public static void saveAccountMedication(AccountMedication medication) {
        db.accMedDao().save(medication);
    }

    public static List<AccountMedication> getAccountMedication(String blinkAccountId) {
        return db.accMedDao().getMedications(blinkAccountId);
    }

    /**
     * Returns the number of saved medications for the given accountId
     *
     * @param blinkAccountId blink account id
     * @return saved medication count
     */
    public static int getSavedMedicationCount(String blinkAccountId) {
        return db.accMedDao().savedMedicationCount(blinkAccountId);
    }

    /**
     * Given the medication identifier, changes its pinned status
     *
     * @param identifier medication identifier
     * @param isPinned   status to be set for the pinned column: either false or true
     */
    public static void setMedicationPinned(String identifier, boolean isPinned) {
        // Read, modify and save back the whole object; an identifier with no stored row leaves the
        // table unchanged.
        AccountMedication medication = db.accMedDao().getMedicationById(identifier);
        if (medication != null) {
            medication.pinned = isPinned;
            db.accMedDao().save(medication);
        }
    }

    public static List<PaymentCard> getPaymentCards(String accountId) {
        return db.paymentCardDao().getCards(accountId);
    }

    public static void deleteAccountPaymentCards(String accountId) {
        db.paymentCardDao().deleteCards(accountId);
    }

    public static void savePaymentCard(PaymentCard card) {
        db.paymentCardDao().save(card);
    }

    public static void deleteAllPaymentCards() {
        db.paymentCardDao().clear();
    }

    public static void deletePaymentCard(PaymentCard card) {
        db.paymentCardDao().delete(card);
    }

    public static V2BlinkCard getBlinkCard(String accountId) {
        return db.userDao().getBlinkCard(accountId);
    }

    /**
     * Room re-emits whenever the table changes, and distinctUntilChanged drops an emission equal
     * (by equals) to the one just before it, so subscribers see only actual changes.
     */
    public static Flowable<V2BlinkCard> queryBlinkCard(String accountId) {
        return adjustThreading(db.userDao().queryBlinkCard(accountId))
                .distinctUntilChanged();
    }

    public static void deleteBlinkCardForAccount(String accountId) {
        db.userDao().deleteBlinkCartByAccountId(accountId);
    }

    public static V2Account getBlinkAccountByEmail(String email) {
        return db.userDao().getAccountByEmail(email);
    }

    public static void deleteBlinkAccount(String id) {
        db.userDao().deleteAccountById(id);
    }

    /**
     * True as soon as at least one account row exists.
     */
    public static boolean hasAccount() {
        return db.userDao().getNumberOfAccounts() > 0;
    }

    public static void deleteAccountMedication(String accountId) {
        db.accMedDao().deleteMedicationForAccount(accountId);
    }

    /**
     * Dependent data is removed first and the account row last. Every call except
     * deleteAllWalletTransactions is keyed by accountId; that one removes transactions of all
     * accounts.
     */
    public static void deleteAccountRelatedData(String accountId) {
        deletePurchasesForAccount(accountId);
        deleteAccountOrderMedications(accountId);
        deleteAccountOrders(accountId);
        deleteAccountPaymentCards(accountId);
        deleteAccountReferralStats(accountId);
        deleteAccountMedication(accountId);
        deleteAllWalletTransactions();
        deleteMyMedications(accountId);
        deleteBlinkCardForAccount(accountId);
        deleteBlinkAccount(accountId);
    }

    private static void deleteMyMedications(String accountId) {
        db.jaldeRoDao().clearMedsForAccount(accountId);
    }

    /**
     * subscribeOn(io) moves the query subscription off the main thread wherever it sits in the
     * chain, and observeOn(main) delivers each result on the main thread.
     */
    public static <T> Flowable<T> adjustThreading(Flowable<T> flow) {
        return flow.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public static Flowable<List<V2MyMedication>> queryMyMedications(String accountId) {
        return adjustThreading(db.jaldeRoDao().queryMeds(accountId))
                .distinctUntilChanged();
    }

    /**
     * replaceJaldeRo receives the whole list as an array. An empty list still passes an empty
     * array, and a null list throws.
     */
    public static void saveJaldeRo(String accountId, List<V2MyMedication> meds) {
        db.jaldeRoDao().replaceJaldeRo(accountId, meds.toArray(new V2MyMedication[0]));
    }

    public static void savePaymentsRefunds(List<V2CardPaymentOrRefund> refunds) {
        // Same list-to-array conversion as saveJaldeRo, so a null list throws before the DAO is
        // reached and an empty list passes an empty array.
        db.orderDao().savePaymentsOrRefunds(refunds.toArray(new V2CardPaymentOrRefund[0]));
    }

    public static void saveOrderItems(List<V2OrderItem> items) {
        db.orderDao().saveOrderItems(items.toArray(new V2OrderItem[0]));
    }

    public static void savePharmacy(V2Pharmacy pharmacy) {
        db.orderDao().savePharmacy(pharmacy);
    }

    public static void saveOrders(List<V2Order> orders) {
        final V2Order[] orderArray = orders.toArray(new V2Order[0]);

        db.orderDao().saveOrders(orderArray);
    }

    public static Flowable<List<V2Order>> queryOrders(String blinkAccountId) {
        return adjustThreading(db.orderDao().queryOrders(blinkAccountId))
                .distinctUntilChanged();
    }

    public static List<V2OrderItem> getOrderItems(String orderId) {
        return db.orderDao().getOrderItems(orderId);
    }

    public static void saveOrderItem(V2OrderItem orderItem) {
        // Wraps the single item in a one-element list so it takes the same bulk save path.
        saveOrderItems(Collections.singletonList(orderItem));
    }

    public static V2Order getOrder(String orderId) {
        return db.orderDao().getOrder(orderId);
    }

    public static void saveAccount(V2Account v2Account) {
        db.userDao().saveAccount(v2Account);
    }

    public static void saveBlinkCardV2(V2BlinkCard blinkCard) {
        db.userDao().saveBlinkCard(blinkCard);
    }

    public static List<V2Account> getAllBlinkAccountsV2() {
        return db.userDao().getAccounts();
    }

    public static Flowable<V2Account> queryAccountForEmail(String email) {
        return adjustThreading(db.userDao().queryAccountForEmail(email))
                .distinctUntilChanged();
    }

    public static Flowable<List<V2Account>> queryAllBlinkAccountsV2() {
        return adjustThreading(db.userDao().queryAccounts())
                .distinctUntilChanged();
    }

    public static void saveWalletBalance(V2WalletBalance walletBalance) {
        db.walletDao().saveWalletBalance(walletBalance);
    }

    public static V2WalletBalance getWalletBalance(String accountId) {
        return db.walletDao().getWalletBalance(accountId);
    }

    public static void saveWalletActivity(List<V2WalletActivityItem> transactions) {
        db.walletDao().saveWalletActivity(transactions.toArray(new V2WalletActivityItem[0]));
    }

    public static List<V2WalletActivityItem> getWalletActivity(String accountId) {
        return db.walletDao().getWalletActivity(accountId);
    }

    public static Flowable<List<V2WalletActivityItem>> queryWalletActivity(String accountId) {
        // Threading is adjusted but there is no distinctUntilChanged, so an identical list can be
        // delivered again each time the table changes.
        return adjustThreading(db.walletDao().querytWalletActivity(accountId));
    }

    public static V2Pharmacy getPharmacy(String pharmacyId) {
        return db.pharmacyDao().getPharmacyByPharmacyId(pharmacyId);
    }

    public static V2Pharmacy getPharmacyForAccount(String accountId) {
        return db.pharmacyDao().getPharmacyByAccountId(accountId);
    }

    public static int removePricesForMedId(String medId) {
        return db.drugDao().deletePricesForMedId(medId);
    }

    public static int removePricesForMedication(String medicationId) {
        return db.drugDao().deletePricesForMedication(medicationId);
    }

    public static void saveDrugPrices(List<V2DrugPrice> prices) {
        db.drugDao().saveDrugPrices(prices);
    }

    /**
     * All three filters are passed unchanged to the DAO query.
     */
    public static List<V2DrugPrice> getDrugPrices(String medId, String accountId, Float qty) {
        return db.drugDao().getDrugPrices(medId, accountId, qty);
    }

    public static List<V2DrugPrice> getAllPricesForDrug(String medId) {
        return db.drugDao().getAllDrugPrices(medId);
    }

    public static void removeMyMed(String accountId, String blinkMedicationId) {
        db.jaldeRoDao().removeMyMed(accountId, blinkMedicationId);
    }

    public static int getMyMedCount(String accountId) {
        return db.jaldeRoDao().getMyMedCount(accountId);
    }

    /** How many of the account's saved medications have an active purchase. */
    public static int getActiveMedCount(String accountId) {
        int count = 0;
        // Loads every saved medication of the account and counts in memory; for example 5
        // medications with 2 having an active purchase returns 2.
        for (V2MyMedication medication : db.jaldeRoDao().getMeds(accountId)) {
            if (medication.hasActivePurchase()) {
                count++;
            }
        }
        return count;
    }

    /** How many of the account's saved medications have no active purchase. */
    public static int getUnfilledMedCount(String accountId) {
        // Two separate reads subtracted; with 5 saved medications and 2 active ones the result is
        // 5 - 2 = 3.
        return getMyMedCount(accountId) - getActiveMedCount(accountId);
    }

    public static V2Experiment getExperiment(String experimentName, String accountId) {
        return db.experimentDao().getExperiment(experimentName, accountId);
    }

    // any stored value other than "control" counts as enrolled
    public static boolean isEnrolledInExperiment(String experimentName, String accountId) {
        V2Experiment experiment = getExperiment(experimentName, accountId);
        // No stored row means not enrolled; a row whose value is null counts as enrolled, because
        // TextUtils.equals(null, "control") is false.
        return experiment != null && !TextUtils.equals(experiment.getValue(), "control");
    }

    public static void saveExperiments(List<V2Experiment> experiments) {
        db.experimentDao().saveExperiments(experiments);
    }

    public static void saveUserStats(V2UserStats stats) {
        db.userDao().saveStats(stats);
    }

    public static Flowable<List<V2Experiment>> queryExperiments(String accountId) {
        // Returned without adjustThreading or distinctUntilChanged, so the caller chooses the
        // schedulers and sees every emission.
        return db.experimentDao().queryExperiments(accountId);
    }

    public static Flowable<V2Order> queryOrder(String orderId, String accountId) {
        // The order is looked up by both order id and account id, and repeated equal emissions are
        // not filtered.
        return adjustThreading(db.orderDao().queryOrder(orderId, accountId));
    }

    public static void updateMyMedPinnedPrice(String accountId,
                                              String blinkMedicationId,
                                              String pinnedDrugId,
                                              PriceCategory pinnedPriceCategory,
                                              String drugName,
                                              Float pinnedDrugPrice) {
        // All pinned price fields are written in one DAO call, keyed by both account and
        // medication id.
        db.jaldeRoDao().updatePinnedPrice(accountId,
                blinkMedicationId,
                pinnedDrugId,
                pinnedPriceCategory,
                drugName,
                pinnedDrugPrice);
    }
}

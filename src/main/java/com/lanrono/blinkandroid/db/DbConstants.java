/*
 * Name and version of the Room database that DbHelper.init opens, plus the table name strings for
 * its entities. As interface fields these are implicitly public static final compile-time
 * constants.
 */
package com.lanrono.blinkandroid.db;

public interface DbConstants {
    /**
     * A different name from BlinkDatabase.NAME, so this Room database is a separate database from
     * the DBFlow one BlinkDatabaseHelper resets.
     */
    String DB_NAME = "blink_database_v2";
    /**
     * The migration chain registered in DbHelper.init ends at MIGRATION_7_8, so a higher version
     * needs a matching migration added there.
     */
    int DB_VERSION = 8;

    /**
     * One constant per table name, with separate names kept for the older and V2 account and card
     * tables.
     */
    interface Tables {
        String DRUG_PRICES = "DrugPrices";
        String ACCOUNT = "Account";
        String ACCOUNT_V2 = "AccountV2";
        String BLINK_CARD = "BlinkCard";
        String BLINK_CARD_V2 = "BlinkCardV2";
        String COUPON = "Coupon";
        String PHARMACY = "Pharmacy";
        String WALLET_BALANCE = "WalletBalance";
        String WALLET_ACTIVITY = "WalletActivity";
        String WALLET_TRANSACTION = "WalletTransaction";
        String ACCOUNT_PURCHASE = "AccountPurchase";
        String ACCOUNT_MEDICATION = "AccountMedication";
        String PAYMENT_CARDS = "PaymentCard";
        String REFILL_MEDICATION = "RefillMedication";
        String USER_STATS = "UserStats";
        String CARD_PAYMENTS_REFUND = "CardPaymentsRefund";

        String ACCOUNT_ORDER = "AccountOrder";
        String ACCOUNT_ORDER_MEDICATION = "AccountOrderMedication";

        String ORDERS = "Orders";
        String ORDER_ITEMS = "OrderItems";
        String EXPERIMENTS = "Experiments";
        String REFERRAL_STATS = "ReferralStats";
        String MY_MEDICATION = "MyMedication";

        String PAYMENT_REFUND = "PaymentRefund";
        String ORDER_MEDICATION = "OrderMedication";
        String ORDER_ITEM_SUMMARY = "OrderItemSummary";
        String PRICE_ITEM = "PriceItem";
    }
}

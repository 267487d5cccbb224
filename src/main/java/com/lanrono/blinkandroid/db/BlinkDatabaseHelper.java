/*
 * Static query and delete helpers over DBFlow models, with a private constructor so the class is
 * only used through its static methods. Medications and purchases are scoped to an account by
 * matching its userId column, so those methods need a non-null Account. Deletions first select the
 * matching rows and then hand that list to a DeleteModelListTransaction run through onExecute.
 * Purchase sorting is done in memory on the list the plain account query returns.
 */
package com.lanrono.blinkandroid.db;

import android.content.Context;

import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.AccountMedication;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.db.models.AutoPay;
import com.lanrono.blinkandroid.db.models.Employer;
import com.lanrono.blinkandroid.db.models.WalletTransaction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BlinkDatabaseHelper {
    private BlinkDatabaseHelper() {
        // cannot instantiate
    }

    public static List<Account> findAllAccounts() {
        return new Select()
                .from(Account.class)
                .queryList();
    }

    /**
     * Resets the whole database registered under BlinkDatabase.NAME instead of deleting rows model
     * by model, so every table in it is affected.
     */
    public static void deleteExistingData(Context context) {
        FlowManager
                .getDatabase(BlinkDatabase.NAME)
                .reset(context);
    }

    /**
     * account.userId is read directly, so a null account throws NullPointerException before any
     * query runs.
     */
    public static List<AccountMedication> findAllAccountMedications(Account account) {
        return new Select()
                .from(AccountMedication.class)
                .where(Condition.column("userId").is(account.userId))
                .queryList();
    }

    /**
     * Sets the pinned flag of the stored medication; nothing happens when it is not stored.
     */
    public static void setPinned(String accountMedicationId, boolean pinned) {
        AccountMedication accountMedication = new Select()
                .from(AccountMedication.class)
                .where(Condition.column("accountMedicationId").is(accountMedicationId))
                .querySingle();
        if (accountMedication != null) {
            accountMedication.pinned = pinned;
            // Only the pinned field is changed in memory; update() then writes the loaded row
            // back.
            accountMedication.update();
        }
    }

    public static List<AccountPurchase> findAllAccountPurchases(Account account) {
        return new Select()
                .from(AccountPurchase.class)
                .where(Condition.column("userId").is(account.userId))
                .queryList();
    }

    /**
     * Null when the purchase is not stored locally.
     */
    public static AccountPurchase findAccountPurchaseByPurchaseId(String purchaseId) {
        return new Select()
                .from(AccountPurchase.class)
                .where(Condition.column("purchaseId").is(purchaseId))
                .querySingle();
    }

    /**
     * Both conditions are joined with AND, so only purchases of this account with that medNameId
     * match.
     */
    public static List<AccountPurchase> findAccountPurchaseByMedNameId(Account account, String medNameId) {
        return new Select()
                .from(AccountPurchase.class)
                .where(Condition.column("userId").is(account.userId))
                .and(Condition.column("medNameId").is(medNameId))
                .queryList();
    }

    /**
     * Purchases not yet completed come first (an unknown state before false, as SQLite orders NULL
     * before 0); within each group the newest createdOn comes first.
     */
    public static List<AccountPurchase> getAccountPurchaseSortedByIsCompleted(Account account) {
        List<AccountPurchase> purchases = findAllAccountPurchases(account);
        Collections.sort(purchases, new Comparator<AccountPurchase>() {
            @Override
            public int compare(AccountPurchase a, AccountPurchase b) {
                // rank maps null to 0, false to 1 and true to 2, so ascending order gives unknown,
                // then incomplete, then completed; for example a false and b true gives
                // Integer.compare(1, 2) = -1, so a comes first.
                int completed = Integer.compare(rank(a.isCompleted), rank(b.isCompleted));
                if (completed != 0) {
                    return completed;
                }
                // A missing createdOn sorts after a present one within the same group, and two
                // missing values compare equal; for example a null and b set returns 1, placing a
                // after b.
                if (a.createdOn == null || b.createdOn == null) {
                    return a.createdOn == null ? (b.createdOn == null ? 0 : 1) : -1;
                }
                // The operands are swapped (b before a), which gives newest-first order.
                return b.createdOn.compareTo(a.createdOn);
            }
        });
        return purchases;
    }

    /**
     * The three distinct ranks keep null apart from false, so the comparator never treats an
     * unknown state as not completed.
     */
    private static int rank(Boolean isCompleted) {
        return isCompleted == null ? 0 : (isCompleted ? 2 : 1);
    }

    public static void deleteEmployerByEmployerId(String employerId) {
        // Matching Employer rows are loaded first and the list is deleted by a transaction whose
        // onExecute is called directly rather than queued; an id with no match yields an empty
        // list.
        new DeleteModelListTransaction<Employer>(ProcessModelInfo.withModels(new Select()
                .from(Employer.class)
                .where(Condition.column("id").is(employerId))
                .queryList())).onExecute();
    }

    public static List<WalletTransaction> getAllWalletTransactions() {
        return new Select()
                .from(WalletTransaction.class)
                .queryList();
    }

    public static void deleteAllWalletTransactions() {
        // Reuses the full wallet transaction query, so every stored transaction is deleted
        // regardless of account.
        new DeleteModelListTransaction<WalletTransaction>(ProcessModelInfo.withModels(getAllWalletTransactions())).onExecute();
    }

    public static void deleteAllAutoPay() {
        // Same select-then-delete pattern as the employer deletion, with no condition, so all
        // AutoPay rows go.
        new DeleteModelListTransaction<AutoPay>(ProcessModelInfo.withModels(new Select()
                .from(AutoPay.class)
                .queryList())).onExecute();
    }
}

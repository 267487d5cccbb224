/*
 * Writes the given AccountClearer straight into the dialog's locationPromptViewedUseCase field,
 * without checks.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt;

import app.mdv.AccountClearer;

public final class MdvFragmentMembersInjector {
    public static void injectField(LocationPromptDialogFragment instance, AccountClearer field) {
        instance.locationPromptViewedUseCase = field;
    }

}

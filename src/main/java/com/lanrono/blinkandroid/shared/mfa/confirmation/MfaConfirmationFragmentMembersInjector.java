/*
 * Sets the confirmation fragment's injected fields directly. injectMembers leaves the instance as
 * it is, while each static method writes one field: the EvdeDexController, or the UserResult kept
 * as mfaSettings.
 */
package com.lanrono.blinkandroid.shared.mfa.confirmation;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import dagger.MembersInjector;
import app.user.mapping.UserResult;

public final class MfaConfirmationFragmentMembersInjector implements MembersInjector<MfaConfirmationFragment> {
  @Override
  public void injectMembers(MfaConfirmationFragment instance) {
  }

  public static void injectEvdeDexController(MfaConfirmationFragment instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }

  public static void injectMfaSettings(MfaConfirmationFragment instance, UserResult mfaSettings) {
    instance.mfaSettings = mfaSettings;
  }
}

/*
 * Sets the method fragment's injected fields directly. injectMembers changes nothing, while each
 * static method assigns one field: the EvdeDexController, or the UserResult held as mfaSettings.
 */
package com.lanrono.blinkandroid.shared.mfa.method;

import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController;

import dagger.MembersInjector;
import app.user.mapping.UserResult;

public final class MfaMethodFragmentMembersInjector implements MembersInjector<MfaMethodFragment> {
  @Override
  public void injectMembers(MfaMethodFragment instance) {
  }

  public static void injectEvdeDexController(MfaMethodFragment instance,
      EvdeDexController evdeDexController) {
    instance.evdeDexController = evdeDexController;
  }

  public static void injectMfaSettings(MfaMethodFragment instance, UserResult mfaSettings) {
    instance.mfaSettings = mfaSettings;
  }
}

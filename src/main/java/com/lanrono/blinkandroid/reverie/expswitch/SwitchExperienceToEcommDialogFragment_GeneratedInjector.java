/*
 * Declares the one method through which a component injects the members of a
 * SwitchExperienceToEcommDialogFragment.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

public interface SwitchExperienceToEcommDialogFragment_GeneratedInjector {
  void injectSwitchExperienceToEcommDialogFragment(SwitchExperienceToEcommDialogFragment ignoredDialog);
}

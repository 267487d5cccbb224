/*
 * Declares the one method through which a component injects the members of a
 * SwitchExperienceToReverieDialogFragment.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

public interface SwitchExperienceToReverieDialogFragment_GeneratedInjector {
  void injectSwitchExperienceToReverieDialogFragment(SwitchExperienceToReverieDialogFragment ignoredDialog);
}

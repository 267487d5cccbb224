/*
 * Receives the outcome of validating a wizard page: failure with its cause, or success.
 */
package com.lanrono.blinkandroid.ui.base.wizard;

public interface WizardControllerCallback {

  void pageValidationFailed(BaseWizardPage page, Throwable throwable);

  void pageValidationSuccessful(BaseWizardPage page);

}

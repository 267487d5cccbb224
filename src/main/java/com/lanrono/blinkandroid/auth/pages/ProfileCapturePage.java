/*
 * Base for profile pages whose remote check is an account patch. remoteValidate sends the
 * subclass's request tagged with its page key, and a patch completion event is handled only when
 * its page_key argument matches this page. A null account in the event means failure, and the
 * server's validation errors go to the subclass. A non-null account posts the page-finished event.
 * Both outcomes are tracked under the page's tracking name.
 */
package com.lanrono.blinkandroid.auth.pages;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.json.requests.PatchAccountRequest;
import com.lanrono.blinkandroid.json.responses.BlinkApiError;
import com.lanrono.blinkandroid.json.responses.ValidationErrors;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.profile.PatchAccountServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;

public abstract class ProfileCapturePage extends BaseAuthPage {

  public ProfileCapturePage(BaseActivity activity) {
    super(activity);
  }

  @Override
  public void remoteValidate() {
    final PatchAccountRequest request = createRequest();
    // The page key goes with the request so that onEventMainThread can ignore completions of
    // patches sent by other pages.
    ManageAccountComponent.PROFILE.patchAccountFromFlow(AppController.getInstance(mContext), request, getPageKey());
  }

  public abstract PatchAccountRequest createRequest();

  public void onEventMainThread(PatchAccountServiceAction.PatchAccountCompleteEvent event) {
    // only handle events meant for this page
    if (getPageKey().equals(event.sn.args.getString("page_key", ""))) {
      onValidateFinished();
      if (event.account == null) {
        TrackingUtils.trackEventWithPage("Auth Continue Failed",
            BaseAuthPage.getTrackingNameFromKey(getPageKey()));
        final BlinkApiError error = event.sn.getError();
        if (error != null) {
          ValidationErrors validationErrors = error.validation_errors;
          // Subclasses always get a non-null object when the server returned an error; when
          // getError returns null, nothing is passed on and only the progress is hidden.
          if (validationErrors == null) {
            // no validation errors, this is a generic error
            validationErrors = new ValidationErrors();
          }
          setServerValidationErrors(validationErrors);
        }
      } else {
        TrackingUtils.trackEventWithPage("Auth Continue Success",
            BaseAuthPage.getTrackingNameFromKey(getPageKey()));
        // Posts OnPageFinishedEvent rather than asking for a step recalculation.
        onValidationSuccess();
      }
    }
  }

  // Check out the various validation errors in ValidationErrors and populate their messages to the
  // display
  public abstract void setServerValidationErrors(ValidationErrors validationErrors);
}

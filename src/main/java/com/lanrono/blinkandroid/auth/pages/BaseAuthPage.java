/*
 * Base for pages in an auth flow, pairing a layout with a local check, a remote check and bus
 * events. progress hides the keyboard and runs localValidate; only when it passes does it post
 * ShowProgressEvent and call remoteValidate. LoginPage and ProfileCapturePage then call
 * onValidateFinished and one of the onValidationSuccess forms when the remote result arrives.
 * Static lookups turn a page key into a page instance or a tracking name. bindToView finds the
 * bottom bar, whose activated state shows whether the page can proceed.
 */
package com.lanrono.blinkandroid.auth.pages;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;

public abstract class BaseAuthPage {

  /**
   * Id for the error prompts that subclasses show.
   */
  protected static final int DIALOG_ERROR = 10;

  /**
   * Placeholder bus event giving every BaseAuthPage a subscriber method.
   */
  public static class DummyEvent {
  }

  /**
   * Posted by onValidationSuccess; it carries no data, so a receiver only learns that the current
   * page finished.
   */
  public static class OnPageFinishedEvent {
  }
  protected BaseActivity mContext;

  protected View mBottombar;
  protected TextView mBottombarText;

  protected BaseAuthPage(BaseActivity activity) {
    mContext = activity;
  }

  /**
   * NonNull holds because every unmatched key throws; flows must only hold keys listed here.
   */
  @NonNull
  public static BaseAuthPage getPageFromKey(BaseActivity context, String flowString) {
    BaseAuthPage page = null;
    switch (flowString) {
      case LoginPage.PAGE_KEY:
        page = new LoginPage(context);
        break;
      case "flow_page_register":
        page = new RegisterPage(context);
        break;
      case "flow_page_profile_name":
        page = new ProfileNamePage(context);
        break;
      case "flow_page_gender_dob":
        page = new ProfileGenderDobPage(context);
        break;
      case "flow_page_phone_zip":
        page = new ProfilePhoneZipPage(context);
        break;
      default:
        throw new IllegalStateException(
            "Make sure you register your Page's PAGE_KEY in BaseAuthPage");
    }
    return page;
  }

  /**
   * Unknown keys fall back to the key itself, so tracking gets a name for any page.
   */
  public static String getTrackingNameFromKey(String pageKey) {
    switch (pageKey) {
      case LoginPage.PAGE_KEY:
        return "Auth Login";
      case "flow_page_register":
        return "Auth Account Creation";
      case "flow_page_profile_name":
        return "Auth First Last Name";
      case "flow_page_gender_dob":
        return "Auth Gender Dob";
      case "flow_page_phone_zip":
        return "Auth Phone Zip";
      default:
        return pageKey;
    }
  }

  public abstract String getPageKey();

  public abstract boolean localValidate();

  @LayoutRes
  public abstract int getLayoutResId();

  public void pageActionFinished() {

  }

  /**
   * The layout must contain bottombar with bottombar_text inside it; the bar starts inactive until
   * a subclass activates it.
   */
  public void bindToView(View view) {
    mBottombar = view.findViewById(R.id.bottombar);
    mBottombarText = (TextView) mBottombar.findViewById(R.id.bottombar_text);
    activateProgressAction(false);
  }

  /**
   * Does nothing until bindToView has set the bottom bar.
   */
  public void activateProgressAction(boolean active) {
    if (mBottombar != null) {
      mBottombar.setActivated(active);
      mBottombarText.setActivated(active);
    }
  }

  public void progress() {
    CommonUtil.hideKeyboard(mContext);

    if (localValidate()) {
      AppController.getInstance(mContext).postEvent(new AuthFlowActivity.ShowProgressEvent());
      remoteValidate();
    } else {
      // A failed local check posts no ShowProgressEvent, so no matching hide is needed.
      TrackingUtils.trackEventWithPage("Auth Continue Failed",
          BaseAuthPage.getTrackingNameFromKey(getPageKey()));
    }
  }

  public abstract void remoteValidate();

  public void onValidateFinished() {
    AppController.getInstance(mContext).postEvent(new AuthFlowActivity.HideProgressEvent());
  }

  public void onValidationSuccess() {
    AppController.getInstance(mContext).postEvent(new OnPageFinishedEvent());
  }

  /**
   * true posts RecalculateAccountToStepEvent so the step is recomputed from the account; false
   * posts OnPageFinishedEvent.
   */
  public void onValidationSuccess(boolean recalculateAccountToStep) {
    if (recalculateAccountToStep) {
      AppController.getInstance(mContext).postEvent(new AuthFlowActivity.RecalculateAccountToStepEvent());
    } else {
      onValidationSuccess();
    }
  }

  public void onEventMainThread(DummyEvent dummyEvent) {
    //noop
  }
}

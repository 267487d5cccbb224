/*
 * Declares the public view references and the variable setters for the onboarding activity layout.
 * The static inflate methods inflate R.layout.activity_onboarding with no parent and return the
 * result cast to this type. The protected fields hold the click listeners and the
 * OnboardingViewModel that implementations of the abstract setters work with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.reverie.onboarding.OnboardingViewModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView logoImage;

  public final TextView footerText;

  public final ImageView illustrationImage;

  public final TextView messageText;

  public final Button secondaryButton;

  public final View topDivider;

  public final View bottomDivider;

  public final View separatorView;

  public final LinearProgressIndicator progressIndicator;

  protected View.OnClickListener onSkipClickListener;

  protected View.OnClickListener onRetryClickListener;

  protected View.OnClickListener onNextClickListener;

  protected View.OnClickListener onHelpClickListener;

  protected View.OnClickListener onBackClickListener;

  protected OnboardingViewModel viewModel;

  /**
   * The constructor only assigns the final view fields. Its parameter order differs from the order
   * in which the fields are declared, so a subclass must pass the views in this parameter order.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Button primaryButton, TextView subtitleText, ImageView logoImage,
      TextView footerText, View topDivider, View bottomDivider, LinearProgressIndicator progressIndicator,
      TextView messageText, View separatorView, Button secondaryButton, ImageView illustrationImage
     ) {
    // _localFieldCount tells ViewDataBinding how many observable fields a subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.footerText = footerText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.progressIndicator = progressIndicator;
    this.messageText = messageText;
    this.separatorView = separatorView;
    this.secondaryButton = secondaryButton;
    this.illustrationImage = illustrationImage;
  }

  public abstract void setOnSkipClickListener(View.OnClickListener onSkipClickListener);

  public abstract void setOnRetryClickListener(View.OnClickListener onRetryClickListener);

  public abstract void setOnNextClickListener(View.OnClickListener onNextClickListener);

  public abstract void setOnHelpClickListener(View.OnClickListener onHelpClickListener);

  public abstract void setOnBackClickListener(View.OnClickListener onBackClickListener);

  public abstract void setViewModel(OnboardingViewModel viewModel);

  public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
    // Uses the default DataBindingComponent that DataBindingUtil holds, which is null when none
    // has been set.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // The parent is null and attachToParent is false, so the returned root is not attached to any
    // view. The cast holds only if the layout's binding class is this type or a subclass of it.
    return (ActivityOnboardingBinding) ViewDataBinding.inflateInternal(inflater,
        com.lanrono.blinkandroid.R.layout.activity_onboarding, null, false, bindingComponent);
  }
}

/*
 * Declares the abstract binding for the start layout: nine view references set once by the
 * constructor, plus a view model and three click listeners that concrete subclasses store through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.StartViewModel;

public abstract class StartBinding extends ViewDataBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final Button firstButton;

  public final Button secondButton;

  /**
   * Null until a subclass's setViewModel stores one; protected so subclasses can read it when
   * binding.
   */
  protected StartViewModel mViewModel;

  /**
   * The three listeners are held in the same way as the view model, one field for each abstract
   * setter.
   */
  protected View.OnClickListener mFirstClickListener;

  protected View.OnClickListener mSecondClickListener;

  protected View.OnClickListener mThirdClickListener;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the concrete subclass uses;
   * the view references are stored exactly as given.
   */
  protected StartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText, Button firstButton,
      Button secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  /**
   * Each abstract setter is left to a subclass, which decides which views the value feeds.
   */
  public abstract void setViewModel(StartViewModel viewModel);

  public abstract void setFirstClickListener(View.OnClickListener firstClickListener);

  public abstract void setSecondClickListener(View.OnClickListener secondClickListener);

  public abstract void setThirdClickListener(View.OnClickListener thirdClickListener);
}

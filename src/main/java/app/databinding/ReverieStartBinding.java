/*
 * Holds thirteen view references for the start screen, from the continue button through the error
 * text, plus four bindable click listeners and a ReverieStartViewModel. Only three setters are
 * declared abstract here: one for the start listener, one for the help listener and one for the
 * view model. The concrete subclass decides which fields these setters write. The class defines no
 * inflate or bind factory of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.ReverieStartViewModel;

public abstract class ReverieStartBinding extends ViewDataBinding {
    @NonNull
    public final Button continueButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final EditText emailField;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView heroImage;
    @NonNull
    public final EditText phoneField;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final ImageView footerIcon;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView errorText;
    /**
     * The four listener fields have no getters here; getViewModel is the only bindable value
     * exposed.
     */
    @Bindable
    protected View.OnClickListener startListener;
    @Bindable
    protected View.OnClickListener helpListener;
    @Bindable
    protected View.OnClickListener backListener;
    @Bindable
    protected ReverieStartViewModel viewModel;
    @Bindable
    protected View.OnClickListener cancelListener;

    /**
     * The subclass supplies the views in this parameter order. Several share a type, such as the
     * three ImageViews and two EditTexts, so a swapped argument would compile and bind the wrong
     * view.
     */
    protected ReverieStartBinding( Object _bindingComponent,  View _root,  int _localFieldCount, @NonNull  Button continueButton, @NonNull  ImageView logoImage, @NonNull  EditText emailField, @NonNull  TextView emailLabel, @NonNull  TextView titleText, @NonNull  TextView subtitleText, @NonNull  ImageView heroImage, @NonNull  EditText phoneField, @NonNull  CheckBox termsCheckBox, @NonNull  TextView termsText, @NonNull  ImageView footerIcon, @NonNull  TextView footerText, @NonNull  TextView errorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.logoImage = logoImage;
        this.emailField = emailField;
        this.emailLabel = emailLabel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.heroImage = heroImage;
        this.phoneField = phoneField;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.footerIcon = footerIcon;
        this.footerText = footerText;
        this.errorText = errorText;
    }

    public abstract void setStartClickListener(@Nullable View.OnClickListener startClickListener);

    public abstract void setHelpClickListener(@Nullable View.OnClickListener HelpClickListener);

    /**
     * getViewModel below returns the protected field directly, which is null until something
     * assigns it.
     */
    public abstract void setViewModel(@Nullable ReverieStartViewModel viewModel);

    @Nullable
    public ReverieStartViewModel getViewModel() {
        return viewModel;
    }

}

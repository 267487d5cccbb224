/*
 * Declares the abstract binding for R.layout.fragment_rx_check: an action button, two icons, two
 * material cards and a set of text views, with an RxCheckViewModel as its only bindable variable.
 * A concrete subclass receives the located views through the constructor and implements
 * setViewModel. No getter is declared, so outside code can write the model but can read it only
 * through the protected field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.reverie.onboarding.rxcheck.RxCheckViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentRxCheckBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final MaterialCardView infoCard;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final MaterialCardView statusCard;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected RxCheckViewModel mViewModel;

    /**
     * Parameters begin with titleText rather than the button. Of the two cards, the first fills
     * statusCard and the last fills infoCard. The five TextViews between them fill detail, hint,
     * label, description and footer, in that order.
     */
    protected FragmentRxCheckBinding(@NonNull Object obj, @NonNull View view, int i, @NonNull TextView textView, @NonNull Button button, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull MaterialCardView materialCardView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull MaterialCardView materialCardView2) {
        super(obj, view, i);
        this.titleText = textView;
        this.actionButton = button;
        this.subtitleText = textView2;
        this.checkIcon = imageView;
        this.statusIcon = imageView2;
        this.statusCard = materialCardView;
        this.detailText = textView3;
        this.hintText = textView4;
        this.labelText = textView5;
        this.descriptionText = textView6;
        this.footerText = textView7;
        this.infoCard = materialCardView2;
    }

    @NonNull
    public static FragmentRxCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRxCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the inflated binding to this type. With attachToRoot true, the view is added to
        // root as LayoutInflater does.
        return (FragmentRxCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rx_check, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable RxCheckViewModel rxCheckViewModel);
}

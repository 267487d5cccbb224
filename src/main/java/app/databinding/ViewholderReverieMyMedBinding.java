/*
 * Holds typed references to the views of one medication list row, including several custom widgets
 * and a ConstraintLayout Group, for a holder or adapter to fill in directly. It declares no
 * variables or setters, so nothing in it writes to the views. inflate resolves the row layout
 * through the default binding component and casts the binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView;
import com.lanrono.blinkandroid.widgets.reverie.MedStatusView;
import com.lanrono.blinkandroid.widgets.reverie.systemmessage.SystemMessageView;
import com.lanrono.blinkandroid.widgets.views.CartButton;

public abstract class ViewholderReverieMyMedBinding extends ViewDataBinding {
    public final ImageView medIcon;
    /**
     * BlackBoxView, MedStatusView, CartButton and SystemMessageView are custom widget types, so
     * their behaviour comes from those classes rather than from this binding.
     */
    public final BlackBoxView blackBoxView;
    public final TextView medNameLabel;
    public final ImageView medImage;
    public final ConstraintLayout medRoot;
    public final MedStatusView medStatusView;
    public final TextView medSubtitle;
    public final CartButton cartButton;
    /**
     * A Group is a ConstraintLayout helper that applies its visibility to every view it
     * references, so hiding it hides all of them at once.
     */
    public final Group detailsGroup;
    public final TextView detailsLabel;
    public final LinearLayout actionsLayout;
    public final TextView refillLabel;
    public final TextView dueLabel;
    public final SystemMessageView systemMessageView;
    public final TextView footerLabel;

    protected ViewholderReverieMyMedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView medIcon
        , BlackBoxView blackBoxView
        , TextView medNameLabel
        , ImageView medImage
        , ConstraintLayout medRoot
        , MedStatusView medStatusView
        , TextView medSubtitle
        , CartButton cartButton
        , Group detailsGroup
        , TextView detailsLabel
        , LinearLayout actionsLayout
        , TextView refillLabel
        , TextView dueLabel
        , SystemMessageView systemMessageView
        , TextView footerLabel
    ) {
        // The local field count comes from the subclass, and each view reference is final and
        // assigned exactly once below, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.medIcon = medIcon;
        this.blackBoxView = blackBoxView;
        this.medNameLabel = medNameLabel;
        this.medImage = medImage;
        this.medRoot = medRoot;
        this.medStatusView = medStatusView;
        this.medSubtitle = medSubtitle;
        this.cartButton = cartButton;
        this.detailsGroup = detailsGroup;
        this.detailsLabel = detailsLabel;
        this.actionsLayout = actionsLayout;
        this.refillLabel = refillLabel;
        this.dueLabel = dueLabel;
        this.systemMessageView = systemMessageView;
        this.footerLabel = footerLabel;
    }
    public static ViewholderReverieMyMedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderReverieMyMedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the layout yields a different binding type.
        // attachToRoot decides whether the inflated row is added to root right away.
        return (ViewholderReverieMyMedBinding) ViewDataBinding.inflateInternal(inflater, com.lanrono.blinkandroid.R.layout.viewholder_reverie_my_med, root, attachToRoot, bindingComponent);
    }
}

/*
 * Vertical compound layout that inflates the consultation prompt into itself, binds its views and
 * reads one styleable flag that decides whether the header shows. Callers set the target link with
 * setConsultationLink and the subheader wording with setIsDelivery. A button click records an
 * analytics event and then opens, through DialogUtils.openUrl, whatever link was last set.
 */
package com.lanrono.blinkandroid.ui.cart.pages.status;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.DialogUtils;

public class PostPurchaseConsultationView extends LinearLayout {
    @BindView(R.id.post_purchase_start_consultation)
    Button mStartConsultationButton;
    @BindView(R.id.post_purchase_start_consultation_header)
    ViewGroup mHeader;
    @BindView(R.id.post_purchase_subheader)
    TextView mSubHeader;

    private String consultationLink;

    public PostPurchaseConsultationView(Context context) {
        this(context, null);
    }

    public PostPurchaseConsultationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostPurchaseConsultationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        // Inflating with this view as root attaches the layout's children directly to it, and
        // binding must follow so the annotated fields are filled before use.
        LayoutInflater.from(context).inflate(R.layout.post_purchase_consultation, this);
        ButterKnife.bind(this);
        final Resources.Theme theme = context.getTheme();
        //noinspection RedundantCast
        final TypedArray a = theme.obtainStyledAttributes(
                attrs, (int[]) R.styleable.PostPurchaseConsultationView,
                defStyleAttr, 0);
        try {
            // Index 0 is the first attribute of the PostPurchaseConsultationView styleable; when a
            // layout does not set it, the header is shown.
            boolean showHeader = a.getBoolean(0, true);
            mHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        } finally {
            // Recycled in finally so the TypedArray is released even if a view call throws.
            a.recycle();
        }
        mStartConsultationButton.setOnClickListener(view -> {
            BlinkApplication.getAnalytics().trackEvent("clicked", "targetName", "Start Consultation");
            // The field is read at click time, so a link set after construction is the one opened.
            DialogUtils.openUrl(getContext(), consultationLink);
        });
    }

    public void setConsultationLink(String consultationLink) {
        this.consultationLink = consultationLink;
    }

    public void setIsDelivery(boolean isDelivery) {
        mSubHeader.setText(isDelivery ?
                R.string.post_consultation_subheader_delivery :
                R.string.post_consultation_subheader_pickup);
    }
}

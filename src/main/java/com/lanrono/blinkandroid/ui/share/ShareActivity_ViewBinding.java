/*
 * Butter Knife binding for ShareActivity. After the base binding has run, it looks up each
 * annotated view in the inflated layout by id and assigns it directly to the activity's field.
 */
package com.lanrono.blinkandroid.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity_ViewBinding;

/**
 * Extends the base activity binding, so the views declared by BaseActivity are bound by the
 * superclass before the fields below.
 */
public class ShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    // Must run first so that the base fields exist before this screen's fields.
    super(target, source);

    // findRequiredViewAsType also casts to the given class. The quoted field name appears in the
    // exception raised when the id is missing from the layout, so a layout without one of these
    // ids fails at bind time instead of later at first use.
    target.mAuthenticatedView = Utils.findRequiredViewAsType(source, R.id.authenticated_view, "field 'mAuthenticatedView'", ScrollView.class);
    target.mBodyText = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBodyText'", TextView.class);
    target.mLinkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'mLinkText'", TextView.class);
    // Uses the untyped lookup because the field is declared as a plain View, so any widget type
    // with this id is accepted.
    target.mCopyLinkButton = Utils.findRequiredView(source, R.id.copy_link_button, "field 'mCopyLinkButton'");
    target.mStep2Header = Utils.findRequiredViewAsType(source, R.id.step_2_header, "field 'mStep2Header'", TextView.class);
    target.mStep2Body = Utils.findRequiredViewAsType(source, R.id.step_2_body, "field 'mStep2Body'", TextView.class);
    target.mStep3Header = Utils.findRequiredViewAsType(source, R.id.step_3_header, "field 'mStep3Header'", TextView.class);
    target.mStep3Body = Utils.findRequiredViewAsType(source, R.id.step_3_body, "field 'mStep3Body'", TextView.class);
    target.mGraphicImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mGraphicImage'", ImageView.class);
    target.mPrimaryActionButton = Utils.findRequiredView(source, R.id.primary_action, "field 'mPrimaryActionButton'");
    target.mEmailButton = Utils.findRequiredView(source, R.id.button_email, "field 'mEmailButton'");
    target.mFacebookButton = Utils.findRequiredView(source, R.id.button_facebook, "field 'mFacebookButton'");
    target.mTwitterButton = Utils.findRequiredView(source, R.id.button_twitter, "field 'mTwitterButton'");
    target.mStatsLink = Utils.findRequiredView(source, R.id.stats_link, "field 'mStatsLink'");
    target.mReferralCredits = Utils.findRequiredViewAsType(source, R.id.referral_credits, "field 'mReferralCredits'", TextView.class);
    target.mUnauthenticatedView = Utils.findRequiredView(source, R.id.unauthenticated_view, "field 'mUnauthenticatedView'");
    target.mPrimaryActionButtonUnauth = Utils.findRequiredView(source, R.id.primary_action_unauth, "field 'mPrimaryActionButtonUnauth'");
    target.mBodyTextUnauth = Utils.findRequiredViewAsType(source, R.id.body_unauth, "field 'mBodyTextUnauth'", TextView.class);
  }
}

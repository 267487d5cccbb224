/*
 * Butter Knife binding for ShareFragment. The constructor fills each annotated field by looking up
 * its id in the fragment's root view, and unbind sets all of those fields back to null. It holds
 * the fragment in a field so unbind knows what to clear, and it clears that field so the binding
 * can only be released once.
 */
package com.lanrono.blinkandroid.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

/**
 * Implements Unbinder directly instead of extending a base binding, so this class alone both sets
 * and clears the fragment's views.
 */
public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; a null value marks the binding as
   * released.
   */
  private ShareFragment target;

  /**
   * A missing id or a view of the wrong type throws during construction, and the quoted field name
   * is included in the error.
   */
  public ShareFragment_ViewBinding(ShareFragment target, View source) {
    this.target = target;

    target.mAuthenticatedView = Utils.findRequiredViewAsType(source, R.id.authenticated_view, "field 'mAuthenticatedView'", ScrollView.class);
    target.mBodyText = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBodyText'", TextView.class);
    target.mLinkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'mLinkText'", TextView.class);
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
    // The share button exists only in the fragment's layout, so this lookup has no counterpart in
    // the activity binding.
    target.mShareButton = Utils.findRequiredView(source, R.id.button_share, "field 'mShareButton'");
    target.mStatsLink = Utils.findRequiredView(source, R.id.stats_link, "field 'mStatsLink'");
    target.mReferralCredits = Utils.findRequiredViewAsType(source, R.id.referral_credits, "field 'mReferralCredits'", TextView.class);
    target.mUnauthenticatedView = Utils.findRequiredView(source, R.id.unauthenticated_view, "field 'mUnauthenticatedView'");
    target.mPrimaryActionButtonUnauth = Utils.findRequiredView(source, R.id.primary_action_unauth, "field 'mPrimaryActionButtonUnauth'");
    target.mBodyTextUnauth = Utils.findRequiredViewAsType(source, R.id.body_unauth, "field 'mBodyTextUnauth'", TextView.class);
  }

  /**
   * Releases the fragment's view references so that the views can be collected after the
   * fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second call finds target already null and throws, so this method may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the fragment once it returns.
    this.target = null;

    // Every field set in the constructor is nulled here, so any later access to a view needs a
    // fresh bind.
    target.mAuthenticatedView = null;
    target.mBodyText = null;
    target.mLinkText = null;
    target.mCopyLinkButton = null;
    target.mStep2Header = null;
    target.mStep2Body = null;
    target.mStep3Header = null;
    target.mStep3Body = null;
    target.mGraphicImage = null;
    target.mPrimaryActionButton = null;
    target.mEmailButton = null;
    target.mFacebookButton = null;
    target.mTwitterButton = null;
    target.mShareButton = null;
    target.mStatsLink = null;
    target.mReferralCredits = null;
    target.mUnauthenticatedView = null;
    target.mPrimaryActionButtonUnauth = null;
    target.mBodyTextUnauth = null;
  }
}

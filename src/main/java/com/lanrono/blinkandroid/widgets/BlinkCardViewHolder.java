/*
 * Shows one pharmacy card row as a two-sided card that flips with an animation between a front
 * face and a back face. A bind fills both faces from a card record and an account, choosing
 * signed-in or signed-out panels, and the row's click and a link on the front both call
 * toggleFlip. The flipped, animating and loggedIn fields are shared state: flipCard reads and
 * updates the first two, and updateActivationHeader reads loggedIn, so bindCard has to run before
 * it. Sign-in requests are not started here but handed as an Intent to the listener given to
 * setListener.
 */
package com.lanrono.blinkandroid.widgets;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.main.PharmacyTabAdapter;

public class BlinkCardViewHolder extends PharmacyTabAdapter.BaseRowViewHolder {
    @BindView(R.id.front)
    View mFront;
    @BindView(R.id.back)
    View mBack;
    @BindView(R.id.member_id_value)
    TextView mId;
    @BindView(R.id.rx_bin_value)
    TextView mBin;
    @BindView(R.id.rx_group_value)
    TextView mGroup;
    @BindView(R.id.rx_pcn_value)
    TextView mPCN;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.disclaimer)
    TextView mDisclaimer;
    @BindView(R.id.card_status)
    TextView mBlinkCardActivationHeader;
    @BindView(R.id.card_front_logged_in)
    View frontLoggedIn;
    @BindView(R.id.card_front_logged_out)
    View frontLoggedOut;
    @BindView(R.id.card_back_logged_in)
    View backLoggedIn;
    @BindView(R.id.card_back_logged_out)
    View backLoggedOut;
    @BindView(R.id.login_divider)
    View loginDivider;
    @BindView(R.id.login_header)
    View loginHeader;
    @BindView(R.id.login_text)
    View loginText;
    @BindView(R.id.copay_row)
    View mCopayRow;
    @BindView(R.id.divider_copay)
    View mCopayDivider;
    @BindView(R.id.rx_copay_value)
    TextView mCopayValue;
    @BindView(R.id.pharmacist_number_wrapper)
    View pharmacistNumberWrapper;
    @BindView(R.id.pharmacist_number)
    TextView mPharmacistNumber;
    @BindView(R.id.patient_number_wrapper)
    View patientNumberWrapper;
    @BindView(R.id.patient_number)
    TextView mPatientNumber;
    @BindView(R.id.company_name)
    TextView mCompanyName;

    /**
     * True while the back face is showing; starts false, so a new holder shows the front.
     */
    private boolean flipped = false;
    private boolean loggedIn;
    /**
     * Set and cleared only by the listener on the front face's animation; while true, flipCard
     * ignores requests.
     */
    private boolean animating = false;

    private Context context;
    /**
     * Receives the sign-in Intent; while it is null, tapping the sign-in text does nothing.
     */
    private PharmacyTabAdapter.RowResultListener listener = null;
    /**
     * Each set is loaded once per holder and reused for every flip; flipCard retargets them each
     * time.
     */
    private AnimatorSet flipLeftOut;
    private AnimatorSet flipLeftIn;
    private AnimatorSet flipRightOut;
    private AnimatorSet flipRightIn;

    public BlinkCardViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // mFront is dereferenced at once, so the bound view fields must already be set when super
        // returns.
        View layoutLink = mFront.findViewById(R.id.front_body_link);
        layoutLink.setOnClickListener((v) -> {
            toggleFlip();
        });
        // Camera distance is set before any flip so the first rotation already uses it.
        configureCameraDistance();
        flipLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_left_in);
        flipLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_left_out);
        flipRightIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_right_in);
        flipRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_right_out);
        // Starts with the front showing, so the phone numbers are not clickable and the sign-in
        // text is.
        updateClickableState();
    }

    /**
     * The front face always runs the "out" set and the back face the "in" set; which pair is used
     * depends on the current side. The previous flip's listener is dropped before a new one is
     * added, so each reused animator holds at most one.
     */
    private void flipCard() {
        // A tap that comes while the front face is still rotating is dropped, and flipped stays
        // unchanged.
        if (animating) {
            return;
        }
        // When not flipped, the front runs flipRightOut and the back flipRightIn; when flipped,
        // the front runs flipLeftIn and the back flipLeftOut.
        AnimatorSet flipOut = flipped ? flipLeftIn : flipRightOut;
        AnimatorSet flipIn = flipped ? flipLeftOut : flipRightIn;
        flipOut.setTarget(mFront);
        flipIn.setTarget(mBack);
        // Only the front face's set gets the listener, so the animating flag follows that
        // animation alone.
        flipOut.removeAllListeners();
        flipOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }
        });
        flipOut.start();
        flipIn.start();
        // The side flag changes as soon as the animations start, not when they end, so
        // clickability switches at the start of the flip.
        flipped = !flipped;
        updateClickableState();
    }

    private void configureCameraDistance() {
        float density = context.getResources().getDisplayMetrics().density;
        // Scaling by density keeps the perspective alike across screens; at density 2.0 the
        // distance is 20000. A large distance keeps the rotating faces from looking distorted.
        float depth = density * 10000;
        mFront.setCameraDistance(depth);
        mBack.setCameraDistance(depth);
    }

    private void updateClickableState() {
        // Phone numbers take clicks only with the back showing and the sign-in text only with the
        // front showing, so taps reach only the controls of the visible face.
        if (mPharmacistNumber != null)
            mPharmacistNumber.setClickable(flipped);
        if (mPatientNumber != null)
            mPatientNumber.setClickable(flipped);
        if (loginText != null)
            loginText.setClickable(!flipped);
    }

    public void bindCard(V2BlinkCard blinkCardItem) {
        // Uses the account BlinkAccountManager currently holds, which may be null.
        bindCard(blinkCardItem, BlinkAccountManager.get().getAccount());
    }

    /** As above, with the signed-in account the calling screen keeps (the older pager's, from its own sign-in). */
    public void bindCard(V2BlinkCard blinkCardItem, V2Account account) {
        // A phantom account counts as signed out, the same as no account.
        loggedIn = (account != null && !account.isPhantom());
        final String insuranceType = account != null && account.getDisclaimerDisposition() != null ? account.getDisclaimerDisposition() : "";
        // A null account, a null or empty disclaimer disposition, "medium" or "restrictive" all
        // pick the not-insurance text; any other non-empty value picks the need-help text.
        mDisclaimer.setText(TextUtils.isEmpty(insuranceType) || insuranceType.equals("medium") || insuranceType.equals("restrictive") ?
                R.string.disclaimer_not_insurance : R.string.disclaimer_need_help);
        // Signed-in panels need both a non-phantom account and a card with an id; a signed-in
        // account with a null card or null id falls to the signed-out branch.
        if (account != null && !account.isPhantom() && blinkCardItem != null && blinkCardItem.getId() != null) {
            frontLoggedIn.setVisibility(View.VISIBLE);
            backLoggedIn.setVisibility(View.VISIBLE);
            frontLoggedOut.setVisibility(View.GONE);
            backLoggedOut.setVisibility(View.GONE);

            mUserName.setText(account.getFullName());
            mId.setText(blinkCardItem.getId());
            mBin.setText(blinkCardItem.getRxBin());
            mPCN.setText(blinkCardItem.getRxPcn());
            mGroup.setText(blinkCardItem.getRxGroup());

            // If the company name is empty, the text from an earlier bind is cleared.
            if (!TextUtils.isEmpty(blinkCardItem.getCompany()))
                mCompanyName.setText(blinkCardItem.getCompany());
            else
                mCompanyName.setText("");

            // A null or empty amount owed hides the copay row and its divider, and the value text
            // is left as it was.
            boolean showCopay = !TextUtils.isEmpty(blinkCardItem.getRxAmountOwed());
            mCopayRow.setVisibility(showCopay ? View.VISIBLE : View.GONE);
            mCopayDivider.setVisibility(showCopay ? View.VISIBLE : View.GONE);
            if (showCopay) {
                mCopayValue.setText(blinkCardItem.getRxAmountOwed());
            }

            // Each bind replaces the click listener, so a recycled row dials the current card's
            // number; with no number the whole wrapper is hidden.
            final String pharmacistNumber = blinkCardItem.getPharmacyHelpNumber();
            if (!TextUtils.isEmpty(pharmacistNumber)) {
                mPharmacistNumber.setText(pharmacistNumber);
                mPharmacistNumber.setOnClickListener(v -> {
                    BlinkApplication.getAnalytics().trackEvent("Pharmacy Card Pharmacist Number Clicked");
                    KeyboardUtils.dialPhoneNumber(context, pharmacistNumber);
                });
                pharmacistNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                pharmacistNumberWrapper.setVisibility(View.GONE);
            }

            // Handled like the pharmacist number, with its own analytics event.
            final String patientNumber = blinkCardItem.getBelriTroNumber();
            if (!TextUtils.isEmpty(patientNumber)) {
                mPatientNumber.setText(patientNumber);
                mPatientNumber.setOnClickListener(v -> {
                    BlinkApplication.getAnalytics().trackEvent("Pharmacy Card Patient Number Clicked");
                    KeyboardUtils.dialPhoneNumber(context, patientNumber);
                });
                patientNumberWrapper.setVisibility(View.VISIBLE);
            } else {
                patientNumberWrapper.setVisibility(View.GONE);
            }

        } else {
            frontLoggedIn.setVisibility(View.GONE);
            backLoggedIn.setVisibility(View.GONE);
            frontLoggedOut.setVisibility(View.VISIBLE);
            backLoggedOut.setVisibility(View.VISIBLE);

            // showLogin is false here only when the account is real but the card or its id is
            // missing; then the signed-out faces show without the sign-in text, divider and
            // header, while loggedIn stays true.
            boolean showLogin = account == null || account.isPhantom();
            loginText.setVisibility(showLogin ? View.VISIBLE : View.GONE);
            loginDivider.setVisibility(showLogin ? View.VISIBLE : View.GONE);
            loginHeader.setVisibility(showLogin ? View.VISIBLE : View.GONE);
            // The click listener is attached only when the sign-in text is visible.
            if (loginText.getVisibility() == View.VISIBLE) {
                loginText.setOnClickListener(view -> {
                    if (listener != null) {
                        BlinkApplication.getAnalytics().trackClick("Clicked", "Sign in",
                                                             "button", "Pharmacy Tab", "Blink Card", "Sign In Screen", null, null);
                        // The Intent for the sign-in wizard goes to the listener, which decides
                        // how to start it.
                        Intent i = new Intent(context, AuthenticationWizardActivity.class);
                        listener.onResult(i);
                    }
                });
            }
        }
    }

    public void setListener(PharmacyTabAdapter.RowResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(PharmacyTabAdapter.RowBindData rowBindData) {
        // rowBindData.account carries the card record, and isActive chooses the header text.
        V2BlinkCard card = rowBindData.account;
        boolean pendingVerification = rowBindData.isActive;
        // bindCard runs first because updateActivationHeader reads the loggedIn value it sets.
        bindCard(card);
        updateActivationHeader(pendingVerification);
        // The whole row flips on click, logging whether the user was signed in at the last bind.
        itemView.setOnClickListener(v -> {
            BlinkApplication.getAnalytics().trackEventWithProperty("Pharmacy Card Flipped", "State", isLoggedIn() ? "Authed" : "Unauthed");
            toggleFlip();
        });
    }

    public void updateActivationHeader(boolean isActive) {
        // The status header shows only after a signed-in bind; isActive true gives the
        // show-to-pharmacist text, false the inactive text.
        mBlinkCardActivationHeader.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        mBlinkCardActivationHeader.setText(isActive ? R.string.show_card_to_pharmacist : R.string.card_inactive);
    }

    public void toggleFlip() {
        flipCard();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void resetToFront() {
        // Flips back with the usual animation; if a flip is still running, flipCard drops the
        // request and the card stays on the back.
        if (flipped) {
            toggleFlip();
        }
    }
}

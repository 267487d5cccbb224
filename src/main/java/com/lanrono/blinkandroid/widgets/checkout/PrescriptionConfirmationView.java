/*
 * Lets the user say whether they hold a prescription for one cart item and, when they say no,
 * shows the item's eligibility result and a state picker. Checking no reveals the
 * remove-medication area and runs updateEligibilityViews, which reads cartItem, delivery and
 * eligibilityState to pick the notices to show. eligibilityState is changed by setItem's basic
 * server check and by the success or failure of the state check started from the state dialog;
 * each change goes to the EligibilityCallback and is redrawn through updateHeader. setItem must
 * come before the user can check no, and before setIndex or setShowHeader, since those paths read
 * cartItem.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.DrugEligibility;
import com.lanrono.blinkandroid.common.Span;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.util.CartUtils;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;

import timber.log.Timber;

public class PrescriptionConfirmationView extends LinearLayout {
    @BindView(R.id.confirm_prescription_header)
    TextView mPrescriptionHeader;

    @BindView(R.id.transfer_top_spacer)
    View mTopSpacer;

    @BindView(R.id.confirm_prescription_selection)
    RadioGroup mHasPrescriptionToggle;

    @BindView(R.id.remove_med_wrapper)
    ViewGroup mRemoveMedWrapper;

    @BindView(R.id.confirm_prescription_remove)
    TextView mRemoveItem;

    @BindView(R.id.remove_med_box)
    ViewGroup mRemoveMedBox;

    @BindView(R.id.confirmation_disclaimer)
    TextView mDisclaimer;

    @BindView(R.id.get_prescription_wrapper)
    ViewGroup mStateValidationWrapper;

    @BindView(R.id.telemed_state_status_icon)
    ImageView mStateStatusIcon;

    @BindView(R.id.telemed_eligibility_failure)
    TextView mEligibilityFailure;

    @BindView(R.id.telemed_eligibility_success)
    TextView mEligibilitySuccess;

    @BindView(R.id.telemed_ineligible)
    TextView mTelemedIneligible;

    @BindView(R.id.telemed_we_will_not_mail_med)
    TextView mTelemedWillNotMailMed;

    @BindView(R.id.telemed_blink_does_not_prescribe)
    TextView mBlinkDoesNotPrescribe;

    @BindView(R.id.remove_med)
    Button mRemoveMedButton;

    @BindView(R.id.telemed_state_validation_progress)
    ProgressBar mStateValidationProgress;

    @BindView(R.id.telemed_eligibility_state_text_view)
    TextView mStateInput;

    /**
     * Read only when the toggle changes, so setting it later takes effect on the next check.
     */
    private boolean shouldShowRemoveItem;
    private boolean showHeader = true;
    private CartItem cartItem;
    /**
     * Zero or less selects the header format without a number.
     */
    private int index;
    private boolean delivery;
    private RadioGroup.OnCheckedChangeListener checkedChangeListener;
    private EligibilityCallback eligibilityCallback;
    /**
     * Starts undetermined; ELIGIBLE is set only by a successful state check from the dialog, and
     * isConfirmed requires it when no is checked.
     */
    private DrugEligibility eligibilityState = DrugEligibility.ELIGIBILITY_UNDETERMINED;
    private ApiFactory eligibilityService = ApiFactory.getInstance();
    private RemoveItemCallback removeItemCallback;

    public PrescriptionConfirmationView(Context context) {
        this(context, null);
    }

    public PrescriptionConfirmationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrescriptionConfirmationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private Spannable getLocalizedSpannable(int resId) {
        final String formatted = getResources().getString(resId);
        return buildLinkSpannable(formatted);
    }

    /**
     * Appends a space and a blue clickable phrase that opens the restrictions page in
     * WebViewActivity, titled with the about_telemed string.
     */
    private Spannable buildLinkSpannable(String formatted) {
        final String more = getResources().getString(R.string.telemed_eligibility_info_and_availability);
        return Span.create(formatted
                , " "
                , Span.Node.foregroundColor(getResources().getColor(R.color.bk_blue)
                        , Span.Node.clickable(Span.Node.text(more)).onClick(view -> {
                    final String aboutTitle = getResources().getString(R.string.about_telemed);
                    WebViewActivity.start(getContext()
                            , "https://m.pharmacy.example/mobile/telemed-restrictions"
                            , aboutTitle);
                })))
                .build();
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LinearLayout.inflate(context, R.layout.prescription_confirmation_view, this);
        ButterKnife.bind(this);

        mDisclaimer.setText(CartUtils.getDisclaimer(getContext()));
        mDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());

        // Wrapper visibility depends only on no being checked, while the remove text and box also
        // need shouldShowRemoveItem; the views are updated before the outside listener runs, so it
        // sees the new state.
        mHasPrescriptionToggle.setOnCheckedChangeListener((radioGroup, i) -> {
            final boolean isChecked = i == R.id.confirm_prescription_no;
            mRemoveMedWrapper.setVisibility(isChecked ? VISIBLE : GONE);
            mRemoveItem.setVisibility(isChecked && shouldShowRemoveItem ? VISIBLE : GONE);
            mRemoveMedBox.setVisibility(isChecked && shouldShowRemoveItem ? VISIBLE : GONE);
            updateEligibilityViews();
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(radioGroup, i);
            }
        });

        // Passes whatever cartItem is set, which is null before setItem.
        mRemoveMedButton.setOnClickListener(view -> {
            if (removeItemCallback != null) {
                removeItemCallback.onRemoveItemClicked(cartItem);
            }
        });

        // Prepare state selector
        String[] stateAbbrevs = context.getResources().getStringArray(R.array.states_abbrev);
        String[] states = context.getResources().getStringArray(R.array.states);
        mStateInput.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.select_state_title);
            builder.setItems(states, (dialog, index) -> {
                // Hides any old result icon and shows the spinner until the check ends.
                mStateStatusIcon.setVisibility(GONE);
                mStateValidationProgress.setVisibility(VISIBLE);
                // The dialog lists full names and the picked index is used on the abbreviation
                // array, so both arrays must have the same order and length.
                final String stateAbbrv = stateAbbrevs[index];
                Timber.d("init(): state abbv = %s", stateAbbrv);
                mStateInput.setText(stateAbbrv);
                // Success marks ELIGIBLE and error marks INELIGIBLE_STATE; both stop the spinner,
                // notify the callback, then go through updateHeader to redraw the notices.
                // cartItem must already be set, since its id is sent.
                eligibilityService.checkStateEligibility(cartItem.getMedNameId(), stateAbbrv)
                        .subscribe(() -> {
                            eligibilityState = DrugEligibility.ELIGIBLE;
                            KeyboardUtils.hideKeyboard(mStateInput);
                            hideStateProgress();
                            notifyEligibilityCallback();
                            updateHeader();
                        }, throwable -> {
                            eligibilityState = DrugEligibility.INELIGIBLE_STATE;
                            hideStateProgress();
                            notifyEligibilityCallback();
                            updateHeader();
                        });
            });
            builder.create().show();
        });

        // Allow click traversal on all text views with hyperlinks
        mTelemedIneligible.setMovementMethod(LinkMovementMethod.getInstance());
        mEligibilityFailure.setMovementMethod(LinkMovementMethod.getInstance());
        mEligibilitySuccess.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void hideStatusViews() {
        mStateStatusIcon.setVisibility(GONE);
        mEligibilityFailure.setVisibility(GONE);
        mEligibilitySuccess.setVisibility(GONE);
        mTelemedIneligible.setVisibility(GONE);
        mBlinkDoesNotPrescribe.setVisibility(GONE);
        mTelemedWillNotMailMed.setVisibility(GONE);
    }

    private void hideStateProgress() {
        mStateValidationProgress.setVisibility(GONE);
    }

    private void notifyEligibilityCallback() {
        if (eligibilityCallback != null) {
            eligibilityCallback.onEligibilityChanged(eligibilityState);
        }
    }

    /**
     * A case applies only while no is checked; otherwise, or when no case matches (for example an
     * item that is not telemed-eligible without delivery), it falls through to hide the state
     * picker. Each case first clears the status views, then shows its own.
     */
    private void updateEligibilityViews() {
        if (isNoPrescriptionChecked()) {
            hideStatusViews();
            final boolean telemedServiceAvailable = cartItem.isDrugTelemedEligible();
            // True for every state but INELIGIBLE_SERVER, including undetermined and
            // ELIGIBLE_SERVER_BASIC.
            final boolean serverEligbleOrUndetermined = eligibilityState != DrugEligibility.INELIGIBLE_SERVER;

            // Item not telemed-eligible with delivery: show two notices and stop.
            if (!telemedServiceAvailable && delivery) {
                // Telemedicine does not cover this drug
                mBlinkDoesNotPrescribe.setVisibility(VISIBLE);
                mTelemedWillNotMailMed.setText(R.string.telemed_eligibility_we_will_not_mail_med);
                mTelemedWillNotMailMed.setVisibility(VISIBLE);
                return;
            } else if (telemedServiceAvailable && delivery && !serverEligbleOrUndetermined) {
                // Server reported the drug as ineligible
                final Spannable spannable = getLocalizedSpannable(R.string.telemed_eligibility_ineligible);
                mTelemedIneligible.setText(spannable);
                mTelemedIneligible.setVisibility(VISIBLE);
                mTelemedWillNotMailMed.setText(R.string.telemed_eligibility_we_will_not_mail_med);
                mTelemedWillNotMailMed.setVisibility(VISIBLE);
                return;
            } else if (telemedServiceAvailable && !serverEligbleOrUndetermined) {
                final Spannable spannable = getLocalizedSpannable(R.string.telemed_eligibility_ineligible);
                mTelemedIneligible.setText(spannable);
                mTelemedIneligible.setMovementMethod(LinkMovementMethod.getInstance());
                mTelemedIneligible.setVisibility(VISIBLE);
                if (delivery) {
                    mTelemedWillNotMailMed.setText(R.string.telemed_eligibility_we_will_not_mail_med);
                    mTelemedWillNotMailMed.setVisibility(VISIBLE);
                }
                return;
            } else if (telemedServiceAvailable && serverEligbleOrUndetermined) {
                // Prompt user to select a state
                mStateValidationWrapper.setVisibility(VISIBLE);
                // INELIGIBLE_STATE gives a red cross and the failure text, ELIGIBLE gives a green
                // check and the success text; undetermined or ELIGIBLE_SERVER_BASIC show the
                // picker with no result.
                if (eligibilityState == DrugEligibility.INELIGIBLE_STATE) {
                    final Spannable spannable = getLocalizedSpannable(R.string.telemed_eligibility_state_ineligible);
                    mEligibilityFailure.setText(spannable);
                    mEligibilityFailure.setVisibility(VISIBLE);
                    mStateStatusIcon.setImageResource(R.drawable.ic_clear_red);
                    mStateStatusIcon.setVisibility(VISIBLE);
                    if (delivery) {
                        mTelemedWillNotMailMed.setText(R.string.telemed_eligibility_prescription_required_information);
                        mTelemedWillNotMailMed.setVisibility(VISIBLE);
                    }
                } else if (eligibilityState == DrugEligibility.ELIGIBLE) {
                    final Spannable spannable = getLocalizedSpannable(R.string.telemed_eligibility_state_eligible);
                    mEligibilitySuccess.setText(spannable);
                    mEligibilitySuccess.setVisibility(VISIBLE);
                    mStateStatusIcon.setImageResource(R.drawable.ic_check_green);
                    mStateStatusIcon.setVisibility(VISIBLE);
                }
                return;
            }
        }
        mStateValidationWrapper.setVisibility(GONE);
    }

    /**
     * Server check without a state. Success gives ELIGIBLE_SERVER_BASIC unless a state check has
     * already succeeded, which is still not enough for isConfirmed; failure gives
     * INELIGIBLE_SERVER. The header is refreshed on completion or failure.
     */
    private void checkBasicEligibility() {
        // doOnComplete runs before the subscriber's completion action, so the header redraw there
        // sees the state from before this check; the error path redraws itself after setting the
        // state.
        eligibilityService.checkEligibility(cartItem.getMedNameId(), null)
                .doOnComplete(() -> {
                    Timber.d("updateEligibilityState(): onComplete");
                    updateHeader();
                }).subscribe(() -> {
                    Timber.d("updateEligibilityState(): Basic eligibility check succeeded");
                    // Keeps an ELIGIBLE from a state check that finished first; any other state,
                    // INELIGIBLE_STATE included, is replaced.
                    if (eligibilityState != DrugEligibility.ELIGIBLE) {
                        eligibilityState = DrugEligibility.ELIGIBLE_SERVER_BASIC;
                    }
                    notifyEligibilityCallback();
                }, throwable -> {
                    Timber.e(throwable, "updateEligibilityState(): Basic eligibility check failed");
                    eligibilityState = DrugEligibility.INELIGIBLE_SERVER;
                    notifyEligibilityCallback();
                    updateHeader();
                });
    }

    /**
     * Returns early without cartItem, so setIndex or setShowHeader before setItem only stores the
     * value.
     */
    private void updateHeader() {
        if (cartItem == null) {
            return;
        }
        // formattedName is built from confirm_prescription_header and then placed into the outer
        // format: index 2 uses prescription_header_with_index with 2 and that text, while index 0
        // uses prescription_header.
        final String formattedName = getResources().getString(R.string.confirm_prescription_header, cartItem.getFormattedName());
        final String removePrefixResolved = getResources().getString(R.string.confirm_prescription_remove_prefix);
        mPrescriptionHeader.setVisibility(showHeader ? VISIBLE : GONE);
        mTopSpacer.setVisibility(showHeader ? VISIBLE : GONE);
        if (index > 0) {
            mPrescriptionHeader.setText(getResources().getString(R.string.prescription_header_with_index, index, formattedName));
        } else {
            mPrescriptionHeader.setText(getResources().getString(R.string.prescription_header, formattedName));
        }
        // Telemed-eligible items get the remove_telemed prefix instead of the default one; the
        // suffix repeats the item name.
        final String removePrefix = cartItem.isDrugTelemedEligible()
                ? getResources().getString(R.string.remove_telemed)
                : removePrefixResolved;
        final Span span = Span.create(
                removePrefix
                , " "
                , getResources().getString(R.string.confirm_prescription_remove_suffix, cartItem.getFormattedName()));
        mRemoveItem.setText(span.build());
        // Each header refresh also redraws the eligibility notices, which is how the dialog and
        // server results reach the screen.
        updateEligibilityViews();
    }

    /**
     * Checking no again with shouldShowRemoveItem true shows both again, since the toggle listener
     * sets them.
     */
    public void hideRemoveItem() {
        mRemoveMedBox.setVisibility(GONE);
        mRemoveItem.setVisibility(GONE);
    }

    /**
     * Yes alone is enough; no needs ELIGIBLE, and with neither checked the result is false.
     */
    public boolean isConfirmed() {
        return (isNoPrescriptionChecked() && eligibilityState == DrugEligibility.ELIGIBLE)
                || isYesPrescriptionChecked();
    }

    public boolean isNoPrescriptionChecked() {
        return mHasPrescriptionToggle.getCheckedRadioButtonId() == R.id.confirm_prescription_no;
    }

    public boolean isYesPrescriptionChecked() {
        return mHasPrescriptionToggle.getCheckedRadioButtonId() == R.id.confirm_prescription_yes;
    }

    public CartItem getCartItem() {
        return cartItem;
    }

    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Not redrawn here; takes effect on the next toggle change or updateHeader.
     */
    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public void setEligibilityCallback(EligibilityCallback eligibilityCallback) {
        this.eligibilityCallback = eligibilityCallback;
    }

    public void setIndex(int index) {
        this.index = index;
        updateHeader();
    }

    /**
     * Does not redraw; the header appears after setIndex, setShowHeader or, for telemed-eligible
     * items, the basic check's completion. cartItem must be non-null.
     */
    public void setItem(CartItem cartItem) {
        this.cartItem = cartItem;
        if (cartItem.isDrugTelemedEligible()) {
            checkBasicEligibility();
        }
    }

    public void setRemoveItemCallback(RemoveItemCallback removeItemCallback) {
        this.removeItemCallback = removeItemCallback;
    }

    /**
     * Affects only later toggle changes; views already shown or hidden stay as they are.
     */
    public void setShouldShowRemoveItem(boolean shouldShowRemoveItem) {
        this.shouldShowRemoveItem = shouldShowRemoveItem;
    }

    /**
     * Takes a boxed Boolean, so null fails on unboxing.
     */
    public void setShowHeader(Boolean showHeader) {
        this.showHeader = showHeader;
        updateHeader();
    }

    public interface EligibilityCallback {
        void onEligibilityChanged(DrugEligibility eligibility);
    }

    public interface RemoveItemCallback {
        void onRemoveItemClicked(CartItem cartItem);
    }
}

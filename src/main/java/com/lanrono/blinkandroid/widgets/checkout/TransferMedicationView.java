/*
 * Shows where the medication in one or more cart items will be transferred from, either as radio
 * choices the user can edit or as a fixed source summary with a logo and address. The public
 * setters store the inputs: the items, a chosen source, and flags for same source, self transfer
 * only and the spacer. resolveState then derives the State and, where it can, the SourceType and
 * source fields from the first item, and refreshViews redraws every child from those fields. The
 * radio listener and the change-source link change the same fields directly, and the listener
 * reports each new type to a SourceChangeListener. Callers read the outcome back through
 * getSelectedSourceType, getSourceId and isSourceSelected.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.cvo.core.pharmacy.PharmacyBrand;
import com.lanrono.blinkandroid.models.CartItem;
import com.lanrono.blinkandroid.models.Pharmacy;
import com.lanrono.blinkandroid.models.PrescriptionData;
import com.lanrono.blinkandroid.models.Provider;
import com.lanrono.blinkandroid.util.AddressFormatUtil;
import com.lanrono.blinkandroid.util.ListUtils;
import com.lanrono.blinkandroid.util.LogoResolver;

/**
 * A view that switches between fully editable and static/non-editable mode
 */
public class TransferMedicationView extends LinearLayout {

    /**
     * State whether the current view is editable or static, or maybe we're trying to infer how to handle the situation
     */
    public enum State {
        /**
         * STATE_EDITABLE and STATE_SELF_TRANSFER_ONLY show the editable wrapper; every other value
         * shows the static wrapper.
         */
        STATE_INVALID, STATE_EDITABLE, STATE_SELF_TRANSFER_ONLY, STATE_STATIC, STATE_STATIC_UNEDITABLE
    }

    /**
     * Type of source for this transfer. This corresponds to the selected source radio button.
     */
    public enum SourceType {
        /**
         * TYPE_NONE stays in place until a radio is checked or resolveState picks a type; TYPE_BHP
         * is the only type that carries the fixed id set in the radio listener.
         */
        TYPE_NONE, TYPE_PHARMACY, TYPE_DOCTOR, TYPE_SELF, TYPE_BHP
    }

    @BindView(R.id.transfer_med_header)
    TextView mTransferHeader;

    @BindView(R.id.transfer_top_spacer)
    View mTopSpacer;

    @BindView(R.id.wrapper_static)
    ViewGroup mStaticWrapper;

    @BindView(R.id.transfer_change_source)
    TextView mChangeSource;

    @BindView(R.id.transfer_source_address)
    TextView mSourceAddress;

    @BindView(R.id.transfer_source_logo)
    ImageView mSourceLogo;

    @BindView(R.id.wrapper_editable)
    ViewGroup mEditableWrapper;

    @BindView(R.id.transfer_source_pharmacy_detail)
    EditText mSourceDetailPharmacy;

    @BindView(R.id.transfer_source_doctor_detail)
    EditText mSourceDetailDoctor;

    @BindView(R.id.selection_pharmacy)
    RadioButton mSelectionPharmacy;

    @BindView(R.id.selection_doctor)
    RadioButton mSelectionDoctor;

    @BindView(R.id.selection_bhp)
    RadioButton mSelectionBhp;

    @BindView(R.id.selection_transfer_self)
    RadioButton mSelectionSelf;

    /**
     * Items whose header and source are shown; null until setItems is called, and resolveState
     * reads only the first one when deciding the source.
     */
    private CartItem[] items;

    private SourceType sourceType = SourceType.TYPE_NONE;
    /**
     * Starts as editable, so a view with no items and no source shows the radio choices.
     */
    private State state = State.STATE_EDITABLE;

    /**
     * Only consulted together with hasMixedSources: when the items disagree on their source and
     * this is true, the view is forced back to editable.
     */
    private boolean sameSource;
    private boolean selfTransferOnly;
    private boolean showSpacer;
    private SourceChangeListener sourceChangeListener;

    /**
     * These four describe the static summary. They come from setSource or from the first item in
     * resolveState, and sourceId also decides isSourceSelected.
     */
    private String sourceName;
    private String sourceAddress;
    private String sourceId;
    private PharmacyBrand brand;

    public interface SourceChangeListener {
        void onSourceChanged(SourceType type);
    }

    public TransferMedicationView(Context context) {
        this(context, null);
    }

    public TransferMedicationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferMedicationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        // Inflating must come before binding, and binding before the listeners below, because the
        // listeners are attached to the bound fields.
        inflate(context, R.layout.medication_transfer_view, this);
        ButterKnife.bind(this);

        // One listener serves all four radios. Unchecked events are ignored, so when the group
        // switches only the newly checked button acts.
        CompoundButton.OnCheckedChangeListener listener = (radio, checked) -> {
            if (checked) {
                boolean pharmacy = radio == mSelectionPharmacy;
                boolean doctor = radio == mSelectionDoctor;
                boolean bhp = radio == mSelectionBhp;
                boolean self = radio == mSelectionSelf;

                mSourceDetailPharmacy.setVisibility(pharmacy ? VISIBLE : GONE);
                mSourceDetailDoctor.setVisibility(doctor ? VISIBLE : GONE);

                // Example: checking the doctor radio shows only the doctor detail field, sets
                // TYPE_DOCTOR and clears sourceId to null. Checking the bhp radio hides both
                // detail fields and sets the fixed id, so isSourceSelected becomes true at once.
                sourceType = bhp ? SourceType.TYPE_BHP
                        : doctor ? SourceType.TYPE_DOCTOR
                        : self ? SourceType.TYPE_SELF
                        : SourceType.TYPE_PHARMACY;
                sourceId = (bhp ? "1063919710" : null);

                if (sourceChangeListener != null) {
                    sourceChangeListener.onSourceChanged(sourceType);
                }
            }
        };

        mSelectionPharmacy.setOnCheckedChangeListener(listener);
        mSelectionDoctor.setOnCheckedChangeListener(listener);
        mSelectionBhp.setOnCheckedChangeListener(listener);
        mSelectionSelf.setOnCheckedChangeListener(listener);

        // Switches to the editable layout without calling resolveState and without clearing
        // sourceId, so the previous source still counts as selected until another radio is
        // checked.
        mChangeSource.setOnClickListener(v -> {
            state = State.STATE_EDITABLE;
            refreshViews();
        });
    }

    /**
     * Joins the formatted names of all items into the transfer_medication_from string. It returns
     * null when there are no items, which leaves the header empty.
     */
    private String buildHeaderText() {
        String txt = null;

        if (items != null && items.length > 0) {

            String itemName;
            if (items.length > 1) {
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < items.length; i++) {
                    CartItem item = items[i];

                    // Example: items A, B and C yield "A, B and C", and items A and B yield "A and
                    // B", since the first item gets no separator.
                    if (i == items.length - 1) {
                        // last item, put in the and
                        sb.append(" and ");
                    } else if (i > 0) {
                        sb.append(", ");
                    }

                    sb.append(item.getFormattedName());
                }
                itemName = sb.toString();
            } else {
                itemName = items[0].getFormattedName();
            }

            txt = getResources().getString(R.string.transfer_medication_from, itemName);
        }

        return txt;
    }

    /**
     * Takes the first pharmacy id found as the reference, or the provider id on an item that has
     * no pharmacy id. It then returns true as soon as a later item has a non-null pharmacy id or a
     * non-null provider id that differs from it. Items with neither id are skipped before the
     * reference is set, and a null or empty array gives false. Example: pharmacy ids p1 and p1
     * give false, while p1 and p2 give true.
     */
    private boolean hasMixedSources() {
        if (items != null) {
            String source = null;
            for (CartItem item : items) {
                String pharm = item.getPharmacyId();

                if (source == null) {
                    if (pharm != null) {
                        source = item.getPharmacyId();
                    } else if (item.getProviderId() != null) {
                        source = item.getProviderId();
                    }
                } else {
                    if ((pharm != null && !TextUtils.equals(source, item.getPharmacyId())) || (
                            item.getProviderId() != null && !TextUtils.equals(source, item.getProviderId()))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks run in order. A non-empty sourceId makes the view static and leaves sourceType as it
     * is. Next, mixed sources combined with sameSource force editable. Otherwise the first item
     * decides. With no items and no sourceId, state and sourceType keep their previous values.
     */
    private void resolveState() {

        if (!TextUtils.isEmpty(sourceId)) {
            state = State.STATE_STATIC;
        } else {

            if (hasMixedSources() && sameSource) {
                state = State.STATE_EDITABLE;
            } else {
                // attempt to resolve state based on the item(s)
                if (items != null && items.length > 0) {
                    CartItem item = items[0];
                    PrescriptionData data = item.getPrescriptionData();

                    // Self transfer only takes precedence over any source stored on the item.
                    if (selfTransferOnly) {
                        state = State.STATE_SELF_TRANSFER_ONLY;
                        sourceType = SourceType.TYPE_SELF;
                    } else if (ListUtils.hasPharmacySource(item)) {
                        state = State.STATE_STATIC;
                        Pharmacy pharm = data.getPharmacy();
                        // A bhp choice keeps its fixed id, and any other type takes the item's
                        // pharmacy as its source.
                        if (sourceType == SourceType.TYPE_BHP) {
                            sourceId = "1063919710";
                        } else {
                            sourceType = SourceType.TYPE_PHARMACY;
                            sourceId = ListUtils.getPharmacySourceId(item);
                        }
                        sourceName = pharm.getName();
                        // Reset first, so a pharmacy with no location does not keep the address of
                        // an earlier source.
                        sourceAddress = null;
                        if (pharm.getLocation() != null) {
                            sourceAddress = AddressFormatUtil.getPharmacyLocationString(pharm.getLocation().getAddressV2());
                        }
                        brand = pharm.getBrand();
                    } else if (ListUtils.hasProviderSource(item)) {
                        // Provider sources always show the doctor icon in refreshViews, since only
                        // TYPE_PHARMACY looks up a brand logo.
                        sourceType = SourceType.TYPE_DOCTOR;
                        state = State.STATE_STATIC;
                        Provider provider = data.getProvider();
                        sourceName = provider.getName();
                        sourceAddress = AddressFormatUtil.getProviderLocationString(provider);
                        sourceId = ListUtils.getProviderSourceId(item);
                    } else {
                        // An item with neither a pharmacy nor a provider source leaves the user to
                        // pick one.
                        state = State.STATE_EDITABLE;
                    }
                }
            }
        }
    }

    /**
     * Redraws everything from the current fields and does not recompute state, so it can be called
     * repeatedly.
     */
    private void refreshViews() {

        String headerTxt = buildHeaderText();
        mTransferHeader.setText(headerTxt);
        mTopSpacer.setVisibility(showSpacer ? VISIBLE : GONE);

        boolean showEditable = state == State.STATE_EDITABLE || state == State.STATE_SELF_TRANSFER_ONLY;
        mEditableWrapper.setVisibility(showEditable ? VISIBLE : GONE);
        mStaticWrapper.setVisibility(showEditable ? GONE : VISIBLE);

        // Re-enabled and relabelled on every pass, so leaving STATE_SELF_TRANSFER_ONLY restores
        // the normal radios.
        mSelectionDoctor.setEnabled(true);
        mSelectionPharmacy.setEnabled(true);

        mSelectionDoctor.setText(R.string.transfer_source_doctor);
        mSelectionPharmacy.setText(R.string.transfer_source_pharmacy);

        // The self radio appears only when selfTransferOnly is set; in that state the doctor and
        // pharmacy radios are disabled below.
        mSelectionSelf.setVisibility(selfTransferOnly ? VISIBLE : GONE);

        if (state == State.STATE_SELF_TRANSFER_ONLY) {
            mSelectionDoctor.setEnabled(false);
            mSelectionDoctor.setText(R.string.transfer_source_doctor_disabled);
            mSelectionPharmacy.setEnabled(false);
            mSelectionPharmacy.setText(R.string.transfer_source_pharmacy_disabled);
        } else if (state == State.STATE_STATIC || state == State.STATE_STATIC_UNEDITABLE) {
            // Every type except TYPE_PHARMACY, including TYPE_BHP and TYPE_DOCTOR, shows the
            // doctor icon; pharmacies get a logo chosen from brand.
            int drawableId = R.drawable.ic_doctor;
            if (sourceType == SourceType.TYPE_PHARMACY) {
                drawableId = LogoResolver.getLogoResId(getContext(), brand);
            }
            mSourceLogo.setImageResource(drawableId);

            String srcTxt = this.sourceName;
            // A name with a non-empty address shows as two lines, name first; a null or empty
            // address leaves only the name.
            if (!TextUtils.isEmpty(sourceAddress)) {
                srcTxt += "\n" + sourceAddress;
            }

            mSourceAddress.setText(srcTxt);
            // Only STATE_STATIC_UNEDITABLE hides the link that returns to editing.
            mChangeSource.setVisibility(state == State.STATE_STATIC_UNEDITABLE ? GONE : VISIBLE);
        } else {
            // Reached for STATE_EDITABLE and STATE_INVALID. The bhp label switches to its plural
            // wording when more than one item is shown.
            boolean showAllFields = items != null && items.length > 1;

            mSelectionBhp.setText(
                    showAllFields ? R.string.transfer_source_bhp_multiple : R.string.transfer_source_bhp_single);
        }
    }

    /**
     * A non-empty sourceId makes resolveState choose static without touching sourceType. An empty
     * or null id lets the items decide again, which may overwrite the name, address and brand just
     * stored.
     */
    public void setSource(String sourceId, String sourceName, String sourceAddress, PharmacyBrand brand) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceAddress = sourceAddress;
        this.brand = brand;

        resolveState();
        refreshViews();
    }

    /**
     * Unlike the other apply methods, this does not rerun resolveState, so the new flag only takes
     * effect at the next setItems, setSource or applySelfTransferOnly call.
     */
    public void applySameSource(boolean sameSource, boolean refreshViews) {
        this.sameSource = sameSource;

        if (refreshViews) {
            refreshViews();
        }
    }

    /**
     * The pharmacy and doctor radios clear sourceId when checked, so they count only after
     * setSource supplies an id; bhp and self count at once.
     */
    public boolean isSourceSelected() {
        return !TextUtils.isEmpty(sourceId) || mSelectionSelf.isChecked();
    }

    /**
     * Passing false for refreshViews lets a caller apply several flags and redraw once; state is
     * resolved either way.
     */
    public void applySelfTransferOnly(boolean selfTransferOnly, boolean refreshViews) {
        this.selfTransferOnly = selfTransferOnly;

        resolveState();

        if (refreshViews) {
            refreshViews();
        }
    }

    public void applyShowSpacer(boolean show, boolean refreshViews) {
        this.showSpacer = show;

        if (refreshViews) {
            refreshViews();
        }
    }

    public CartItem[] getItems() {
        return items;
    }

    public SourceType getSelectedSourceType() {
        return this.sourceType;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    /**
     * Takes varargs, so one item or an array can be passed. A call with no items stores an empty
     * array, which leaves state unchanged and clears the header.
     */
    public void setItems(CartItem... items) {
        this.items = items;

        resolveState();
        refreshViews();
    }

    public void setSameSource(boolean sameSource) {
        applySameSource(sameSource, true);
    }

    public void setSelfTransferOnly(boolean selfTransferOnly) {
        applySelfTransferOnly(selfTransferOnly, true);
    }

    public void setShowSpacer(boolean showSpacer) {
        applyShowSpacer(showSpacer, true);
    }

    /**
     * Called from the radio listener each time a radio becomes checked; passing null turns
     * notification off.
     */
    public void setSourceChangeListener(SourceChangeListener listener) {
        sourceChangeListener = listener;
    }

    /**
     * Click listener to be attached to the pharmacy or doctor input, for selection a pharmacy or doctor
     *
     * @param onClickListener Click listener
     */
    public void setSourceDetailClickListener(OnClickListener onClickListener) {
        // Both detail fields share one listener, which receives the clicked view if it needs to
        // tell them apart.
        this.mSourceDetailPharmacy.setOnClickListener(onClickListener);
        this.mSourceDetailDoctor.setOnClickListener(onClickListener);
    }
}

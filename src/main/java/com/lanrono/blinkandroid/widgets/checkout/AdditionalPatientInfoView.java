/*
 * Shows a header, an add button and a yes/no radio group; checking yes reveals a wrapper of
 * removable chips, one per added item. The items list and the chip children of
 * mAdditionalInfoItems are kept index-aligned: addItem appends to both, and removeItem (also
 * reached through a chip's close button) deletes the same index from both. Caller listeners hear
 * about yes/no changes the user makes and about each add or remove, while setActive changes the
 * toggle without notifying.
 */
package com.lanrono.blinkandroid.widgets.checkout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.robertlevonyan.views.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AdditionalPatientInfoView extends LinearLayout {
    /**
     * Added items in display order; position i matches child i of mAdditionalInfoItems, which
     * removeItem relies on.
     */
    private List<Object> items;

    @BindView(R.id.patient_info_header)
    TextView mHeader;

    @BindView(R.id.patient_info_add_item)
    Button mAddItem;

    @BindView(R.id.patient_info_toggle)
    RadioGroup mAdditionalInfoToggle;

    @BindView(R.id.patient_info_items_wrapper)
    ViewGroup mAdditionalItemWrapper;

    @BindView(R.id.patient_info_items)
    ViewGroup mAdditionalInfoItems;

    private LayoutInflater inflater;
    private ActiveChangedListener activeChangedListener;
    private ItemsChangedListener itemsChangedListener;

    public AdditionalPatientInfoView(Context context) {
        this(context, null);
    }

    public AdditionalPatientInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdditionalPatientInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates the layout into this view before ButterKnife.bind, because binding looks child
     * views up by id and they exist only after inflation.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.inflate(context, R.layout.view_patient_info, this);
        ButterKnife.bind(this);
        disableSaveFromParent();
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PatientInfoView, 0, 0);
        try {
            // Index 0 holds the header text, index 1 the add button text
            mHeader.setText(array.getString(0));
            mAddItem.setText(array.getString(1));
        } finally {
            array.recycle();
        }
        // In the layout editor five sample chips are added; Math.pow returns a double, so the
        // labels read "Item 1.0", "Item 8.0", "Item 27.0", "Item 64.0" and "Item 125.0".
        if (isInEditMode()) {
            for (int i = 0; i < 5; i++) {
                addItem("Item " + Math.pow(i + 1, 3));
            }
        }
        // Shows the chip wrapper only while yes is checked; any other id, including -1 when the
        // group is cleared, hides it and reports inactive.
        mAdditionalInfoToggle.setOnCheckedChangeListener((radioGroup, i) -> {
            final boolean isYes = i == R.id.patient_info_toggle_yes;
            mAdditionalItemWrapper.setVisibility(isYes ? VISIBLE : GONE);
            if (activeChangedListener != null) {
                activeChangedListener.onActiveChanged(isYes);
            }
        });
    }

    /**
     * Turns off saving and restoring through the parent for this whole subtree, so the radio
     * group's checked state is not brought back by the framework and has to be set again, for
     * example with setActive; protected so a subclass can change it.
     */
    protected void disableSaveFromParent() {
        setSaveFromParentEnabled(false);
    }

    /**
     * Null is ignored, and an item equal (by equals) to one already present is skipped, so each
     * value gets at most one chip and one onItemAdded call.
     */
    public void addItem(Object o) {
        if (o == null) {
            return;
        }
        if (items.indexOf(o) == -1) {
            items.add(o);
            // The parent is passed only for layout params (attachToRoot false); the chip is then
            // appended to mAdditionalInfoItems so its child index equals the item's list index.
            Chip chip = (Chip)inflater.inflate(R.layout.item_additional_patient_info, this, false);
            // The close button removes by this same object, found again through equals.
            chip.setOnCloseClickListener(v -> removeItem(o));
            chip.setChipText(o.toString());
            chip.setTag(o);
            mAdditionalInfoItems.addView(chip);
            if (itemsChangedListener != null) {
                itemsChangedListener.onItemAdded(o);
            }
        }
    }

    /**
     * Removes the child at the item's list index, which relies on mAdditionalInfoItems holding
     * only chips added by addItem, in the same order; unknown items do nothing.
     */
    public void removeItem(Object o) {
        int index = items.indexOf(o);
        if (index > -1) {
            items.remove(index);
            mAdditionalInfoItems.removeViewAt(index);
            if (itemsChangedListener != null) {
                itemsChangedListener.onItemRemoved(o);
            }
        }
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public boolean isItemWrapperVisible() {
        return mAdditionalItemWrapper.getVisibility() == VISIBLE;
    }

    /**
     * Returns the list the view itself edits, not a copy; changing it directly breaks its
     * alignment with the chips.
     */
    public List<Object> getItems() {
        return items;
    }

    public void setActive(boolean active) {
        Timber.d("setActive(%X) called with: active = [" + active + "]", System.identityHashCode(this));
        // Suppress the listener while the toggle is changed programmatically
        final ActiveChangedListener tempListener = activeChangedListener;
        activeChangedListener = null;
        mAdditionalInfoToggle.check(active ? R.id.patient_info_toggle_yes : R.id.patient_info_toggle_no);
        // RadioGroup.check calls the group's listener before returning, so the wrapper visibility
        // is updated inside it and the caller's listener can be put back straight away.
        activeChangedListener = tempListener;
    }

    public void setAddItemClickListener(View.OnClickListener onClickListener) {
        mAddItem.setOnClickListener(onClickListener);
    }

    public void setOnActiveChangedListener(ActiveChangedListener onActiveChangedListener) {
        Timber.d("setOnActiveChangedListener(%X) called with: onActiveChangedListener = [" + onActiveChangedListener + "]", System.identityHashCode(this));
        activeChangedListener = onActiveChangedListener;
    }

    public void setOnItemsChangedListener(ItemsChangedListener onItemsChangedListener) {
        Timber.d("setOnItemsChangedListener(%X) called with: onItemsChangedListener = [" + onItemsChangedListener + "]", System.identityHashCode(this));
        itemsChangedListener = onItemsChangedListener;
    }

    public interface ItemsChangedListener {
        void onItemRemoved(Object o);
        void onItemAdded(Object o);
    }

    public interface ActiveChangedListener {
        void onActiveChanged(boolean isActive);
    }
}

/*
 * Drives the pharmacy tab's list. The owning fragment feeds it a medication list and a card
 * account, refreshRows turns them into typed rows, and onCreateViewHolder and onBindViewHolder map
 * each row type to a holder that renders it. Building rows also makes the fragment show or hide
 * its bottom banner, so row state and banner state change together. The card holder seen at bind
 * time is kept so pauseCard can reset it, and row clicks start activities through the fragment.
 */
package com.lanrono.blinkandroid.ui.main;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2BlinkCard;
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication;
import com.lanrono.blinkandroid.util.ListUtils;
import com.lanrono.blinkandroid.ui.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.ui.mdv.MedicationDetailViewActivity;
import com.lanrono.blinkandroid.widgets.BlinkCardViewHolder;

import java.util.ArrayList;
import java.util.List;

// Row types: 0 blink card, 1 active voucher, 2 tooltip, 3 empty space, 4 patient instructions
public class PharmacyTabAdapter extends RecyclerView.Adapter<PharmacyTabAdapter.BaseRowViewHolder> {

  /**
   * Owning fragment; it supplies the activity for launches, resources, the recycler view and
   * banner control.
   */
  private PharmacyTabFragment fragment;
  /**
   * Last bound card holder, kept only so pauseCard can reset it; null until row 0 is first bound.
   */
  private BlinkCardViewHolder cardHolder;
  private V2BlinkCard account;
  private List<V2MyMedication> medications;
  /**
   * Set by buildRows and handed to every row as RowBindData.isActive.
   */
  private boolean hasMedications;
  /**
   * Rows currently shown; while null the list reports zero items.
   */
  private List<PharmacyTabFragment.PharmacyRow> rows;

  public PharmacyTabAdapter(PharmacyTabFragment fragment) {
    super();
    this.fragment = fragment;
  }

  /**
   * Launches through the host activity, so the result for request code 230 is delivered to the
   * activity, not to this fragment.
   */
  private void openMedicationDetail(V2MyMedication medication) {
    fragment.requireActivity().startActivityForResult(MedicationDetailViewActivity
        .createIntent(fragment.getActivity(), medication.getSlug(),
            medication.getDisplayedName()), 230);
  }

  /**
   * The card row always comes first. With medications A and B the result is card, tooltip, A, B,
   * instructions (5 rows); with a null or empty list it is card, empty space. This also hides or
   * updates the fragment's banner, so the fragment's views must already be bound, and medications
   * must be set first because they are read here.
   */
  private List<PharmacyTabFragment.PharmacyRow> buildRows() {
    ArrayList<PharmacyTabFragment.PharmacyRow> newRows = new ArrayList<>();
    newRows.add(new PharmacyTabFragment.PharmacyRow(0));
    if (medications != null && medications.size() > 0) {
      newRows.add(new PharmacyTabFragment.PharmacyRow(2));
      for (V2MyMedication medication : medications) {
        PharmacyTabFragment.PharmacyRow row = new PharmacyTabFragment.PharmacyRow(1);
        row.medication = medication;
        newRows.add(row);
      }
      newRows.add(new PharmacyTabFragment.PharmacyRow(4));
      fragment.hideBottomBanner();
      hasMedications = true;
    } else {
      newRows.add(new PharmacyTabFragment.PharmacyRow(3));
      fragment.updateBottomBanner();
      hasMedications = false;
    }

    return newRows;
  }

  public void setAccount(V2BlinkCard newAccount) {
    account = newAccount;
    // Only position 0 is refreshed because every row list built here and by the fragment puts the
    // card there; other rows see the new account on their next bind.
    notifyItemChanged(0);
  }

  @Override
  public void onBindViewHolder(BaseRowViewHolder holder, int position) {
    if (holder.getItemViewType() == 0) {
      cardHolder = (BlinkCardViewHolder) holder;
    }

    // Only voucher rows carry a medication; every other row passes null.
    V2MyMedication medication = rows.get(position).medication;
    holder.bind(new RowBindData(medication, account, hasMedications));

    // The listener is set again on every bind and forwards the card's intent through the host
    // activity with request code 10903.
    if (holder instanceof BlinkCardViewHolder) {
      ((BlinkCardViewHolder) holder)
          .setListener(
              intent -> fragment.requireActivity().startActivityForResult(intent, 10903));
    }
  }

  public void setMedications(List<V2MyMedication> medications) {
    // Null stays null; otherwise the list returned by ListUtils.copy is stored. Rows are not
    // rebuilt here, so callers follow with refreshRows when the display must change.
    this.medications = medications != null ? ListUtils.copy(medications) : null;
  }

  public List<V2MyMedication> getMedications() {
    return medications;
  }

  public void setRows(List<PharmacyTabFragment.PharmacyRow> rows) {
    this.rows = rows;
    this.notifyDataSetChanged();
  }

  public int getMedicationCount() {
    return getMedications() == null ? 0 : getMedications().size();
  }

  public void pauseCard() {
    // No-op until a card row has been bound.
    if (cardHolder != null) {
      cardHolder.resetToFront();
    }
  }

  public void refreshRows() {
    rows = buildRows();
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return rows == null ? 0 : rows.size();
  }

  @Override
  public int getItemViewType(int position) {
    return rows == null ? 0 : rows.get(position).type;
  }

  @Override
  public BaseRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The holder type follows the row type, and an unknown type returns null, so rows may only use
    // the five types handled here.
    switch (viewType) {
      case 0:
        View container = LayoutInflater.from(parent.getContext()).inflate(R.layout.blink_card_flipper, parent, false);
        return new BlinkCardViewHolder(container);
      case 1:
        View activeVoucherView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy_tab_active_voucher, parent, false);
        return new ActiveVoucherViewHolder(activeVoucherView);
      case 2:
        View tooltipDownView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy_tab_tooltip_down, parent, false);
        return new TooltipViewHolder(tooltipDownView);
      case 3:
        View emptySpaceView =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pharmacy_tab_empty_space_bottom, parent,
                false);
        return new EmptySpaceViewHolder(emptySpaceView);
      case 4:
        View patientInstructions = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.widget_home_medication_patient_instructions_row, parent, false);
        return new PatientInstructionsViewHolder(patientInstructions);
      default:
        return null;
    }
  }

  public interface RowResultListener {
    void onResult(Intent data);
  }

  /**
   * Per-bind bundle; isActive carries whether the list currently has medications.
   */
  public static class RowBindData {
    public V2MyMedication medication;
    public V2BlinkCard account;
    public boolean isActive;

    public RowBindData(V2MyMedication medication, V2BlinkCard account, boolean isActive) {
      this.medication = medication;
      this.account = account;
      this.isActive = isActive;
    }
  }

  public abstract static class BaseRowViewHolder extends RecyclerView.ViewHolder {
    public BaseRowViewHolder(View itemView) {
      super(itemView);
      // Fills each subclass's @BindView fields before any bind call reads them.
      ButterKnife.bind(this, itemView);
    }

    public abstract void bind(RowBindData data);
  }

  public class EmptySpaceViewHolder extends BaseRowViewHolder {
    public EmptySpaceViewHolder(View itemView) {
      super(itemView);
    }

    @Override public void bind(RowBindData data) {

    }
  }

  public class PatientInstructionsViewHolder extends BaseRowViewHolder {
    public PatientInstructionsViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(RowBindData data) {
      // Opens the instructions screen with a plain start, not for a result; the listener is
      // replaced on each bind.
      itemView.setOnClickListener(v -> fragment.startActivity(new Intent(fragment.getContext(), PatientInstructionsActivity.class)));
    }
  }

  public class ActiveVoucherViewHolder extends BaseRowViewHolder {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;

    public ActiveVoucherViewHolder(View itemView) {
      super(itemView);

    }

    public void bind(RowBindData data) {
      // Requires a non-null medication, which buildRows sets on every type 1 row.
      V2MyMedication medication = data.medication;
      title.setText(medication.getDisplayedName());
      description.setText(medication.getDisplayedDescription());
      // The listener captures this bind's medication, so a recycled row opens the medication it
      // now shows.
      itemView.setOnClickListener(v -> {
        BlinkApplication.getAnalytics()
            .track("Pharmacy Card Active Voucher Clicked");
        openMedicationDetail(medication);
      });
    }
  }

  public class TooltipViewHolder extends BaseRowViewHolder {
    @BindView(R.id.text)
    TextView text;

    public TooltipViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(RowBindData data) {
      int count = getMedicationCount();
      Resources resources = fragment.getResources();
      // The count serves both as the plural selector and as the format argument; for example, 3
      // medications picks the plural form and fills in 3.
      text.setText(resources.getQuantityString(R.plurals.blink_card_tooltip_purchase, count, count));
      itemView.setOnClickListener(v -> {
        BlinkApplication.getAnalytics()
            .track("Pharmacy Primary Payor Banner Clicked");
        // Scrolls to the last row, which in a list built by buildRows with medications is the
        // patient instructions row.
        fragment.getRecyclerView().smoothScrollToPosition(rows.size() - 1);
      });
    }
  }
}

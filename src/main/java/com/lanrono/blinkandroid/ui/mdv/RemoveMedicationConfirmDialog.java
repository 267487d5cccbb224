/*
 * Offers four fixed reasons for removing a saved medication, shown in a random order. Tapping a
 * reason sends its value to analytics, posts a ReasonEvent on the default EventBus, and closes the
 * dialog. populateChoices shuffles whatever list it receives, fills the matching choice views, and
 * then sets the header title.
 */
package com.lanrono.blinkandroid.ui.mdv;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import org.greenrobot.eventbus.EventBus;
import com.lanrono.blinkandroid.ui.base.BaseMultipleChoiceDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoveMedicationConfirmDialog extends BaseMultipleChoiceDialog {

  public static class ReasonEvent {
    public ReasonEvent(String reason) {}
  }

  /**
   * The arguments bundle is left empty, because this dialog reads no arguments.
   */
  public static RemoveMedicationConfirmDialog newInstance() {
    RemoveMedicationConfirmDialog removeMedicationConfirmDialog = new RemoveMedicationConfirmDialog();
    Bundle bundle = new Bundle();

    removeMedicationConfirmDialog.setArguments(bundle);
    return removeMedicationConfirmDialog;
  }

  @Override
  public List<Choice> getChoices() {
    ArrayList<Choice> choices = new ArrayList<>();
    // Each Choice pairs the label shown on screen with the value sent to analytics and the event.
    choices.add(new Choice("Found a lower price", "lower-price"));
    choices.add(new Choice("Used insurance instead", "insurance"));
    choices.add(new Choice("Need a new Rx from my doctor", "need-new-rx"));
    choices.add(new Choice("Don't take this anymore", "dont-take"));
    return choices;
  }

  @Override
  protected void populateChoices(final List<Choice> choices) {
    // The shuffle reorders the passed list in place, so the caller's list is changed too.
    Collections.shuffle(choices);

    for (int i = 0; i < choices.size(); i++) {
      // A choice with no matching view is skipped, so it is neither shown nor clickable.
      TextView tvChoice = findChoiceView(i);
      if (tvChoice != null) {
        tvChoice.setText(choices.get(i).label);
        // Copies i into an effectively final local so the click lambda can capture it.
        final int position = i;
        tvChoice.setOnClickListener(view -> {
          BlinkApplication.getAnalytics().track("Saved Medication Remove Confirmed", "cancellationreason", choices.get(position).value);
          EventBus.getDefault().post(new ReasonEvent(choices.get(position).value));
          dismiss();
        });
      }
    }

    TextView tvTitle = (TextView) rootView.findViewById(R.id.header);
    tvTitle.setText(R.string.remove_medication);
  }
}

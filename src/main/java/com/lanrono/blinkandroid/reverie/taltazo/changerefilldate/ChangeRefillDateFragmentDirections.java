package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

import com.lanrono.blinkandroid.R;

import v1.a_2;
import v1.s_2;

public class ChangeRefillDateFragmentDirections {
  private ChangeRefillDateFragmentDirections() {
  }

  /**
   * Each call returns a new action object for the navigation graph action that goes from the
   * change-date screen to the submit screen.
   */
  public static s_2 actionChangeRefillDateFragmentToSubmitDateChangeFragment() {
    return new a_2(R.id.action_changeRefillDateFragment_to_submitDateChangeFragment);
  }
}

package com.lanrono.blinkandroid.ecomm.my_meds;

/**
 * Injects the fields of an {@link EcommMedicationsFragment}.
 */
public interface EcommMedicationsFragmentComponent {
  /**
   * Fills the fragment's injected fields; called once per fragment from the generated base class.
   */
  void injectEcommMedicationsFragment(EcommMedicationsFragment ecommMedicationsFragment);
}

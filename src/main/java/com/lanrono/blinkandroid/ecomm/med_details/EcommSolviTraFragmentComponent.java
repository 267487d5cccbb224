package com.lanrono.blinkandroid.ecomm.med_details;

/**
 * Injects the fields of an {@link EcommSolviTraFragment}.
 */
public interface EcommSolviTraFragmentComponent {
  /**
   * Fills the fragment's injected fields; called once per fragment from the generated base class.
   */
  void injectEcommSolviTraFragment(EcommSolviTraFragment ecommSolviTraFragment);
}

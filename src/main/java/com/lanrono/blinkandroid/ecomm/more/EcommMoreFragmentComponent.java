package com.lanrono.blinkandroid.ecomm.more;

/**
 * Injects the fields of an {@link EcommMoreFragment}.
 */
public interface EcommMoreFragmentComponent {
  /**
   * Fills the fragment's injected fields; called once per fragment from the generated base class.
   */
  void injectEcommMoreFragment(EcommMoreFragment ecommMoreFragment);
}

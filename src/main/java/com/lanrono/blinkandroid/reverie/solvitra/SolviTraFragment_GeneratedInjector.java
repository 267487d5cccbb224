package com.lanrono.blinkandroid.reverie.solvitra;

/**
 * Implemented by the fragment component; generatedComponent is cast to this type to inject a
 * SolviTraFragment.
 */
public interface SolviTraFragment_GeneratedInjector {
  void injectSolviTraFragment(SolviTraFragment solviTraFragment);
}

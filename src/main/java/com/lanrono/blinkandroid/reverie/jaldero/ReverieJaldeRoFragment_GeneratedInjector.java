/*
 * Lets the fragment's component fill a ReverieJaldeRoFragment's injected fields.
 */
package com.lanrono.blinkandroid.reverie.jaldero;

public interface ReverieJaldeRoFragment_GeneratedInjector {
  void injectReverieJaldeRoFragment(ReverieJaldeRoFragment reverieJaldeRoFragment);
}

package com.lanrono.blinkandroid.reverie.taltazo;

/**
 * Implemented by the component that builds this activity; inject() in Hilt_TaltaZoActivity
 * casts the generated component to this type.
 */
public interface TaltaZoActivity_GeneratedInjector {
  void injectTaltaZoActivity(TaltaZoActivity taltaZoActivity);
}

/*
 * Component entry point that inject in the base activity calls to fill this activity's fields.
 */
package com.lanrono.blinkandroid.reverie;

public interface MainReverieActivity_GeneratedInjector {
    void injectMainReverieActivity(com.lanrono.blinkandroid.reverie.MainReverieActivity mainReverieActivity);
}

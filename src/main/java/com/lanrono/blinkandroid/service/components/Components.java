/*
 * Holds exactly one instance of each ServiceComponent, created when the enum class initialises.
 * Every lookup therefore returns the same object, together with the action codes that were
 * registered on it. The static helpers cast each shared instance to its concrete type.
 */
package com.lanrono.blinkandroid.service.components;

import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.settings.SettingsComponent;

public enum  Components {
    MEDICATION(new MedicationComponent()),
    SETTINGS(new SettingsComponent()),
    MANAGE_ACCOUNT(new ManageAccountComponent()),
    DATABASE(new DatabaseComponent());

    private final ServiceComponent component;

    Components(ServiceComponent component) {
        this.component = component;
    }

    /**
     * This returns the shared instance, not a copy, so the action codes registered on it are
     * visible to every caller.
     */
    public ServiceComponent get() {
        return component;
    }

    public static MedicationComponent medication() {
        // The cast cannot fail because the MEDICATION constant is constructed with a
        // MedicationComponent, and the other helpers follow the same pattern.
        return (MedicationComponent) Components.MEDICATION.get();
    }

    public static ManageAccountComponent manageAccount() {
        return (ManageAccountComponent) Components.MANAGE_ACCOUNT.get();
    }

    public static DatabaseComponent database() {
        return (DatabaseComponent) Components.DATABASE.get();
    }

    public static SettingsComponent settings() {
        return (SettingsComponent) Components.SETTINGS.get();
    }

}

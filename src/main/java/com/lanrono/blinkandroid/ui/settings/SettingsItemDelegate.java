package com.lanrono.blinkandroid.ui.settings;

/**
 * What a settings row does when it is clicked.
 */
public interface SettingsItemDelegate {
    void onItemClicked();
}

package com.lanrono.blinkandroid.ui.cart;

import java.util.List;

/**
 * Answer of the too-many-opioids dialog: remove the named medications, or cancel.
 */
public interface RemoveOpioidsCallback {
    void onRemoveOpioids(List<String> medIds);

    void onCancel();
}

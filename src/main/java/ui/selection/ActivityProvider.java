/*
 * Supplies the Activity used to start action modes and inflate menus.
 */
package ui.selection;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}

/*
 * Declares the settings a calendar view reads: colors, enabled state, selection mode and limits,
 * grid size, spacing, padding and a typeface. Colors, enabled state, selection mode and typeface
 * can be changed; the rest are read-only.
 */
package calendar.view

import android.graphics.Typeface

interface CalendarViewAttributes {
    var textColor: Int
    var highlightColor: Int
    var isEnabled: Boolean
    var selectionMode: SelectionMode
    val cornerRadius: Float
    val rowCount: Int
    val columnCount: Int
    val lineSpacing: Float
    val padding: Int
    val minSelection: Int
    val maxSelection: Int
    val maxDays: Int
    val spacing: Int
    var cal_option_regular: Typeface

    enum class SelectionMode {
        FREE_RANGE, SINGLE, FIXED_RANGE;
    }
}

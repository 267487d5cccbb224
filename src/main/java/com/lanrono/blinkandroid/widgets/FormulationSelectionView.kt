/*
 * Stacks three medication detail rows for form, dosage and quantity, inflated from one layout into
 * a vertical list, and passes display values, option lists and selection handlers to each row by
 * its view id. Every setter looks up its row through findCachedView, so each id is searched in the
 * view tree once and then read from the views map. Visibility and enabled state apply to the whole
 * block or to all rows together, with a separate switch for the dosage row alone.
 */
package com.lanrono.blinkandroid.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.lanrono.blinkandroid.R
import logging.AppLogger
import java.util.Arrays
import java.util.LinkedHashMap

class FormulationSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Maps each view id to the child found under it; findCachedView fills it lazily and never
     * removes entries, so they last for the life of this view.
     */
    private val views = LinkedHashMap<Int, View>()

    init {
        orientation = LinearLayout.VERTICAL
        inflateLayout(context, attrs)
    }

    private fun inflateLayout(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_formulation_selection, this)
        // A null listener still marks this view clickable, so taps on the block's background are
        // consumed here and do not reach views beneath it.
        this.setOnClickListener(null)
    }

    fun setDosageDisplayValue(value: String?) {
        // The cast throws if the layout lacks this id, because findCachedView then returns null;
        // every setter here that casts its row behaves the same way.
        val row = findCachedView(R.id.formulation_selector_dosage_row) as MedicationDetailsRow
        row.displayValue = value
    }

    fun setDosageOptions(options: Array<String>?) {
        AppLogger.log("setDosageOptions() called with: options = [ %s ]", Arrays.toString(options))

        val row = findCachedView(R.id.formulation_selector_dosage_row) as MedicationDetailsRow
        row.setOptions(options)
    }

    fun setDosageSelectionHandler(handler: MedicationDetailsRow.SelectionHandler) {
        val row = findCachedView(R.id.formulation_selector_dosage_row) as MedicationDetailsRow
        row.setSelectionHandler(handler)
    }

    fun setFormDisplayValue(value: String?) {
        val row = findCachedView(R.id.formulation_selector_form_row) as MedicationDetailsRow
        row.displayValue = value
    }

    fun setFormOptions(options: Array<String>?) {
        AppLogger.log("setFormOptions() called with: options = [ %s ]", Arrays.toString(options))

        val row = findCachedView(R.id.formulation_selector_form_row) as MedicationDetailsRow
        row.setOptions(options)
    }

    fun setFormSelectionHandler(handler: MedicationDetailsRow.SelectionHandler) {
        val row = findCachedView(R.id.formulation_selector_form_row) as MedicationDetailsRow
        row.setSelectionHandler(handler)
    }

    fun setQuantityDisplayValue(value: String?) {
        val row = findCachedView(R.id.formulation_selector_quantity_row) as MedicationDetailsRow
        row.displayValue = value
    }

    fun setQuantityOptions(options: Array<String>?) {
        AppLogger.log("setQuantityOptions() called with: options = [ %s ]", Arrays.toString(options))

        val row = findCachedView(R.id.formulation_selector_quantity_row) as MedicationDetailsRow
        row.setOptions(options)
    }

    fun setQuantitySelectionHandler(handler: MedicationDetailsRow.SelectionHandler) {
        val row = findCachedView(R.id.formulation_selector_quantity_row) as MedicationDetailsRow
        row.setSelectionHandler(handler)
    }

    /** Hides the selection rows (the medication screen's collapsed form). */
    fun collapse() {
        visibility = View.GONE
    }

    fun expand() {
        visibility = View.VISIBLE
    }

    /** Whether the rows take taps: a locked form is not editable. */
    fun setEditable(editable: Boolean) {
        // The safe call skips any row missing from the layout; setLocked(true) arrives here as
        // editable = false.
        for (id in ROW_IDS) findCachedView(id)?.isEnabled = editable
    }

    fun setLocked(lock: Boolean) = setEditable(!lock)

    fun setDosageEnabled(enabled: Boolean) {
        findCachedView(R.id.formulation_selector_dosage_row)?.isEnabled = enabled
    }

    /**
     * A hit returns the cached view; a miss searches with findViewById and stores only non-null
     * results, so an absent id is searched again on every call.
     */
    private fun findCachedView(@IdRes id: Int): View? {
        var view = this.views[id]
        if (view == null) {
            view = findViewById(id)

            if (view != null) {
                this.views[id] = view
            }
        }
        return view
    }

    private companion object {
        val ROW_IDS = intArrayOf(R.id.formulation_selector_form_row, R.id.formulation_selector_dosage_row,
            R.id.formulation_selector_quantity_row)
    }
}

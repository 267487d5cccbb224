/*
 * Shows one labelled value whose text comes from an XML default, from an option list, or from
 * displayValue, and opens a pick list when it holds two or more options. setOptions is the main
 * entry: it swaps the list, then updateClickListener decides whether the value area takes taps and
 * refreshValueText sets the arrow and the shown text. A tap calls the handler's onOpened, shows a
 * dialog of the options and passes the chosen index to onSelected; the row does not change its own
 * selectedIndex or text.
 */
package com.lanrono.blinkandroid.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.lanrono.blinkandroid.R
import app.ui.dialog.AlertDialogFragment
import logging.AppLogger

/**
 * Shows a label, and a value buttons.  The view can be set up with one or more options.  When there is
 * more than one option, clicking on the button will show a popup list of the options allowing the user
 * to select a value.
 */
class MedicationDetailsRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.label)
    lateinit var mLabel: TextView

    @BindView(R.id.value)
    lateinit var mValue: TextView

    @BindView(R.id.arrow)
    lateinit var mArrow: AppCompatImageView

    @BindView(R.id.progress)
    lateinit var mProgress: ProgressBar

    @BindView(R.id.value_container)
    lateinit var mValueContainer: View

    /**
     * Never null: setOptions turns null into the shared empty array, so size checks need no null
     * guard.
     */
    private var options: Array<String> = EMPTY_OPTIONS
    private var defaultValue: String? = null
    /**
     * Only refreshValueText writes this: 0 when exactly one option exists, -1 when there are none,
     * and unchanged when there are two or more.
     */
    var selectedIndex = -1
        private set
    private var selectionHandler: SelectionHandler? = null

    /**
     * Writes straight to the value text; a later setOptions call runs refreshValueText, which
     * replaces this text with the default or an option.
     */
    var displayValue: String? = null
        set(value) {
            field = value
            mValue.text = value
        }
    val value: String?
        get() = if (this.selectedIndex != -1 && this.selectedIndex <= options.size) {
            options[this.selectedIndex]
        } else null

    init {
        initFromAttributes(context, attrs)
    }

    private fun clearBackground() {
        background = null
    }

    private fun hasMultipleOptions(): Boolean {
        return options.size > 1
    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.medication_details_row, this)
        // Binding has to happen before setOptions below, because that call is the first to use the
        // lateinit views.
        ButterKnife.bind(this)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.MedicationDetailsRow, 0, 0
        )
        // Clears the options
        setOptions(null)

        try {
            val label = typedArray.getString(0)
            mLabel.text = label
            // Indexes 0 and 1 of the styleable give the label and the default value text.
            this.defaultValue = typedArray.getString(1)
            mValue.text = this.defaultValue
        } finally {
            typedArray.recycle()
        }

        // Runs again now that defaultValue is set, since the earlier setOptions call showed a null
        // default.
        refreshValueText()
    }

    private fun updateClickListener() {
        if (hasMultipleOptions()) {
            AppLogger.d("updateClickListener(): ENABLING click listener")
            mValueContainer.setOnClickListener { v ->
                // Show a popup with the options
                showOptionsPopup(v)
            }
        } else {
            AppLogger.d("updateClickListener(): DISABLING click listener")
            clearBackground()
            mValueContainer.setOnClickListener(null)
        }
    }

    private fun refreshValueText() {
        mArrow.visibility = if (hasMultipleOptions()) View.VISIBLE else View.INVISIBLE

        // Example: setOptions(arrayOf("10 mg")) sets index 0 and shows "10 mg"; a later call with
        // two entries keeps index 0 and shows the new first entry, while a new row given two
        // entries stays at -1 and shows the default.
        when {
            options.isNotEmpty() -> {
                // Default to the first option
                if (options.size == 1) {
                    selectedIndex = 0
                }
            }
            else -> selectedIndex = -1
        }

        if (selectedIndex == -1) {
            mValue.text = defaultValue
        } else {
            mValue.text = options[selectedIndex]
        }
    }

    fun setOptions(value: Array<String>?) {
        options = value ?: EMPTY_OPTIONS
        updateClickListener()
        refreshValueText()
    }

    fun setSelectionHandler(handler: SelectionHandler?) {
        selectionHandler = handler
    }

    fun setTextColor(color: Int) {
        mValue.setTextColor(resources.getColor(color))
    }

    private fun showOptionsPopup(anchorView: View?) {
        if (selectionHandler != null) {
            selectionHandler!!.onOpened()
        }
        val dialog = AlertDialogFragment.newInstance(0x539)
        dialog.setItems(options)
        dialog.setListener { _, _, which ->
            if (which >= 0) {
                if (selectionHandler != null) {
                    selectionHandler!!.onSelected(which)
                }
            }
        }

        if (!dialog.isDialogShowing) {
            // The cast requires the row to be created with an AppCompatActivity as its context;
            // any other context throws here.
            val activity = context as AppCompatActivity
            dialog.show(activity.supportFragmentManager, "detail_popup")
        }
    }

    interface SelectionHandler {

        fun onOpened()

        fun onSelected(selectedIndex: Int)
    }

    companion object {

        private val EMPTY_OPTIONS = arrayOf<String>()
    }
}

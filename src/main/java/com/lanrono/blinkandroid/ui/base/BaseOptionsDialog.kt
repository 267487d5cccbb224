package com.lanrono.blinkandroid.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanrono.blinkandroid.R

/**
 * A dialog that lists the options a subclass gives under a header; the subclass fills the option
 * views and handles their clicks in showOptions.
 */
abstract class BaseOptionsDialog : DialogFragment() {

    data class Option(val label: String, val value: String)

    lateinit var contentView: View
        private set

    abstract fun getOptions(): MutableList<Option>

    protected abstract fun showOptions(items: List<Option>)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        contentView = inflater.inflate(R.layout.dialog_options, container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = getOptions()
        val list = contentView.findViewById<LinearLayout>(R.id.optionsList)
        options.forEach { _ ->
            list.addView(LayoutInflater.from(context).inflate(R.layout.item_option, list, false))
        }
        showOptions(options)
    }

    /**
     * The view of the option at [index], or null when there is no such option.
     */
    fun getOptionView(index: Int): TextView? =
        contentView.findViewById<LinearLayout>(R.id.optionsList).getChildAt(index) as? TextView
}

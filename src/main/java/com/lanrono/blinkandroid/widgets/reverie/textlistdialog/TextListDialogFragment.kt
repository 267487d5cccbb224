/*
 * Shows a dialog that lists strings under an optional title, and tapping a row passes that string
 * to textListListener and closes the dialog. newInstance puts the items and title into the
 * arguments bundle. The lazy properties read them back on first use, and onViewCreated uses them
 * to set up the title and the RecyclerView adapter.
 */
package com.lanrono.blinkandroid.widgets.reverie.textlistdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import app.ui.list.SimpleTextAdapter

class TextListDialogFragment : DialogFragment() {

    /**
     * getInt returns 0 when the key is missing or maps to null, so a null title given to
     * newInstance reads back as 0.
     */
    private val titleText: Int  by lazy {
        requireArguments().getInt(TITLE_TEXT_KEY)
    }
    private val contentArray: Array<String>? by lazy {
        requireArguments().getStringArray(CONTENT_ARRAY_KEY)
    }
    var textListListener: TextListListener? = null

    companion object {
        private const val TITLE_TEXT_KEY = "title"
        private const val CONTENT_ARRAY_KEY = "content"

        /**
         * title is a string resource id, and passing null gives a dialog whose title view is never
         * made visible here.
         */
        fun newInstance(items: Array<String>, title: Int?): TextListDialogFragment {
            val fragment = TextListDialogFragment()
            fragment.arguments = bundleOf(CONTENT_ARRAY_KEY to items, TITLE_TEXT_KEY to title)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_text_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A resource id is never 0, so 0 means "no title" and the title view keeps the visibility
        // set in the layout.
        if (titleText != 0) {
            requireView().findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.title).setText(titleText)
        }
        // If no content array was supplied, the adapter is set to null and the list shows nothing.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = contentArray?.toList()?.let {
            SimpleTextAdapter(it,
                    {
                        // The listener is called before the dialog is dismissed, and with no
                        // listener set a tap only closes the dialog.
                        textListListener?.onTextSelected(it)
                        dialog?.dismiss()
                    }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface TextListListener {
        fun onTextSelected(text: String)
    }
}

/*
 * Shows a dialog of removal reasons in random order and notifies a RemovalListener when a reason
 * is tapped. getOptions supplies four labelled options, and showOptions shuffles them and binds
 * them to the option views. Each click calls back the listener and then dismisses the dialog.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ui.base.BaseOptionsDialog
import java.util.Collections

class RemoveMedicationDialog:BaseOptionsDialog() {
    private
  /**
   * Resolved lazily on first use, preferring the parent fragment over the activity; it is null if
   * neither implements RemovalListener, and then a click only dismisses.
   */
  val listener:RemovalListener? by lazy{
            (parentFragment as?RemovalListener)
                    ?:(requireActivity() as?RemovalListener)
        }

        private
  fun onReasonClicked(view:View){
            // The listener is told only that a reason was picked, not which one.
            listener?.onReasonSelected()
            dismiss()
        }

        override
  fun getOptions():MutableList<Option>{
            return mutableListOf<Option>().apply {
                add(Option("Found a lower price","lower-price"))
                    add(Option("Used insurance instead","insurance"))
                    add(Option("Need a new Rx from my doctor","need-new-rx"))
                    add(Option("Don't take this anymore","dont-take"))
            }
        }
        override
  protected
  fun showOptions(items: List<Option>){
            // Shuffles the passed list in place, so it must be mutable at runtime; indexes that
            // have no option view are skipped.
            Collections.shuffle(items)
            items.indices.forEach { index->
                getOptionView(index)?.let { view ->
                    view.text =items[index].label
                    view.setOnClickListener {
                        onReasonClicked (it)
                    }               }          }
            contentView.findViewById<TextView>(R.id.header).setText(R.string.remove_medication)
        }
        interface RemovalListener{
            fun onReasonSelected()
        }    companion
  object {
            fun newInstance():RemoveMedicationDialog=
  RemoveMedicationDialog().apply{arguments=Bundle()}
        }}

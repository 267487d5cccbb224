/*
 * Shows a full-width dialog with a message whose phone number can be tapped to place a call, plus
 * done and cancel buttons. ButterKnife binds the views in onCreateView, and updateView then builds
 * the text from message and phoneNumber, so both must be set beforehand, as newInstance does. Done
 * forwards medIds through onRemoveOpioids and cancel reports onCancel, each to the outer
 * RemoveOpioidsCallback. A system cancel also reports onCancel, but only if a callback was set.
 */
package com.lanrono.blinkandroid.ui.cart

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.util.KeyboardUtils
import com.lanrono.blinkandroid.ui.base.BaseSupportDialogFragment
import com.lanrono.blinkandroid.widgets.ColoredSpan

class TooManyOpioidsDialog : BaseSupportDialogFragment(), RemoveOpioidsCallback {
    /**
     * Is lateinit, so every path except the guarded onCancel(dialog) throws
     * UninitializedPropertyAccessException if no callback was set.
     */
    private lateinit var mSelectionCallback: RemoveOpioidsCallback

    /**
     * These views are assigned by ButterKnife.bind in onCreateView and must not be touched
     * earlier.
     */
    @BindView(R.id.done)
    lateinit var mContinueButton: Button

    @BindView(R.id.cancel)
    lateinit var mCancelButton: TextView

    @BindView(R.id.body)
    lateinit var mBodtText: TextView

    var message: String? = null
    var phoneNumber: String? = null
    var medIds: List<String>? = null

    override fun isFullWidth(): Boolean {
        return true
    }


    /**
     * Serves as the cancel button's handler: it notifies the caller, then closes the dialog.
     */
    override fun onCancel() {
        mSelectionCallback.onCancel()
        dismiss()
    }

    /**
     * Only forwards the list; the done button calls the outer callback directly instead.
     */
    override fun onRemoveOpioids(medIds: MutableList<String>?) {
        mSelectionCallback.onRemoveOpioids(medIds)
    }

    fun setSelectionCallback(selectionCallback: RemoveOpioidsCallback) {
        mSelectionCallback = selectionCallback
    }

    fun setLabel(label: String?) {}

    fun setPageName(pageName: String) {}

    override fun onCancel(dialog: DialogInterface) {
        timber.log.Timber.d("onCancel(): Cancelling selection...")
        // The guard lets a dialog built without newInstance be cancelled without crashing.
        if (::mSelectionCallback.isInitialized) mSelectionCallback.onCancel()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.dialog_too_many_opioids, container, false)
        // Must precede the listener setup below, which dereferences the bound views.
        ButterKnife.bind(this, view)

        mContinueButton.setOnClickListener {
            // Forwards medIds unchanged, even when null.
            mSelectionCallback.onRemoveOpioids(medIds)
            dismiss()
        }
        mCancelButton.setOnClickListener { onCancel() }

        updateView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Makes the phone number inside the message clickable
    protected fun updateView() {
        // Without a phone number, the message is shown as plain text with no span.
        var textSpan: Spannable = SpannableString(message ?: "")
        if (!TextUtils.isEmpty(phoneNumber)) {
            textSpan = SpannableStringBuilder(message ?: "")
            // Only the first occurrence is linked. For "Call 555 now" and "555", the start is 5
            // and the span covers 5 to 8. A null message or a missing number gives -1.
            val phoneStart = (message?.indexOf(phoneNumber!!) ?: -1)
            if (phoneStart > -1) {
                val blueColor = resources.getColor(R.color.bk_blue)
                val clickableSpan = ColoredSpan(blueColor, View.OnClickListener { KeyboardUtils.callPhoneNumber(context, phoneNumber) })
                // A flags value of 0 sets no SPAN_* flags.
                textSpan.setSpan(clickableSpan, phoneStart, phoneStart + phoneNumber!!.length, 0)
            }
        }
        mBodtText.text = textSpan
        // The movement method lets touches on the text reach clickable spans.
        mBodtText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        @JvmStatic
        fun newInstance(pageName: String, label: String, text: String, phoneNumber: String, medIds: List<String>, callback: RemoveOpioidsCallback): TooManyOpioidsDialog {
            val dialog = TooManyOpioidsDialog()
            dialog.setPageName(pageName)
            dialog.message =  text
            dialog.setLabel(label)
            dialog.phoneNumber = phoneNumber
            dialog.medIds = medIds
            dialog.setSelectionCallback(callback)
            return dialog
        }
    }

}

package com.lanrono.blinkandroid.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import com.lanrono.blinkandroid.util.DialogUtils

abstract class BaseUserActionSupportDialogFragment<T> : BaseSupportDialogFragment(),
    DialogResultCallback<T> {

    /**
     * Set only in show(), so null in a dialog that the fragment manager recreated; the views report
     * to the dialog itself, which hands each result on to this callback when there is one.
     */
    protected var mCallback: DialogResultCallback<T>? = null
    /**
     * Every instance uses the same tag.
     */
    private val dialogTag: String
        get() = "dialog"

    override fun onCancelled() {
       mCallback?.onCancelled()
    }

    abstract fun bindViewInteractions(v:View, callback: DialogResultCallback<T>)

    open fun show(parentFragment: Fragment, callback: DialogResultCallback<T>) {
        // Uses the manager that hosts parentFragment, not its child manager.
        show(parentFragment.fragmentManager, callback)
    }

    protected open fun show(fm:FragmentManager?, callback:DialogResultCallback<T>){
        this.mCallback = callback
        DialogUtils.show(this, fm, dialogTag)
    }

    override fun onCancel(dialog: DialogInterface) {
        // The callback is told before super handles the cancel.
        onCancelled()
        super.onCancel(dialog)
    }

    override fun onSuccess(selection: T) {
        mCallback?.onSuccess(selection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewInteractions(view, this)
    }
}

package com.lanrono.blinkandroid.reverie.expswitch

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Base of the dialogs that move a patient between the two experiences: it holds the shared view
 * model, scoped to the dialog itself, and names the listener told once the switch is made.
 */
abstract class SwitchExperienceDialogFragment : DialogFragment {

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Told by a switch dialog after the account has been moved to the other experience; the
     * parent fragment is asked before the activity.
     */
    interface OnSwitchListener {
        fun onSwitch()
    }

    private val viewModelOwner: Lazy<ViewModelStoreOwner> = lazy(ViewModelOwnerProducer(FragmentProducer(this)))

    protected val viewModel: SwitchExperienceViewModel by ViewModelLazy(
        SwitchExperienceViewModel::class,
        ViewModelStoreProducer(viewModelOwner),
        ViewModelFactoryProducer(this, viewModelOwner)
    )
}

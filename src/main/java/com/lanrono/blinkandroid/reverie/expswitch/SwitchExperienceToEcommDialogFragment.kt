/*
 * Dialog that asks the user to confirm a switch to the e-commerce experience, logging a screen
 * view once its view exists. Close only dismisses, and cancel logs then dismisses. Continue logs,
 * asks the view model to switch the account, notifies the listener, dismisses and records the new
 * experience. Hilt injects the tracker when the fragment attaches, so the tracker is set by the
 * time onViewCreated runs.
 */
package com.lanrono.blinkandroid.reverie.expswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SwitchExperienceToEcommDialogFragment : Hilt_SwitchExperienceToEcommDialogFragment() {

    /**
     * Resolved on first use, preferring the parent fragment and then the activity; it is null when
     * neither implements OnSwitchListener, and continue then skips the callback.
     */
    private val listener: SwitchExperienceDialogFragment.OnSwitchListener? by lazy {
        (parentFragment as? SwitchExperienceDialogFragment.OnSwitchListener)
            ?: (requireActivity() as? SwitchExperienceDialogFragment.OnSwitchListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_switch_to_ecomm_dialog, container, false)


    @Inject
    lateinit var tracker: ExperienceSwitchTracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackToEcommScreen()


        with(this.view!!){
            findViewById<ImageView>(R.id.closeButton).setOnClickListener {
                dismiss()
            }
            findViewById<Button>(R.id.cancelButton).setOnClickListener {
                tracker.trackCancelToEcomm()
                dismiss()
            }
            findViewById<Button>(R.id.continueButton).setOnClickListener {
                tracker.trackCOntinueToEcomm()
                viewModel.switchAccountToEcommExp()
                listener?.onSwitch()
                dismiss()
                tracker.setExperience("contosoCare")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows an interstitial that offers to move the user to the Reverie experience, with the same
 * close, cancel and continue buttons and the same analytics pattern. On continue it calls
 * experienceSwitcher.switchToReverie(), then tells the parent fragment through OnSwitchListener,
 * then dismisses. Only a parent fragment that implements OnSwitchListener hears about the switch.
 */
package com.lanrono.blinkandroid.ui.reverie.expswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ViewIds

class SwitchExperienceToReverieDialogFragment : SwitchExperienceDialogFragment() {

    /**
     * A parent fragment implements this to learn that the user chose to switch.
     */
    interface OnSwitchListener {
        fun onSwitch()
    }

    /**
     * Resolved lazily and cached on first access, and looks only at parentFragment, not the
     * activity. If the parent does not implement the interface, the value is null and the callback
     * is skipped.
     */
    private val listener: OnSwitchListener? by lazy { (parentFragment as? OnSwitchListener) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_switch_to_reverie_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BlinkApplication.analytics().trackScreen("From BH to BP Interstitial")

        // set dialog buttons to either cancel or switch
        requireView().findViewById<ImageView>(ViewIds.closeButton)!!.setOnClickListener {
            dismissDialog()
        }
        requireView().findViewById<Button>(ViewIds.cancelButton)!!.setOnClickListener {
            BlinkApplication.analytics().trackEvent("Clicked", "Cancel Go to Blink Pharmacy", null, "From BH to BP Interstitial")
            dismissDialog()
        }
        requireView().findViewById<Button>(ViewIds.continueButton)!!.setOnClickListener {
            BlinkApplication.analytics().trackEvent("Clicked", "Go to Blink Pharmacy", null, "From BH to BP Interstitial")
            experienceSwitcher.switchToReverie()
            // Runs after switchToReverie so the parent reacts once the switch has been requested.
            // It comes before dismissDialog, so the listener is resolved while the dialog is still
            // showing.
            listener?.onSwitch()
            dismissDialog()
        }
    }
}

/*
 * Shows an interstitial that offers to move the user to the ecomm experience. It logs a screen
 * view on every view creation, and each button click is logged under that same screen name. The
 * close icon dismisses silently, and cancel logs an event and then dismisses. Continue logs an
 * event, calls the inherited experienceSwitcher.switchToEcomm(), and then dismisses through the
 * inherited dismissDialog.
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

class SwitchExperienceToEcommDialogFragment : SwitchExperienceDialogFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_switch_to_ecomm_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs every time the view is created, so recreating the view logs the screen again.
        BlinkApplication.analytics().trackScreen("From BP to BH Interstitial")

        // set dialog buttons to either cancel or switch
        requireView().findViewById<ImageView>(ViewIds.closeButton)!!.setOnClickListener {
            // Unlike cancel, the close icon dismisses without an analytics event.
            dismissDialog()
        }
        requireView().findViewById<Button>(ViewIds.cancelButton)!!.setOnClickListener {
            BlinkApplication.analytics().trackEvent("Clicked", "Cancel Go to Blink Health", null, "From BP to BH Interstitial")
            dismissDialog()
        }

        requireView().findViewById<Button>(ViewIds.continueButton)!!.setOnClickListener {
            BlinkApplication.analytics().trackEvent("Clicked", "Go to Blink Health", null, "From BP to BH Interstitial")
            // The switch is requested before dismissDialog, while the dialog is still attached.
            experienceSwitcher.switchToEcomm()
            dismissDialog()
        }
    }
}

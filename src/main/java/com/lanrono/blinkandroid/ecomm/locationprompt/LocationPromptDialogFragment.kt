/*
 * Shows an explanation whose positive button asks for coarse and fine location together while the
 * dialog stays up. The system's answer arrives in onRequestPermissionsResult. For this request
 * code, it tells the parent fragment, or else the activity, when either permission was granted,
 * and then closes the dialog whatever the answer.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.mdv.AccountClearer
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Asks for the location permission so that prices can be shown for where the user is; once it is
 * granted the host is told through [PermissionCallback].
 */
@AndroidEntryPoint
class LocationPromptDialogFragment : MdvHiltFragment() {

    @Inject
    lateinit var locationPromptViewedUseCase: AccountClearer

    interface PermissionCallback {
        fun onLocationPermissionGranted()
    }

    private val callback: PermissionCallback?
        get() = parentFragment as? PermissionCallback ?: activity as? PermissionCallback

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.enable_location_access)
            .setMessage(R.string.we_need_location_permission)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.dont_enable, null)
            .create()
        // The positive button asks for the permission and keeps the dialog up until the answer.
        dialog.setOnShowListener {
            // A button set on the builder closes the dialog when clicked. Replacing the click
            // listener on the button itself stops that. The button only exists once the dialog is
            // shown, which is why this is done in the show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                requestPermissions(PERMISSIONS, REQUEST_CODE)
            }
        }
        return dialog
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        // Granting only coarse location still counts. The system returns an empty result when the
        // request is cancelled; that skips the callback but still closes the dialog.
        if (grantResults.isNotEmpty() && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            callback?.onLocationPermissionGranted()
        }
        dismiss()
    }

    companion object {
        private const val REQUEST_CODE = 1001
        private val PERMISSIONS =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        fun show(fragmentManager: FragmentManager) {
            LocationPromptDialogFragment().showDialogIfAllowed(fragmentManager, "locationPrompt")
        }
    }
}

/*
 * Shows a full-screen dialog where the user can type a zip code or fill it in from the device
 * location. Input goes to SetLocationViewModel, and the view model's state stream comes back
 * through onStateChange. From there it fills the field, shows an error, or reports the final zip
 * code to the host and closes. The location button first checks the location permissions. If they
 * are missing, it requests them with request code 1000, and the permission callback then either
 * fetches the location, shows a toast, or offers the app settings screen. Callers open the dialog
 * through the companion's show, which passes an optional zip code as an argument.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels

import app.analytics.MdvAnalytics
import app.ui.ext2.showDialogIfAllowed
import app.util.DialogFactory
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.ecomm.locationprompt.ZipCodeResult as SetLocationViewState

import com.lanrono.blinkandroid.R

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ZipCodeDialog : SetLocationHiltFragment() {

    /**
     * Records the screen view in onViewCreated and each non-blank zip code the user submits.
     */
    @Inject lateinit var tracker: MdvAnalytics

    private val viewModel: SetLocationViewModel by viewModels()

    /**
     * This is null when there are no arguments or the value under "zipCode" is null, which is the
     * case when show is called without a zip code.
     */
    private val zipCodeArg by lazy { arguments?.let { it.getString("zipCode") } }

    /**
     * Looked up on every access. A parent fragment that implements ZipCodeListener wins over the
     * activity. If neither implements it, the cast to the activity throws ClassCastException.
     */
    private val callback: ZipCodeListener
        get() = (parentFragment as? ZipCodeListener) ?: requireActivity() as ZipCodeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the view and dialog window are created, so the dialog
        // opens full screen with the fade style.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_set_location, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the code used by requestLocationPermissions, so only that request is handled
        // here.
        if (requestCode == 1000) {
            // Location is fetched when coarse or fine permission is granted; granting coarse alone
            // (approximate location) is enough.
            if (
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                // Start Location Fetch
                viewModel.fetchCurrentLocation()
            } else {
                // A rationale flag of true means the user refused but can be asked again, so only
                // a toast is shown. When both flags are false, the permissions are treated as
                // blocked and the user is offered the system settings screen instead.
                if (
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                ) {
                    Toast.makeText(requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
                } else {
                    val title = getString(R.string.enable_location_access)
                    val message = getString(R.string.we_need_location_permission)
                    // openAppSettings is passed as the dialog's callback, so the dialog can open
                    // this app's settings page.
                    val dialog =
                        DialogFactory.createTwoButtonDialog(
                            title,
                            message,
                            R.string.settings,
                            R.string.dont_enable,
                            false,
                            ::openAppSettings
                        )
                    dialog.showDialogIfAllowed(childFragmentManager, "openSettingsDialog")
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state observer is registered before prefillZipCode. That way, any state the view
        // model publishes after loadSavedZipCode is already routed to onStateChange.
        initViewModel()
        initActionBar()
        prefillZipCode()
        view.findViewById<ImageView>(R.id.current_location_button).setOnClickListener {
            onLocationButtonClick(it)
        }
        view.findViewById<Button>(R.id.set_location_button).setOnClickListener { onSubmitClick(it) }

        tracker.trackEditLocationScreen()
    }

    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" URI built from this app's package name makes the settings action open this
        // app's details page.
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun requestLocationPermissions() {
        // Coarse and fine are requested together, and the answer arrives in
        // onRequestPermissionsResult under code 1000.
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            1000
        )
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * There is no else branch, so any other ZipCodeResult subtype leaves the UI unchanged.
     */
    private fun onStateChange(result: SetLocationViewState) {
        when {
            result is SetLocationViewState.ZipCodeResultSuccess -> {
                // The host is notified before the dialog is dismissed.
                callback.onZipCodeSet(result.zipCode)
                dialog?.dismiss()
            }
            result is SetLocationViewState.ZipCodeSuccess -> showZipCode(result.zipCode)
            result is SetLocationViewState.ZipCodeError -> showZipError(result.error)
        }
    }

    private fun initActionBar() {
        // Called from onViewCreated, so view is already set at that point.
        view?.let {
            it.findViewById<Toolbar>(R.id.close_action_bar).setNavigationOnClickListener { view ->
                dismissDialog(view)
            }
        }
    }

    private fun initViewModel() {
        observe(viewModel.state, ::onStateChange)
    }

    private fun showZipCode(zipCode: String) {
        requireView().findViewById<EditText>(R.id.zip_code_input).setText(zipCode)
        // Resets the container background and text color, which undoes the error styling that
        // showZipError may have applied earlier.
        requireView()
            .findViewById<ConstraintLayout>(R.id.zip_code_container)
            .background =
            requireContext().getDrawable(R.drawable.background_outline_right_empty)
        requireView()
            .findViewById<EditText>(R.id.zip_code_input)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.tertiary_v80))
        val zipCodeError = requireView().findViewById<TextView>(R.id.zipCodeError)
        zipCodeError.setGone()
    }

    private fun showZipError(message: String?) {
        requireView()
            .findViewById<ConstraintLayout>(R.id.zip_code_container)
            .background =
            requireContext().getDrawable(R.drawable.background_outline_right_empty_error)
        requireView()
            .findViewById<EditText>(R.id.zip_code_input)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.warning_v100))
        val zipCodeError = requireView().findViewById<TextView>(R.id.zipCodeError)
        zipCodeError.setVisible()
        // A null error message falls back to the generic "enter a valid zip code" string.
        zipCodeError.text = message ?: getString(R.string.please_enter_a_valid_zip_code)
    }

    private fun onSubmitClick(view: View?) {
        val zipCode = requireView().findViewById<EditText>(R.id.zip_code_input).text.toString()
        // Blank input, such as "   ", is ignored with no error shown. Non-blank text is sent
        // untrimmed, so " 12345 " reaches the view model with its spaces.
        if (!zipCode.isBlank()) {
            tracker.trackLocationInput(zipCode)
            viewModel.submitZipCode(zipCode)
        }
    }

    private fun prefillZipCode() {
        // A zip code passed as an argument takes priority. The saved zip code is loaded only when
        // the argument is null.
        zipCodeArg?.let {
            requireView().findViewById<EditText>(R.id.zip_code_input).setText(it)
        } ?: viewModel.loadSavedZipCode()
    }

    private fun dismissDialog(view: View) {
        dialog?.dismiss()
    }

    /**
     * Implemented by the parent fragment or the activity, as resolved by callback, to receive the
     * accepted zip code.
     */
    interface ZipCodeListener {
        fun onZipCodeSet(zipCode: String)
    }

    private fun onLocationButtonClick(view: View?) {
        // Unlike the permission callback, which accepts either permission, this check needs both.
        // With only coarse granted, a tap requests permissions again, and the callback then starts
        // the fetch.
        if (
            hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // Start Location Fetch
            viewModel.fetchCurrentLocation()
        } else {
            requestLocationPermissions()
        }
    }

    companion object Factory {
        /**
         * A null zipCode is still stored under "zipCode", so zipCodeArg reads null and the saved
         * zip code is loaded instead.
         */
        fun show(fragmentManager: FragmentManager, zipCode: String? = null) {
            val dialog = ZipCodeDialog()
            dialog.arguments = bundleOf("zipCode" to zipCode)
            dialog.showDialogIfAllowed(fragmentManager, "setLocation")
        }
    }
}

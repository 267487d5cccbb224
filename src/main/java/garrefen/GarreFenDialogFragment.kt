/*
 * Shows a full-screen dialog that lists pharmacies for a zip code and hands the tapped one back to
 * its host. The arguments set by show are read lazily. onViewCreated subscribes to the view
 * model's header and pharmacies streams and then starts a load, so later results update the info
 * text, spinner, list or error dialog. A zip entered through the child ZipCodeDialog is kept in
 * enteredZip and reused by retry. Picking a row records it in the view model, notifies the
 * listening parent fragment or activity and closes the dialog.
 */
package garrefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.pharmacy.model.Pharmacy
import app.util.DialogFactory
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import app.result.Result as LoadingResource
import com.lanrono.blinkandroid.ecomm.locationprompt.ZipCodeDialog
import com.lanrono.blinkandroid.ecomm.pharmacy_selector.GarreFenViewModel
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment

class GarreFenDialogFragment : BaseDialogFragment(), ZipCodeDialog.ZipCodeListener {

  private val viewModel by viewModels<GarreFenViewModel>()

  /**
   * Chooses the title string from the quick-save argument; onViewCreated puts it on the title
   * view.
   */
  private val headerRes by lazy {
    val quickSaveOnly = requireArguments().getBoolean(ARG_QUICK_SAVE_ONLY)
    if (quickSaveOnly) {
      R.string.pharmacy_selector_header_quicksave
    } else {
      R.string.pharmacy_selector_header
    }
  }
  private val quickSaveOnly by lazy { requireArguments().getBoolean(ARG_QUICK_SAVE_ONLY) }
  private val isOpioidLimited by lazy { requireArguments().getBoolean(ARG_OPIOID_LIMITED) }
  private val zipCodeArg by lazy { requireArguments().getString(ARG_ZIP_CODE) }
  /**
   * The parent fragment is preferred over the activity when both implement the listener. With
   * neither, a selection still reaches the view model and still closes the dialog, but no host is
   * told.
   */
  private val host by lazy {
    when {
      parentFragment is OnPharmacySelectedListener ->
        parentFragment as OnPharmacySelectedListener
      requireActivity() is OnPharmacySelectedListener ->
        requireActivity() as OnPharmacySelectedListener
      else -> null
    }
  }
  /**
   * Last zip written to the info text, and the starting value handed to ZipCodeDialog.
   */
  private var zipCode: String? = null
  /**
   * Set only in onZipCodeSet; when present, retry reloads with it instead of the argument zip.
   */
  private var enteredZip: String? = null

  lateinit var tracker: GarreFenTracker

  private fun fetchPharmacies(zipCode: String?) {
    viewModel.loadPharmacyOrLocation(zipCode, quickSaveOnly)
  }

  /**
   * Every state toggles the same loadingIndicator: Loading shows it, while Success and Idle hide
   * it. Success then fills the list and Idle opens the error dialog.
   */
  private fun onPharmacies(result: LoadingResource<List<Pharmacy>>) {
    when (result) {
      is LoadingResource.Idle -> {
        val progress = requireView().findViewById<ProgressBar>(R.id.loadingIndicator)
        ViewUtils.setGone(progress)
        showError()
      }
      is LoadingResource.Success -> {
        val progress = requireView().findViewById<ProgressBar>(R.id.loadingIndicator)
        ViewUtils.setGone(progress)
        showPharmacies(result.result)
      }
      LoadingResource.Loading -> {
        val progress = requireView().findViewById<ProgressBar>(R.id.loadingIndicator)
        ViewUtils.setVisible(progress)
      }
    }
  }

  private fun onZipCode(zipCode: String) {
    this.zipCode = zipCode
    requireView().findViewById<TextView>(R.id.info).text =
        getString(R.string.pharmacy_selector_info, zipCode)
  }

  /**
   * Example: with the opioid flag set, a list whose only entry has a null name ends up empty, so
   * the recycler is hidden and the empty-state text appears.
   */
  private fun showPharmacies(p: List<Pharmacy>) {
    var pharmacies = p
    // This runs before the emptiness check. If filtering removes every entry, the empty-state
    // text is shown. Entries with a null name are dropped too.
    if (isOpioidLimited) {
      pharmacies = pharmacies.filter { pharmacy ->
        val name = pharmacy.name?.lowercase()
        name != null && !name.contains("walmart")
      }
    }
    if (pharmacies.isNotEmpty()) {

      val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
      ViewUtils.setVisible(recyclerView)
      val noPharmacies = requireView().findViewById<TextView>(R.id.emptyState)
      ViewUtils.setGone(noPharmacies)

      // A new adapter is built for each successful result, so a later load replaces the whole list
      // rather than adding to it.
      recyclerView.adapter =
          PharmacyAdapter(pharmacies) { pharmacy ->
            viewModel.selectPharmacy(pharmacy)
            host?.onPharmacySelected(pharmacy)
            requireDialog().dismiss()
          }
    } else {
      val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
      ViewUtils.setInvisible(recyclerView)
      val noPharmacies = requireView().findViewById<TextView>(R.id.emptyState)
      ViewUtils.setVisible(noPharmacies)
    }
  }

  private fun initActionBar() {
    val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
    toolbar.setNavigationOnClickListener { requireDialog().dismiss() }
  }

  private fun initViewModelObserver() {
    observe(viewModel.header, ::onZipCode)
    observe(viewModel.pharmacies, ::onPharmacies)
  }

  private fun openZipDialog() = ZipCodeDialog.show(childFragmentManager, zipCode)

  /**
   * Retry reloads with enteredZip when the user has typed one, otherwise it repeats the first
   * fetch with the argument zip, which may be null. Close dismisses the selector itself, not only
   * this error dialog.
   */
  private fun showError() {
    val message = getString(R.string.pharmacy_selector_error)
    DialogFactory.createTwoButtonDialog(
            null,
            message,
            R.string.retry,
            R.string.close_label,
            true,
            { enteredZip?.let { viewModel.loadPharmacies(it, quickSaveOnly) } ?: fetchPharmacies(zipCodeArg) },
            { requireDialog().dismiss() })
        .show(parentFragmentManager, TAG)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.dialog_fragment_pharmacy_selector, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observers are attached before any fetch starts; with a zip argument the info text is filled
    // at once rather than waiting for the header stream.
    initViewModelObserver()
    initActionBar()
    requireView().findViewById<Button>(R.id.button).setOnClickListener { openZipDialog() }
    requireView().findViewById<TextView>(R.id.title).setText(headerRes)

    if (zipCodeArg != null) {
      onZipCode(zipCodeArg!!)
      fetchPharmacies(zipCodeArg)
    } else {
      fetchPharmacies(null)
    }

    tracker!!.trackPageVisit()
    tracker!!.trackScreenView()
  }

  /**
   * Called by the child ZipCodeDialog; storing the zip lets a later retry from the error dialog
   * reload the same area.
   */
  override fun onZipCodeSet(zipCode: String) {
    enteredZip = zipCode
    viewModel.loadPharmacies(zipCode, quickSaveOnly)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  interface OnPharmacySelectedListener {
    fun onPharmacySelected(pharmacy: Pharmacy)
  }

  companion object Factory {
    private const val TAG = "GarreFenDialogFragment"
    private const val ARG_ZIP_CODE = "zip_code"
    private const val ARG_QUICK_SAVE_ONLY = "quick_save_only"
    private const val ARG_OPIOID_LIMITED = "opioid_limited"

    /** show pharmacy selector dialog */
    fun show(
        zipCode: String?,
        quickSaveOnly: Boolean,
        isOpioidLimited: Boolean,
        fragmentManager: FragmentManager
    ) {
      // Values travel in the arguments bundle and are read back through requireArguments; a null
      // zip comes back as null, which sends fetchPharmacies a null zip.
      val fragment = GarreFenDialogFragment()
      fragment.arguments =
          bundleOf(
              ARG_ZIP_CODE to zipCode,
              ARG_QUICK_SAVE_ONLY to quickSaveOnly,
              ARG_OPIOID_LIMITED to isOpioidLimited)
      fragment.showDialogIfAllowed(fragmentManager, TAG)
    }
  }
}

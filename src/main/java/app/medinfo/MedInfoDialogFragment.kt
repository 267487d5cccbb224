/*
 * Shows a full-screen dialog of medication information and reports screen views and row clicks to
 * MdvAnalytics. The companion show() puts slug, name and id into the fragment arguments, and the
 * lazy properties read them back. onViewCreated sets the header, subscribes to the view model
 * state, starts the load and tracks the screen. onDetails turns each state into a list, an empty
 * view or an error dialog with a retry.
 */
package app.medinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MdvAnalytics
import app.result.Result as LoadingResource
import app.util.DialogFactory
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import androidx.core.text.HtmlCompat
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import com.lanrono.blinkandroid.ecomm.mdv.medinfo.MedInfoViewModel
import app.ui.ext2.showDialogIfAllowed as showDialog

class MedInfoDialogFragment : BaseDialogFragment() {

    /**
     * Each argument is read on first access; requireArguments() throws if no bundle was set, and a
     * missing key yields null.
     */
    private val medSlug: String? by lazy {
        requireArguments().getString("med_slug")
    }
    private val medName: String? by lazy {
        requireArguments().getString("med_name")
    }
    private val medId: String? by lazy {
        requireArguments().getString("med_id")
    }

    private val viewModel: MedInfoViewModel by viewModels()

    /**
     * Must be assigned before onViewCreated runs, since reading an unset lateinit throws.
     */
    lateinit var tracker: MdvAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_med_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar()
        // The medication name is formatted into the string resource, then the result is parsed as
        // HTML; a null name is formatted as the text "null".
        requireView().findViewById<TextView>(R.id.headerText).text =
            HtmlCompat.fromHtml(getString(R.string.med_info_header, medName), HtmlCompat.FROM_HTML_MODE_LEGACY)
        initViewModelObserver()
        viewModel.loadMedInfo(medSlug, medId)
        tracker.trackMedInfoScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initActionBar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // The toolbar navigation button closes the whole dialog.
            requireDialog().dismiss()
        }
    }

    private fun initViewModelObserver() {
        observe(viewModel.getState()) { result ->
            onDetails(result)
        }
    }

    private fun showError() {
        // Retry repeats the same load with the same slug and id; close dismisses this dialog
        // rather than only the error box.
        DialogFactory.createTwoButtonDialog(
            null,
            getString(R.string.med_info_error),
            R.string.retry,
            R.string.close_label,
            true,
            { viewModel.loadMedInfo(medSlug, medId) },
            { requireDialog().dismiss() }
        ).show(parentFragmentManager, "ReverieSupportFragment")
    }

    /**
     * Loading leaves the views as they are, and Idle is handled as a failure. Success shows the
     * list when it has rows and the empty view when it has none.
     */
    private fun onDetails(result: LoadingResource<List<MedInfoItem>>) {

        when (result) {
            is LoadingResource.Loading -> {

            }

            is LoadingResource.Idle -> {
                showError()
            }

            is LoadingResource.Success -> {
                if (result.result.isNotEmpty()) {
                    ViewUtils.setGone(requireView().findViewById<TextView>(R.id.emptyView))
                    ViewUtils.setVisible(requireView().findViewById<RecyclerView>(R.id.recyclerView))
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .apply {
                            // A new adapter is created on every success; its callback receives the
                            // row's key string.
                            adapter = MedInfoAdapter(result.result) {
                                // The "eventLink" key opens the terms of use; any other key is tracked
                                if(it == "eventLink")
                                {
                                    TermsOfUseDialogFragment.Launcher(childFragmentManager)
                                }
                                else
                                {
                                    tracker.trackAboutMedicationView(it)
                                }
                            }
                        }
                } else {
                    // An empty result swaps the list for the empty view, so the two are never
                    // shown together.
                    ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.emptyView))
                    ViewUtils.setGone(requireView().findViewById<RecyclerView>(R.id.recyclerView))
                }
            }
        }
    }

    companion object {

        fun show(
            medSlug: String,
            medName: String,
            medId: String,
            fragmentManager: FragmentManager
        ) {
            // The bundle keys must match the ones the lazy properties read.
            MedInfoDialogFragment().also {
                it.arguments = bundleOf(
                    "med_slug" to medSlug,
                    "med_name" to medName,
                    "med_id" to medId
                )
            }.showDialog(
                fragmentManager,
                "MedInfoDialogFragment"
            )
        }
    }
}

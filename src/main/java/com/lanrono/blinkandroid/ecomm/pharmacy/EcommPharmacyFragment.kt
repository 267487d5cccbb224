/*
 * Shows the pharmacy card tab. It inflates a data-binding layout bound to the view model and a
 * card action listener, then observes the view model's items LiveData to show a loading indicator,
 * the medication list, or an error dialog. Taps on list items open a patient instructions dialog,
 * start the pharmacy search map activity, or navigate to medication details. Card actions either
 * start authentication or open the phone dialer. A screen view is tracked each time the view is
 * created.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.EcommNavigator
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity
import app.databinding.EcommPharmacyFragmentBinding
import app.decoration.DividerDecoration
import app.ui.ext2.showDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.ecomm_pharmacy_fragment.*
import app.belritro.fragment.PatientInstructionsFragment
import app.util.PhoneDialer
import app.util.setVisibility as setVisible
import com.lanrono.blinkandroid.ecomm.pharmacy.LinkTarget as PharmacyAction
import com.lanrono.blinkandroid.ecomm.pharmacy.PharmacyUiState as PharmacyViewState

@AndroidEntryPoint
class EcommPharmacyFragment : Hilt_EcommPharmacyFragment() {

    /**
     * The viewModels() delegate scopes the view model to this fragment, so it and its
     * subscriptions survive configuration changes and are shared by each recreated view.
     */
    private val viewModel: EcommPharmacyViewModel by viewModels()

    @Inject lateinit var navigator: EcommNavigator
    @Inject lateinit var tracker: PharmacyTracker

    private val cardActionListener = object : CardActionListener {
        override fun onCardAction(action: BlinkCardAction) {
            // A Call whose number is null does nothing; only a non-null number reaches the dialer.
            when (action) {
                BlinkCardAction.Login -> AuthenticationActivity.Launcher.launch(requireActivity(), 770001, "login")
                is BlinkCardAction.Call -> action.number?.let {
                    PhoneDialer.dial(requireContext(), it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = EcommPharmacyFragmentBinding.inflate(inflater, container, false)
        // Binding to the view's lifecycle rather than the fragment's lets bound LiveData
        // expressions update only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.pharmacyItem = cardActionListener

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view lifecycle, so it is removed in onDestroyView; on
        // recreation the new observer is given the latest posted state straight away.
        viewModel.items.observe(viewLifecycleOwner) { renderState(it) }

        tracker.trackCardTabView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showMedications(items: List<PharmacyListItem>) {
        loadingIndicator.setVisible(false)
        // Every Success state builds a new adapter over the full list instead of updating the
        // existing one.
        recyclerView.adapter = PharmacyAdapter(items) { action ->
            when(action) {
                PharmacyAction.SupportTarget -> PatientInstructionsFragment.show(childFragmentManager)
                PharmacyAction.OrdersTarget -> requireActivity().startActivity(Intent(requireContext(), PharmacySearchMapActivity::class.java))
                is PharmacyAction.MedicationDetailTarget -> navigator.navigateToPharmacyDetails(action.medNameId)
            }
        }

        // The divider decoration is added only once, so repeated Loaded states reuse it on the same
        // RecyclerView.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                DividerDecoration(MedicationViewHolder::class, requireContext(), resources.getDimension(R.dimen.small_spacing_3))
            )
        }
    }

    /**
     * Loading only shows the indicator and leaves any current list in place; Error hides the
     * indicator and keeps the last adapter behind the dialog.
     */
    private fun renderState(state: PharmacyViewState) = when(state) {
        is PharmacyViewState.Success -> showMedications(state.displayItems)
        PharmacyViewState.Loading -> loadingIndicator.setVisible(true)
        is PharmacyViewState.Error -> {
            loadingIndicator.setVisible(false)
            showError(state.messageRes)
        }
    }

    /**
     * requireContext throws if the fragment is no longer attached when an Error state arrives.
     */
    private fun showError(messageRes: Int) {
        val context = requireContext()

        context.showDialog(messageResource = messageRes)
    }
}

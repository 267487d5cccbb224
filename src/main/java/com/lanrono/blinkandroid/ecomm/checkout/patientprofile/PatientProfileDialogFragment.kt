package com.lanrono.blinkandroid.ecomm.checkout.patientprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.collectFlow
import extensions.showMessageDialog
import extensions.showSafely
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_patient_profile.*
import picker.ItemSelectionDialog
import picker.ItemSelectionListener
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import profile.search.SearchType

@AndroidEntryPoint
class PatientProfileDialogFragment : HiltPatientProfileDialogFragment(),
    ItemSelectionListener {

  companion object {
    fun show(fragmentManager: FragmentManager) {
      val dialog = PatientProfileDialogFragment()
          .apply {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
          }
      // Shown through showSafely with a fixed tag, so every instance shares the same tag.
      dialog.showSafely(fragmentManager, "PatientProfileDialogFragment")
    }
  }

  @Inject
  lateinit var tracker: PatientProfileTracker

  private val viewModel: PatientProfileViewModel by viewModels()

  // Host to notify once the profile is saved: the parent fragment, else the activity
  private val callback: PatientProfileCallback? by lazy {
    // The parent fragment wins when both it and the activity implement the callback; with neither,
    // the save still dismisses but notifies no one.
    parentFragment as? PatientProfileCallback
        ?: requireActivity() as? PatientProfileCallback
  }

  private val itemListener = object : ProfileItemListener {
    // Each add action opens the selection dialog as a child of this fragment, so its result is
    // delivered back through onItemSelected.
    override fun onAddClicked(type: ProfileItemType) {
      when (type) {
        ProfileItemType.ITEM_ALLERGY
        -> ItemSelectionDialog.show(childFragmentManager, SearchType.ALLERGY)
        ProfileItemType.ITEM_MEDICATION
        -> ItemSelectionDialog.show(childFragmentManager, SearchType.MEDICATION)
        ProfileItemType.ITEM_MEDICAL_CONDITION
        -> ItemSelectionDialog.show(childFragmentManager, SearchType.MEDICAL_CONDITION)
        else -> {
          // nothing to do
        }
      }
    }

    override fun onDescriptionChanged(type: ProfileItemType, description: String) {
      when (type) {
        ProfileItemType.ITEM_ALLERGY
        -> viewModel.addAllergyDescription(description)
        ProfileItemType.ITEM_MEDICATION
        -> viewModel.addMedicationDescription(description)
        ProfileItemType.ITEM_MEDICAL_CONDITION
        -> viewModel.addMedicalConditionDescription(description)
        else -> {
          // nothing to do
        }
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_patient_profile, container, false)
  }

  /**
   * Results from the selection dialog arrive here; any item that is not a medication, medical
   * condition or allergy, including null, is ignored.
   */
  override fun onItemSelected(item: Any?) {
    when (item) {
      is ProfileMedication -> viewModel.addMedication(item)
      is ProfileMedicalCondition -> viewModel.addMedicalCondition(item)
      is ProfileAllergy -> viewModel.addAllergy(item)
    }
  }

  override fun onResume() {
    super.onResume()
    // Reloads on every resume, not just on creation, so the profile is refreshed each time the
    // dialog returns to the foreground.
    viewModel.loadProfile()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    collectFlow(viewModel.profileItems) {
      profileItems -> handleProfileItems(profileItems)
    }
    collectFlow(viewModel.profileState) {
      profileState -> handleProfileState(profileState)
    }

    proceedBtn.setOnClickListener {
      viewModel.save()
    }
    title.setText(R.string.update_profile)
    backBtn.setOnClickListener {
      activity?.onBackPressed()
    }

    tracker.trackScreenView()
    tracker.trackImpression()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun handleProfileItems(items: List<ProfileItem>) {
    // A new adapter is built for every emission of profileItems, so each list update redraws the
    // whole list.
    recyclerView.adapter = ProfileItemAdapter(items, itemListener)
  }

  private fun handleProfileState(state: ProfileState) {
    when (state) {
      is ProfileState.Enabled
      -> proceedBtn.isEnabled = state.enabled
      is ProfileState.Saved
      -> if (state.data.getContentIfNotHandled() != null) {
        // getContentIfNotHandled returns the payload only on first read, so a re-collected Saved
        // state after rotation or resubscribe does not notify the host or dismiss twice.
        callback?.onProfileSaved()
        dialog?.dismiss()
      }
      is ProfileState.Error
      -> requireContext().showMessageDialog(message = state.message)
    }
  }
}

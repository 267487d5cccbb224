/*
 * Full-screen dialog for editing a patient's allergies, medications and medical conditions, backed
 * by PatientProfileViewModel. The view model publishes an item list and a state. Each new list
 * replaces the recycler adapter, while the state enables the proceed button, shows an error, or
 * notifies the host and closes once a save succeeds. Add taps open an ItemSelectionDialog for the
 * matching search type, and the chosen item comes back through onItemSelected to the matching add
 * method. Remove taps go straight to the view model, keyed by description.
 */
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
import app.common.showMessageDialog
import app.ui.ext2.showDialogIfAllowed
import com.lanrono.blinkandroid.common.observe
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_patient_profile.*
import selection.ItemSelectionDialog
import selection.ItemSelectionListener
import app.profile.ProfileAllergy
import app.profile.ProfileMedicalCondition
import app.profile.ProfileMedication
import profile.search.SearchType
import ui.message.UserMessage

@AndroidEntryPoint
class PatientProfileDialogFragment : HiltPatientProfileDialogFragment(),
    ItemSelectionListener {

  companion object {
    fun show(fragmentManager: FragmentManager) {
      val dialog = PatientProfileDialogFragment()
          .apply {
            // The style is set right after construction so it is already in place when the dialog
            // is first created.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
          }
      // Shown through showDialogIfAllowed with a fixed tag, so every instance shares the same tag.
      dialog.showDialogIfAllowed(fragmentManager, "PatientProfileDialogFragment")
    }
  }

  /**
   * Hilt fills this field before the view is created, so the calls in onViewCreated can use it.
   */
  @Inject
  lateinit var tracker: ProfileTracker

  private val viewModel: PatientProfileViewModel by viewModels()

  // Host to notify once the profile is saved: the parent fragment, else the activity
  private val callback: ProfileRefreshListener? by lazy {
    parentFragment as? ProfileRefreshListener
        ?: requireActivity() as? ProfileRefreshListener
  }

  /**
   * Maps each row type to its search type or remove method; item types not listed here are
   * ignored.
   */
  private val itemListener = object : ProfileItemListener {
    override fun onAddRequested(type: ProfileItemType) {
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

    override fun onRemoveRequested(type: ProfileItemType, description: String) {
      when (type) {
        ProfileItemType.ITEM_ALLERGY
        -> viewModel.removeAllergy(description)
        ProfileItemType.ITEM_MEDICATION
        -> viewModel.removeMedication(description)
        ProfileItemType.ITEM_MEDICAL_CONDITION
        -> viewModel.removeMedicalCondition(description)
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
   * Anything that is not one of the three profile types, including null, is ignored.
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
    // This runs after onViewCreated, so the observers are already attached, and the profile is
    // fetched again each time the dialog resumes.
    viewModel.loadProfile()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    observe(viewModel.items) {
      profileItems -> handleProfileItems(profileItems)
    }
    observe(viewModel.state) {
      profileState -> handleProfileState(profileState)
    }

    proceedBtn.setOnClickListener {
      viewModel.saveProfile()
    }
    title.setText(R.string.update_profile)
    backBtn.setOnClickListener {
      dismiss()
    }

    // These events fire on every view creation, so a recreated view, as after rotation, tracks
    // them again.
    tracker.trackAdditionalProfile()
    tracker.trackPageVisit()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun handleProfileItems(items: List<ProfileItemViewModel>) {
    // A fresh adapter is built for each emitted list, so every add or remove rebinds the whole
    // list.
    recyclerView.adapter = ProfileItemAdapter(items, itemListener)
  }

  private fun handleProfileState(state: ProfileState) {
    when (state) {
      is ProfileState.IsValid
      -> proceedBtn.isEnabled = state.isValid
      is ProfileState.ProfileUpdated
      -> if (state.updated.consume() != null) {
        // consume returns the payload only on first read, so a re-observed ProfileUpdated
        // state after rotation or resubscribe does not notify the host or dismiss twice.
        callback?.onRefresh()
        // The safe call skips dismissal when no dialog exists.
        dialog?.dismiss()
      }
      is ProfileState.Error
      -> requireContext().showMessageDialog(message = UserMessage(null, null, state.message, true))
    }
  }
}

/*
 * Shows the user's insurance list, loaded through a view model and rendered in a RecyclerView. The
 * view model is built lazily, and building it subscribes onStateChange to its insurances() stream;
 * onViewCreated then calls load(). Each state swaps the progress bar, an error dialog, the list or
 * an empty-state layout. A help button dials a support number.
 */
package com.lanrono.blinkandroid.ui.reverie.insuranceinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.data.LoadingResource
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.reverie.Insurance
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.util.KeyboardUtils
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class InsuranceInfoFragment : DaggerFragment() {

  companion object {
    fun newInstance(): InsuranceInfoFragment = InsuranceInfoFragment()
  }

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  /**
   * Creating the model and registering the observer happen together, once, on first access; the
   * first access is the load() call in onViewCreated.
   */
  private val viewModel by lazy {
    val viewModel = ViewModelProvider(this, viewModelFactory)[InsuranceInfoViewModel::class.java].apply {
      observe(insurances(), ::onStateChange)
    }
    viewModel
  }

  /**
   * Retry calls load() again, so new states arrive through the same observer; Close pops the back
   * stack, and does nothing if fragmentManager is null.
   */
  private fun showError() {
    val activity = requireActivity()
    val message = getString(R.string.insurance_info_error)
    DialogUtils.showDialog(activity, null, message, R.string.insurance_info_error_retry,
        R.string.insurance_info_error_close, object : DialogUtils.AlertDialogListener {
      override fun onRetry() {
        viewModel.load()
      }

      override fun onClose() {
        fragmentManager?.popBackStack()
      }

    })
  }

  private fun showNoInsuranceInfo() {
    requireView().findViewById<RecyclerView>(R.id.insuranceRecyclerView).isGone = true
    requireView().findViewById<ConstraintLayout>(R.id.insuranceNoInsuranceLayout).isVisible = true
  }

  /**
   * Only Loading shows the progress bar; Error and Success both hide it before acting.
   */
  private fun onStateChange(state: LoadingResource<List<Insurance>?>) {
    when (state) {
      is LoadingResource.Loading -> {
        requireView().findViewById<ProgressBar>(R.id.insuranceProgressBar).isVisible = true
      }
      is LoadingResource.Error -> {
        requireView().findViewById<ProgressBar>(R.id.insuranceProgressBar).isVisible = false
        showError()
      }
      is LoadingResource.Success -> {
        requireView().findViewById<ProgressBar>(R.id.insuranceProgressBar).isVisible = false
        // Null data and an empty list both lead to the empty-state layout; for example, an empty
        // list gives isNotEmpty() false, so the else branch runs.
        if (state.data?.isNotEmpty() == true) {
          showInsuranceInfo(state.data)
        } else {
          showNoInsuranceInfo()
        }
      }
    }
  }

  /**
   * Each successful load builds a new adapter, replacing any previous one, and hides the
   * empty-state layout a prior empty result may have shown.
   */
  private fun showInsuranceInfo(insurances: List<Insurance>) {
    requireView().findViewById<ConstraintLayout>(R.id.insuranceNoInsuranceLayout).isGone = true
    requireView().findViewById<RecyclerView>(R.id.insuranceRecyclerView).isVisible = true
    requireView().findViewById<RecyclerView>(R.id.insuranceRecyclerView).adapter = insurances
        .let { InsuranceInfoAdapter(it) }
  }


  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_insurance, container,
      false)

  override fun onViewCreated(view: View,
      savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs on every view creation, so returning to this screen tracks it again.
    BlinkApplication.tracker().trackScreen("Insurance")
    view.findViewById<Button>(R.id.helpCallButton).setOnClickListener {
      requireContext().let { KeyboardUtils.callNumber(it, it.getString(R.string.reverie_cx_phone_number)) }
    }
    // Registers the observer before loading starts.
    viewModel.load()
  }
}

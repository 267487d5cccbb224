/*
 * Shows a full-screen dialog that loads splash content and a medication list from
 * ReverieSplashViewModel and fills a fixed set of header, result, info and action views from them.
 * In onViewCreated the lazily built view model is read first, which registers observers for both
 * streams, and only then is loadSplashContent called. Each LoadingResource state shows the loading
 * view, opens a retry dialog, or renders the payload. A ReverieSplashScenario picks the images and
 * texts, which optional views are hidden, and what the two action buttons do. Screen views and
 * clicks are sent to the application's analytics tracker.
 */
package com.lanrono.blinkandroid.ui.reverie.reveriesplash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.data.LoadingResource
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.util.KeyboardUtils
import com.lanrono.blinkandroid.util.gone
import com.lanrono.blinkandroid.util.show
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class ReverieSplashDialogFragment : DaggerDialogFragment() {

  companion object {

    /**
     * Takes no arguments and sets no bundle, so everything shown comes from the view model.
     */
    @JvmStatic
    fun newInstance(): ReverieSplashDialogFragment {
      return ReverieSplashDialogFragment()
    }

  }

  /**
   * Dagger fills this when the fragment attaches; it must be set before viewModel is first read,
   * since the lazy block passes it to ViewModelProvider.
   */
  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  /**
   * The first read builds the view model and registers both observers in the same step, so they
   * are registered once per fragment instance. That first read happens in onViewCreated.
   */
  private val viewModel: ReverieSplashViewModel by lazy {
    ViewModelProvider(this, viewModelFactory)[ReverieSplashViewModel::class.java]
        .also { viewModel ->
          observe(viewModel.splashContent, ::handleSplashContent)
          observe(viewModel.medications, ::handleMedications)
        }
  }

  /**
   * Loading is ignored here; only the splash-content stream drives the loading view. An error
   * opens the same retry dialog that a splash-content error opens.
   */
  private fun handleMedications(loadingResource: LoadingResource<List<String>>) {
    when (loadingResource) {
      is LoadingResource.Loading -> Unit
      is LoadingResource.Error -> showError()
      is LoadingResource.Success -> populateMedications(loadingResource.value)
    }
  }

  /**
   * A null results or scenario leaves those views as the layout defines them; only the header text
   * and the cobranding group are always set.
   */
  private fun updateView(reverieSplashContent: ReverieSplashContent) {
    requireView().findViewById<TextView>(R.id.reverieSplashHeaderTextView).text = reverieSplashContent.headerText
    reverieSplashContent.results?.let { populateDetails(it) }
    reverieSplashContent.scenario?.let { populateScenario(it) }
    requireView().findViewById<Group>(R.id.cobrandingGroup).also {
      if (reverieSplashContent.isCobranding) {
        it.show()
      } else {
        it.gone()
      }
    }
  }

  private fun populateScenario(splashScenario: ReverieSplashScenario) {
    trackView(splashScenario)
    requireView().findViewById<ImageView>(R.id.reverieSplashHeaderImageView).setImageResource(splashScenario.headerImageRes)
    requireView().findViewById<ImageView>(R.id.reverieSplashResult1ImageView).setImageResource(splashScenario.result1ImageRes)
    requireView().findViewById<ImageView>(R.id.reverieSplashResult2ImageView).setImageResource(splashScenario.result2ImageRes)

    // With no third result image, both the image and its text are hidden, so any third entry
    // written by populateDetails is not visible.
    if (splashScenario.result3ImageRes != null) {
      requireView().findViewById<ImageView>(R.id.reverieSplashResult3ImageView).setImageResource(splashScenario.result3ImageRes)
    } else {
      requireView().findViewById<ImageView>(R.id.reverieSplashResult3ImageView).visibility = View.GONE
      requireView().findViewById<TextView>(R.id.reverieSplashResult3TextView).visibility = View.GONE
    }

    requireView().findViewById<TextView>(R.id.reverieSplashInfo1TextView).setText(splashScenario.info1Text)

    if (splashScenario.info2TextRes != null) {
      requireView().findViewById<TextView>(R.id.reverieSplashInfo2TextView).setText(splashScenario.info2TextRes)
    } else {
      requireView().findViewById<TextView>(R.id.reverieSplashInfo2TextView).visibility = View.GONE
    }

    // Action 1 always gets a label, while action 2 is hidden when its label resource is null.
    requireView().findViewById<Button>(R.id.reverieSplashAction1Button).setText(splashScenario.action1TextRes)
    if (splashScenario.action2TextRes != null) {
      requireView().findViewById<Button>(R.id.reverieSplashAction2Button).setText(splashScenario.action2TextRes)
    } else {
      requireView().findViewById<Button>(R.id.reverieSplashAction2Button).visibility = View.GONE
    }

    // The scenario sets each button's listener. NO_PRICE puts the support call on action 1 and the
    // exit on action 2; INSURANCE_NOT_FOUND, COUPON and REFILL_TOO_SOON do the reverse. INSURANCE
    // and YOU_ARE_ALMOST_THERE wire only action 1. Each click passes the same screen name that
    // trackView logs for that scenario.
    when (splashScenario) {
      ReverieSplashScenario.NO_PRICE -> {
        requireView().findViewById<Button>(R.id.reverieSplashAction1Button).setOnClickListener {
          callCustomerSupport("Splash - No Prices Available")
        }
        requireView().findViewById<Button>(R.id.reverieSplashAction2Button).setOnClickListener {
          exit("Continue From Splash Without Insurance", "Splash - No Prices Available")
        }
      }
      ReverieSplashScenario.INSURANCE -> {
        requireView().findViewById<Button>(R.id.reverieSplashAction1Button).setOnClickListener {
          exit("Continue To Your Medications", "Splash - Great News")
        }
      }
      ReverieSplashScenario.INSURANCE_NOT_FOUND -> {
        requireView().findViewById<Button>(R.id.reverieSplashAction1Button).setOnClickListener {
          exit("Continue From Splash Without Insurance", "Splash - Insurance Not Found With No Insurance")
        }
        requireView().findViewById<Button>(R.id.reverieSplashAction2Button).setOnClickListener {
          callCustomerSupport("Splash - Insurance Not Found With No Insurance")
        }
      }
      ReverieSplashScenario.COUPON -> {
        requireView().findViewById<Button>(R.id.reverieSplashAction1Button).setOnClickListener {
          exit("Continue To Your Medications", "Splash = Insurance Not Found With Coupon")
        }
        requireView().findViewById<Button>(R.id.reverieSplashAction2Button).setOnClickListener {
          callCustomerSupport("Splash = Insurance Not Found With Coupon")
        }
      }
      ReverieSplashScenario.REFILL_TOO_SOON -> {
        requireView().findViewById<Button>(R.id.reverieSplashAction1Button).setOnClickListener {
          exit("Continue To Your Medications", "It's too early to refill")
        }
        requireView().findViewById<Button>(R.id.reverieSplashAction2Button).setOnClickListener {
          callCustomerSupport("It's too early to refill")
        }
      }
      ReverieSplashScenario.YOU_ARE_ALMOST_THERE -> {
        requireView().findViewById<Button>(R.id.reverieSplashAction1Button).setOnClickListener {
          exit("Continue To Your Medications", "Splash - You're Almost There")
        }
      }
    }
  }

  /**
   * Logs a click only when target is non-null, with screen as sent (the close button passes null),
   * then dismisses the dialog whether or not anything was logged.
   */
  private fun exit(target: String?, screen: String?) {
    target?.also {
      BlinkApplication.analytics.tracker().log("Clicked", target, null, screen)
    }
    requireDialog().dismiss()
  }

  /**
   * Records one screen view per scenario; this is called each time populateScenario runs.
   */
  private fun trackView(scenario: ReverieSplashScenario) {
    when (scenario) {
      ReverieSplashScenario.NO_PRICE -> BlinkApplication.analytics.tracker().screen("Splash - No Prices Available")
      ReverieSplashScenario.INSURANCE -> BlinkApplication.analytics.tracker().screen("Splash - Great News")
      ReverieSplashScenario.INSURANCE_NOT_FOUND -> BlinkApplication.analytics.tracker().screen("Splash - Insurance Not Found With No Insurance")
      ReverieSplashScenario.COUPON -> BlinkApplication.analytics.tracker().screen("Splash = Insurance Not Found With Coupon")
      ReverieSplashScenario.REFILL_TOO_SOON -> BlinkApplication.analytics.tracker().screen("It's too early to refill")
      ReverieSplashScenario.YOU_ARE_ALMOST_THERE -> BlinkApplication.analytics.tracker().screen("Splash - You're Almost There")
    }
  }

  /**
   * Logs the click only when a screen name is given and starts the support call. The dialog stays
   * open.
   */
  private fun callCustomerSupport(screen: String?) {
    screen?.also {
      BlinkApplication.analytics.tracker().log("Clicked", "Call Customer Support", "button", screen)
    }
    KeyboardUtils.callCustomerSupport(context, "1 (555) 555\u20130100")
  }

  /**
   * Loading shows the loading view. Only Success hides it again; on Error it stays visible under
   * the retry dialog.
   */
  private fun handleSplashContent(loadingResource: LoadingResource<ReverieSplashContent>) {
    when (loadingResource) {
      is LoadingResource.Loading -> requireView().findViewById<View>(R.id.reverieSplashLoadingView).visibility = View.VISIBLE
      is LoadingResource.Error -> showError()
      is LoadingResource.Success -> {
        requireView().findViewById<View>(R.id.reverieSplashLoadingView).visibility = View.GONE
        updateView(loadingResource.value)
      }
    }
  }

  /**
   * Fills up to three result texts in order. For example, a list of two writes result 1 and result
   * 2, and result 3 keeps its current text. Entries past the third are ignored.
   */
  private fun populateDetails(details: List<String>) {
    details.size.also { size ->
      if (size > 0) {
        requireView().findViewById<TextView>(R.id.reverieSplashResult1TextView).text = details[0]
      }
      if (size > 1) {
        requireView().findViewById<TextView>(R.id.reverieSplashResult2TextView).text = details[1]
      }
      if (size > 2) {
        requireView().findViewById<TextView>(R.id.reverieSplashResult3TextView).text = details[2]
      }
    }
  }

  /**
   * One medication per line; an empty list sets empty text.
   */
  private fun populateMedications(medications: List<String>) {
    requireView().findViewById<TextView>(R.id.reverieSplashMedicationTextView).text =
        medications.joinToString(separator = "\n")
  }

  /**
   * Does nothing when the fragment has no activity. Retry calls loadSplashContent again and close
   * pops the fragment manager's back stack.
   */
  private fun showError() {
    activity?.also { activity ->
      DialogUtils.genericErrorRetry(
          activity,
          null,
          getString(R.string.reverie_splash_error),
          R.string.reverie_splash_error_retry,
          R.string.reverie_splash_error_close,
          object : DialogUtils.AlertDialogListener {
            override fun onPositiveButtonClicked() {
              viewModel.loadSplashContent()
            }

            override fun onNegativeButtonClicked() {
              fragmentManager?.popBackStack()
            }
          }
      )
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style must be set here, before the dialog is built, so that it applies to the
    // full-screen dialog.
    setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the dialog fragment adds the view itself.
    return inflater.inflate(R.layout.fragment_reverie_splash, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
      exit("Close Splash Screen", null)
    }
    // The viewModel read here registers the observers before the load starts, so the first Loading
    // state already reaches handleSplashContent.
    viewModel.loadSplashContent()
  }

}

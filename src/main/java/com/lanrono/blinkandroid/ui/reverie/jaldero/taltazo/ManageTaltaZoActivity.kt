/*
 * Shows a med's name, description and refill schedule, all read from intent extras, and takes the
 * user through a two-step cancellation. `launch` packs the extras, and the lazy properties read
 * them back on first use. The cancel button opens a confirmation dialog, and confirming there
 * opens a reason dialog. Confirming a reason sends the cancel request through the view model,
 * which is created and observed only at that point. Each result toggles the progress bar and then
 * either closes the screen or shows an error dialog.
 */
package com.lanrono.blinkandroid.ui.reverie.jaldero.taltazo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.util.PromptDialogFactory
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_manage_auto_refill.*
import timber.log.Timber

/**
 * Shows a med with auto refill and lets the user cancel the auto refill.
 */
class ManageTaltaZoActivity : DaggerAppCompatActivity(), CancelTaltaZoDialogFragment.ClickListener,
    CancellationReasonDialogFragment.ClickListener {

  companion object {
    /**
     * The keys written here must match the ones the lazy properties read, and `nextRefillDate` may
     * be null.
     */
    fun launch(
      activity: Activity,
      medId: String,
      quantity: Double,
      medName: String,
      medDescription: String,
      nextRefillDate: String?
    ) {
      val intent = Intent(activity, ManageTaltaZoActivity::class.java)
      intent.putExtras(
          bundleOf(
              MED_ID_KEY to medId,
              QUANTITY_KEY to quantity,
              MED_NAME_KEY to medName,
              MED_DESCRIPTION to medDescription,
              NEXT_REFILL_DATE to nextRefillDate
          )
      )
      activity.startActivity(intent)
    }
    private const val MED_ID_KEY = "medIdKey"
    private const val QUANTITY_KEY = "quantityKey"
    private const val MED_NAME_KEY = "medNameKey"
    private const val MED_DESCRIPTION = "medDescriptionKey"
    private const val NEXT_REFILL_DATE = "nextRefillDateKey"

    /**
     * Each dialog kind gets its own tag for `showOnce`.
     */
    private const val CANCEL_AUTO_REFILL_DIALOG_TAG = "cancelTaltaZoDialogTag"
    private const val CANCEL_REASON_DIALOG_TAG = "cancelReasonDialogTag"

    private const val CANCELLATION_FAILED_DIALOG = "cancellationFailedDialog"
  }

  @Inject
  lateinit var factory: ViewModelFactory
  /**
   * The observer is registered inside `also`, so it runs once, on the first read. The only read is
   * in `onCancellationConfirmedClicked`, so no results are observed before a cancel is requested.
   */
  private val viewModel: ManageTaltaZoViewModel by lazy {
    ViewModelProvider(this, factory).get(ManageTaltaZoViewModel::class.java).also {
      observe(it.resultLiveData(), ::handleResult)
    }
  }
  private val medId: String by lazy { intent.getStringExtra(MED_ID_KEY) }
  /**
   * A missing extra reads as 0.0, which is then sent unchanged to cancelTaltaZo.
   */
  private val quantity: Double by lazy { intent.getDoubleExtra(QUANTITY_KEY, 0.0) }
  private val medNameParam: String by lazy { intent.getStringExtra(MED_NAME_KEY) }
  private val medDescriptionParam: String by lazy { intent.getStringExtra(MED_DESCRIPTION) }
  private val nextRefillDate: String? by lazy { intent.getStringExtra(NEXT_REFILL_DATE) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_manage_auto_refill)
    initActionBar()
    initView()
  }

  private fun initActionBar() {
    setSupportActionBar(toolbar as Toolbar)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setTitle(getString(R.string.manage_auto_refill))
    }
  }

  private fun initView() {
    medName.text = medNameParam
    medDescription.text = medDescriptionParam
    // A null date picks the scheduling text; otherwise the date is formatted into the
    // scheduled-for string.
    message.text = nextRefillDate?.let {
      getString(R.string.auto_refill_scheduled_for, it)
    } ?: getString(R.string.auto_refill_scheduling_next_refill)
    cancelTaltaZoButton.setOnClickListener {
      CancelTaltaZoDialogFragment()
          .showOnce(supportFragmentManager, CANCEL_AUTO_REFILL_DIALOG_TAG)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    Timber.d("onOptionsItemSelected() called with: item = [$item]")
    // The toolbar's up arrow behaves like back, and other items go to the superclass.
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else super.onOptionsItemSelected(item)
  }

  private fun showCancellationFailedDialog() {
    PromptDialogFactory.create(
        title = getString(R.string.error),
        message = getString(R.string.generic_network_error)
    ).showOnce(supportFragmentManager, CANCELLATION_FAILED_DIALOG)
  }

  private fun handleResult(result: CancelTaltaZoResult) {
    // `LOADING` shows the progress bar, and `SUCCESS` and `FAIL` both hide it. `SUCCESS` closes
    // the screen, while `FAIL` keeps it open behind an error dialog so the user can try again.
    when (result) {
      CancelTaltaZoResult.SUCCESS -> {
        progressBar.visibility = View.GONE
        finish()
      }
      CancelTaltaZoResult.FAIL -> {
        progressBar.visibility = View.GONE
        showCancellationFailedDialog()
      }
      CancelTaltaZoResult.LOADING -> progressBar.visibility = View.VISIBLE
    }
  }

  /**
   * This is the first confirmation step: it moves on to choosing a reason instead of cancelling
   * right away.
   */
  override fun onCancelTaltaZoClicked() {
    CancellationReasonDialogFragment()
        .showOnce(supportFragmentManager, CANCEL_REASON_DIALOG_TAG)
  }

  /**
   * The user keeps auto refill, so the screen closes without sending any request.
   */
  override fun onContinueTaltaZoClicked() {
    finish()
  }

  override fun onCancellationConfirmedClicked(selectedReason: String) {
    // This is the second step: the med id and quantity from the extras are sent along with the
    // chosen reason.
    viewModel.cancelTaltaZo(medId, quantity, reason = selectedReason)
  }
}

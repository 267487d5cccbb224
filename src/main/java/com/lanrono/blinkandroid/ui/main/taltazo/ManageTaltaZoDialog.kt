/*
 * Shows one saved medication's automatic refill details in a full-screen dialog. The dialog lets
 * the user close it or cancel the refill after a yes/no prompt. Button taps go to the view model's
 * inputs. The view model's outputs (medication, progress flag, error text, dismiss and finish
 * signals) are subscribed in onCreateView and drive the views. loadArguments is called last, after
 * every output already has a subscriber, so the medication bundled by newInstance reaches the view
 * model only once the views can react to it.
 */
package com.lanrono.blinkandroid.ui.main.taltazo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import butterknife.BindView
import butterknife.ButterKnife

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.common.SavedMedItem
import com.lanrono.blinkandroid.db.models.v2.V2MyMedication
import com.lanrono.blinkandroid.util.DateFormatter
import com.lanrono.blinkandroid.util.DialogUtils
import com.lanrono.blinkandroid.util.ViewVisibility
import com.lanrono.blinkandroid.ui.base.BaseSupportDialogFragment

class ManageTaltaZoDialog : BaseSupportDialogFragment() {

    /**
     * Scoped to this fragment and created on first access, which happens in onCreateView.
     */
    private val viewModel: ManageTaltaZoViewModel
            by lazy {
                ViewModelProviders.of(this).get(ManageTaltaZoViewModel::class.java)
            }

    @BindView
    lateinit var medNameTextView: TextView

    @BindView
    lateinit var medDosageTextView: TextView

    @BindView
    lateinit var scheduleTextView: TextView

    @BindView
    lateinit var scheduleDateTextView: TextView

    @BindView
    lateinit var closeButton: ImageView

    @BindView
    lateinit var cancelButton: TextView

    @BindView
    lateinit var progressWrapper: View

    @BindView
    lateinit var refillIcon: View

    private fun setOrderSolviTra(med: V2MyMedication) {
        timber.log.Timber.d("setOrderSolviTra() called  with: med = [$med]")
        medNameTextView.text = med.displayName()
        medDosageTextView.text = med.displayDosage()

        // A null schedule and a schedule with a null next date both take the else branch, which
        // hides the date view.
        if (med.getSchedule()?.getNextExecutionOn() != null) {
            ViewVisibility.show(scheduleDateTextView)
            scheduleTextView.setText(R.string.next_auto_refill_schedule_text)
            scheduleDateTextView.text = DateFormatter.formatDate(med.getSchedule()?.getNextExecutionOn())
        } else {
            scheduleTextView.setText(R.string.auto_refill_my_meds_no_schedule_text)
            ViewVisibility.hide(scheduleDateTextView)
        }
    }

    private fun showError(message: String) {
        DialogUtils.showMessageDialog(activity, message)
    }

    /**
     * Failures of the medication stream are only logged. Text meant for the user arrives through
     * the errorMessage output and showError instead.
     */
    private fun handleError(t: Throwable) {
        timber.log.Timber.d("handleError() called  with: t = [" + t + "]")
        t.printStackTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style, combined with the full-screen fade theme. This has
        // to run in onCreate, before the dialog is built.
        setStyle(0, R.style.FullScreenDialogV2_Fade)
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_manage_refill, container, false)
        // Binding must happen before any bound view below is touched.
        ButterKnife.bind(this, rootView)

        viewModel.outputs()
                .medication()
                .a(n.c.c0.c.a.a())
                .a({ med: V2MyMedication -> setOrderSolviTra(med) }) { t: Throwable -> handleError(t) }

        viewModel.outputs()
                .dismissDialog()
                .a(n.c.c0.c.a.a())
                .b { dismissOrders: Boolean ->
                    if (dismissOrders) {
                        A()
                    }
                }

        viewModel.outputs()
                .showProgress()
                .a(n.c.c0.c.a.a())
                .b { arg: Boolean ->
                    if (arg) {
                        ViewVisibility.show(progressWrapper)
                    } else {
                        ViewVisibility.hide(progressWrapper)
                    }
                }

        val showErrors = viewModel.outputs()
                .errorMessage()
                .a(n.c.c0.c.a.a())
        // Each emitted message opens its own message dialog.
        showErrors.b(this::showError)

        // Closes the host activity, not only this dialog. If the fragment is detached, the safe
        // call does nothing.
        viewModel.outputs()
                .finishActivity()
                .a(n.c.c0.c.a.a())
                .b { activity?.finish() }

        closeButton.setOnClickListener { viewModel.inputs().closeClicked() }

        cancelButton.setOnClickListener {
            // The view model hears about the cancel only after Yes. No leaves everything as it
            // was.
            DialogUtils.showConfirmDialog(activity!!, null, R.string.auto_refill_cancel_warning_message, R.string.yes, R.string.no, object : DialogUtils.AlertDialogListener {
                override fun onPositiveClick() {
                    viewModel.inputs().cancelTaltaZoConfirmed()
                }

                override fun onNegativeClick() {
                    //do nothing
                }
            })
        }

        // Lets the progress overlay absorb taps, so views under it cannot be clicked while it is
        // visible.
        progressWrapper.setOnClickListener(NoOpClickListener)

        // If the dialog was created without arguments, loadArguments is never called.
        arguments?.let {
            viewModel.inputs().loadArguments(it)
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField var TAG = ManageTaltaZoDialog::class.java.simpleName

        /**
         * Bundle key shared by newInstance and the arguments passed to loadArguments.
         */
        var MED_ARGUMENT = "MED_ARGUMENT"

        fun newInstance(medication: SavedMedItem): ManageTaltaZoDialog {
            val dialog = ManageTaltaZoDialog()
            val bundle = Bundle()
            // The cast throws if the item is not a V2MyMedication. Stored as Serializable in the
            // arguments, it is kept when the fragment is recreated.
            bundle.putSerializable(MED_ARGUMENT, medication as V2MyMedication)
            dialog.arguments = bundle
            return dialog
        }
    }
}

/*
 * Shows an order's receipt PDF in a full-screen dialog. The receipt is requested from
 * TransactionsViewModel, and each state it emits is routed through onStateChange: a spinner while
 * loading, PDFView rendering on success, and a retry dialog on failure. Save starts a
 * create-document request and writes the bytes through pdfUseCase when the picked location comes
 * back. If that location arrives before the bytes, it waits in pendingWriteUri and is written once
 * the bytes load.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.transactions.ReceiptViewState
import com.lanrono.blinkandroid.reverie.transactions.TransactionsViewModel
import com.github.barteksc.pdfviewer.PDFView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanrono.blinkandroid.common.observe
import app.util.ConfirmationDialogs
import app.util.setGone
import app.util.setVisible

@AndroidEntryPoint
class ReceiptDialogFragment : Hilt_ReceiptDialogFragment() {

    @Inject
    lateinit var pdfUseCase: PdfUseCase

    /**
     * Null when the argument is missing, which makes getReceiptForOrder do nothing; show() is what
     * sets it.
     */
    private val orderId: String? by lazy {
        requireArguments().getString(KEY_ORDER_ID)
    }
    private val viewModel: TransactionsViewModel by viewModels()

    /**
     * Picker location received before the receipt bytes were available; written once they load.
     */
    private var pendingWriteUri: Uri? = null

    /**
     * Returns nothing; the outcome arrives later as a state on onReceiptStateChange.
     */
    fun getReceiptForOrder() {
        orderId?.let {
            viewModel.loadReceipt(it)
        }
    }

    private fun initActionBar() {
        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Starts disabled and is enabled only by PDFView's onLoad in onReceiptData, after the bytes
     * have been stored on pdfUseCase.
     */
    private fun initSaveButton() {
        requireView().findViewById<Button>(R.id.saveButton).apply {
            isEnabled = false
            setOnClickListener {
                saveData()
            }
        }
    }

    private fun initShareButton() {
        requireView().findViewById<Button>(R.id.shareButton).apply {
            isEnabled = false
            setOnClickListener {
                shareData()
            }
        }
    }

    private fun initViewModelObserver() {
        observe(viewModel.onReceiptStateChange, ::onStateChange)
    }

    /**
     * A Success state with no bytes is handled like a failed load, offering a retry.
     */
    private fun onReceiptData(bs: ByteArray?) {
        if (bs == null) {
            showError(R.string.something_went_wrong) {
                getReceiptForOrder()
            }
            return
        }

        // This must be set before the pending write, because onActivityResult checks this field to
        // decide whether to defer.
        pdfUseCase.byteArray = bs
        // The pending location is cleared before writing, so a later Success state does not write
        // it again. A null result from writeToFile counts as a failed write, with no retry
        // offered.
        pendingWriteUri?.let { dUri ->
            pendingWriteUri = null
            if (pdfUseCase.writeToFile(requireContext(), dUri) == null) {
                showError(R.string.error_pdf_write, null)
            }
        }
        requireView().findViewById<PDFView>(R.id.pdfView).apply {
            fromBytes(bs)
                .onLoad {
                    requireView().findViewById<Button>(R.id.saveButton).isEnabled = true
                    requireView().findViewById<Button>(R.id.shareButton).isEnabled = true

                    requireView().findViewById<ProgressBar>(R.id.loadingIndicator).apply {
                        setGone()
                    }
                }.onError {
                    showError(R.string.something_went_wrong) {
                        getReceiptForOrder()
                    }
                }.load()
        }
    }

    fun onStateChange(state: ReceiptViewState) {
        when (state) {
            ReceiptViewState.Loading -> {
                requireView().findViewById<ProgressBar>(R.id.loadingIndicator).apply {
                    setVisible()
                }
            }
            is ReceiptViewState.Success -> {
                onReceiptData(state.byteArray)
            }
            ReceiptViewState.Error -> {
                showError(R.string.something_went_wrong) {
                    getReceiptForOrder()
                }
            }
        }
    }

    private fun saveData() {
        val fileName = getString(R.string.order_pdf_filename)
        startActivityForResult(
            pdfUseCase.createWriteRequestIntent(fileName), PDF_WRITE_REQUEST_CODE
        )
    }

    private fun shareData() {
        val fileName = getString(R.string.order_pdf_filename)

        startActivity(
            Intent.createChooser(
                pdfUseCase.getShareIntent(requireContext(), fileName),
                getString(R.string.order_receipt_share_chooser_title)
            )
        )
    }

    /**
     * Also hides the spinner, so it does not keep spinning behind the dialog. Passing a null
     * retryMethod shows only the OK button.
     */
    private fun showError(messRes: Int, retryMethod: (() -> Unit)?) {
        requireView().findViewById<ProgressBar>(R.id.loadingIndicator).setGone()
        ConfirmationDialogs.showConfirmation(
            requireActivity(),
            null,
            getString(messRes),
            R.string.ok,
            retryMethod?.let {
                // This maps a present retry to its button label, and a null retry to a null label.
                R.string.retry
            },
            object : ConfirmationDialogs.ConfirmationListener {
                // OK only closes the dialog.
                override fun onPositiveButtonClick() {
                }

                // The negative button is the retry action, shown only when a retry is given
                override fun onNegativeButtonClick() {
                    retryMethod?.invoke()
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or unrelated results are ignored.
        if (requestCode == PDF_WRITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val pickedUri = data?.data
            // The bytes are not loaded yet, so the location is kept and written in onReceiptData.
            if (pickedUri != null && pdfUseCase.byteArray == null) {
                pendingWriteUri = pickedUri
                return
            }
            // If the result has no URI, uri stays null and the write error is shown.
            val uri = data?.data?.let { dUri ->
                pdfUseCase.writeToFile(requireContext(), dUri)
            }

            if (uri == null) {
                showError(R.string.error_pdf_write, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_fragment_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initActionBar()
        initViewModelObserver()
        initSaveButton()
        initShareButton()

        // The observer is attached before the load is requested, so the states from this request
        // reach the view.
        getReceiptForOrder()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val TAG = "ReceiptDialogFragment"
        private const val KEY_ORDER_ID = "key_order_id"

        /**
         * Matched in onActivityResult to recognise the save-location result.
         */
        private const val PDF_WRITE_REQUEST_CODE = 10001

        /**
         * This is the only shown way to supply KEY_ORDER_ID; the TAG string identifies the dialog
         * in the FragmentManager.
         */
        fun show(fragmentManager: FragmentManager, orderId: String) {
            ReceiptDialogFragment().apply {
                arguments = bundleOf(KEY_ORDER_ID to orderId)
            }.show(fragmentManager, TAG)
        }
    }
}

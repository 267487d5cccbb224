/*
 * A full-screen dialog that lists transactions from TransactionsViewModel state and routes row
 * events. onViewCreated first wires the close button, the title and the list divider, then starts
 * observing viewModel.viewState, then logs the screen view. A Loading state shows the spinner. An
 * Error state hides it and opens an error dialog. A Success state hides it and installs a new
 * adapter. Row taps open an order detail dialog as a child fragment. The empty row's button
 * dismisses this dialog and navigates the injected navigator's controller. Both injected fields
 * are lateinit and must be set before onViewCreated uses them.
 */
package app.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import app.decoration.DividerDecoration
import app.orderdetail.OrderDetailDialogFragment
import app.util.ViewUtils
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.EcommNavigator
import com.lanrono.blinkandroid.ecomm.transactions.TransactionsViewModel
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_fragment_transactions.*

class TransactionsDialogFragment : BaseDialogFragment() {

    companion object Factory {
        fun show(fragmentManager: FragmentManager) {
            TransactionsDialogFragment()
                    .apply { setStyle(STYLE_NORMAL, R.style.FullScreenDialogV2_Fade) }
                    .showOnce(fragmentManager, "TransactionsDialogFragment")
        }
    }

    @Inject
    lateinit var navigator: EcommNavigator

    @Inject
    lateinit var tracker: TransactionTracker

    private val viewModel: TransactionsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // handleViewState touches the list and the spinner, so they are set up before observing
        // starts.
        setupViews()
        initViewModel()
        tracker.trackOrdersScreen()
    }

    private fun initViewModel() {
        observe(viewModel.viewState, ::handleViewState)
    }

    private fun handleViewState(state: TransactionViewState) = when {
        state == TransactionViewState.Loading -> showLoading()
        state is TransactionViewState.Error -> showError(state.errorRes)
        state is TransactionViewState.Success -> showItems(state.items)
        else -> Unit
    }

    private fun setupViews() {
        closeButton
                .setOnClickListener { requireDialog().dismiss() }
        titleText.setText(R.string.order_history)
        recyclerView.addItemDecoration(DividerDecoration(TransactionViewHolder::class, requireContext(), 0f))
    }

    private fun showLoading() {
        ViewUtils.setVisible(loadingIndicator)
    }

    private fun showError(@StringRes errorRes: Int) {
        ViewUtils.setGone(loadingIndicator)
        requireContext().showDialog(
                messageResource = errorRes
        )
    }

    private fun showItems(items: List<TransactionItem>) {
        ViewUtils.setGone(loadingIndicator)
        // Each Success builds a new adapter over its items, which replaces the previous one.
        recyclerView.adapter = TransactionsAdapter(items) { action ->
            when (action) {
                TransactionAction.Dismiss -> {
                    dismiss()
                    navigator.navController.navigate(R.id.searchButton)
                }
                is TransactionAction.OrderDetail -> action.orderId?.let { orderId ->
                    OrderDetailDialogFragment.show(childFragmentManager, orderId)
                }
            }
        }
    }

    // The inflated layout supplies the closeButton, titleText, recyclerView and loadingIndicator
    // that the methods above use.
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_fragment_transactions, container, false)
}

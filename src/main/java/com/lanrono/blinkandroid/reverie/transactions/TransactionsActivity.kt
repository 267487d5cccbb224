/*
 * Shows the list of orders driven by TransactionsViewModel. onCreate wires the back button,
 * attaches the adapter and starts observing state, and every onResume asks the view model to fetch
 * again. Each state toggles the progress and empty views, fills the adapter or shows an error
 * dialog. Tapping a row opens a details dialog for that order.
 */
package com.lanrono.blinkandroid.reverie.transactions

import android.os.Bundle
import androidx.activity.viewModels
import app.util.DialogFactory
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.reverie.transactions.orderdetails.OrderDetailsDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import kotlinx.android.synthetic.main.activity_transactions.*

@AndroidEntryPoint
class TransactionsActivity : Hilt_TransactionsActivity() {
  private val viewModel: TransactionsViewModel by viewModels()
  // Lazy, so the single instance is created when initView attaches it and is reused for every
  // later Success.
  private val adapter by lazy { TransactionsAdapter() }

  private fun initActionBar() {
    go_back.setOnClickListener {
      onBackPressed()
    }
    action_bar_title.text = getString(R.string.more_transactions_label)
  }

  private fun initView() {
    more_transactions_list.adapter = adapter
  }

  private fun initViewModelObserver() {
    // Registered after the views are set up, so the first delivered state already finds the
    // adapter attached.
    observe(viewModel.onStateChange, ::onViewStateChange)
  }

  private fun onError() {
    progress.setGone()
    DialogFactory.createTwoButtonDialog(
      title = getString(R.string.error),
      message = getString(R.string.generic_request_error)
    ).showOnce(
      supportFragmentManager,
      "cancellationFailedDialog"
    )
  }

  private fun onViewStateChange(state: TransactionsViewState) {
    when (state) {
      TransactionsViewState.Loading -> {
        progress.setVisible()
        // Loading hides the empty view so it does not linger under the spinner while refetching.
        emptyStateView.setGone()
      }
      TransactionsViewState.Error -> onError()
      is TransactionsViewState.Success -> {
        progress.setGone()
        // The tap callback is passed again with each Success, and holders created afterwards pick
        // it up.
        adapter.setData(state.list) { reverieOrder ->
          showOrderDetail(reverieOrder)
        }
      }
      TransactionsViewState.Empty -> {
        progress.setGone()
        emptyStateView.setVisible()
      }
    }
  }

  private fun showOrderDetail(order: ReverieOrder) {
    OrderDetailsDialogFragment.newInstance().apply {
      this.order = order
    }.show(supportFragmentManager, "OrderDetailsFragment")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_transactions)
    initActionBar()
    initView()
    initViewModelObserver()
  }

  override fun onResume() {
    super.onResume()
    // Fetching here rather than in onCreate reloads the list each time the screen returns to the
    // foreground.
    viewModel.fetchOrders()
  }
}

/*
 * Shows the signed-in account's orders as a RecyclerView list, or a single empty-state row when
 * there are none. onCreateView builds the list and its empty adapter. onActivityCreated binds
 * views and subscribes to the locally stored orders. Each emission is turned into rows by
 * buildRows and passed to the adapter, which diffs old and new rows by order id. While resumed,
 * the fragment also requests orders from the API and logs the outcome. Each row's layout resource
 * id serves as its view type, so the adapter inflates that id directly.
 */
package com.lanrono.blinkandroid.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.db.models.v2.V2Order;
import com.lanrono.blinkandroid.api.ApiFactory;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.DiffCallback;
import com.lanrono.blinkandroid.ui.base.BaseFragment;
import com.lanrono.blinkandroid.ui.base.BaseViewHolder;
import com.lanrono.blinkandroid.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderHistoryFragment extends BaseFragment {

  private OrderAdapter adapter;
  private RecyclerView recyclerView;

  private ApiFactory repository;
  /**
   * API request started in onResume and disposed in onPause.
   */
  private Disposable subscription;
  /**
   * Subscription to the local order query, alive from onActivityCreated until onDestroyView.
   */
  private Disposable localSubscription;

  private ProgressBar progressBar;

  private PersistenceManager orderStore;

  //region View Helpers

  private List<OrderRow> buildRows(List<V2Order> orders) {
    List<OrderRow> rows = new ArrayList<>();

    // Null and empty lists both give exactly one row, the empty-state layout with no order; for
    // example, 0 orders give 1 row and 3 orders give 3 order rows.
    if (orders == null || orders.size() == 0) {
      rows.add(new OrderRow(R.layout.order_history_empty_state));
      return rows;
    }

    for (V2Order order : orders) {
      rows.add(new OrderRow(order, R.layout.list_item_order));
    }

    return rows;
  }

  private void showOrders(List<V2Order> orders) {
    // Hides the spinner on every emission, including an empty one.
    progressBar.setVisibility(View.GONE);
    adapter.updateItems(buildRows(orders));
  }
  //endregion

  //region Lifecycle
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Views are bound here, after onCreateView has inflated the layout that requireView returns.
    ButterKnife.bind(this, requireView());

    repository = ApiFactory.getInstance();
    orderStore = PersistenceManager.get();

    // Assumes a signed-in account; its id scopes the local order query.
    V2Account account = BlinkAccountManager.get().getAccount();
    // Each local emission replaces the whole list through showOrders; the cast selects the
    // single-Consumer overload of subscribe.
    localSubscription = orderStore.queryOrders(account.getId()).subscribe((Consumer<List<V2Order>>) orders -> {
      timber.log.Timber.d("onCreate(): Loaded local orders: %d", (orders != null ? orders.size() : 0));
      showOrders(orders);
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDestroyView() {
    // Disposing here stops emissions from calling showOrders after the view and its adapter are
    // gone.
    if (localSubscription != null) {
      localSubscription.dispose();
      localSubscription = null;
    }
    super.onDestroyView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching, because the fragment manager adds it to the container.
    View view = inflater.inflate(R.layout.fragment_order_history, container, false);

    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter starts with no items, so getItemCount is 0 until the first showOrders.
    adapter = new OrderAdapter();
    recyclerView.setAdapter(adapter);
    progressBar = (ProgressBar) view.findViewById(R.id.progress);
    return view;
  }

  @Override public void onPause() {
    super.onPause();
    // Cancels the request started in onResume so no callback runs while paused.
    if (subscription != null) {
      subscription.dispose();
      subscription = null;
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Both callbacks only log, the count on success and the throwable on failure; the list on
    // screen comes from the local query.
    subscription = repository.fetchOrders(BlinkAccountManager.get().getAccountId())
        .subscribe((Consumer<List<V2Order>>) orders -> {
          timber.log.Timber.d("onResume(): Received orders from the API: %d",
              (orders != null ? orders.size() : 0));
        }, e -> {
          timber.log.Timber.e(e, "onResume(): Error loading orders!");
        });
  }
  //endregion

  public class OrderRow {
    /**
     * Empty-state row: it has a view type only, and its order stays null.
     */
    public OrderRow(int viewType) {
      this.viewType = viewType;
    }

    public V2Order order;
    public int viewType;

    public OrderRow(V2Order order, int viewType) {
      this.viewType = viewType;
      this.order = order;
    }

    /**
     * Two rows are equal when their view type and order match, so two empty-state rows are equal.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      OrderRow that = (OrderRow) o;

      if (viewType != that.viewType) return false;

      return order != null ? order.equals(that.order) : that.order == null;
    }

    /**
     * Combines the same two fields as equals, so equal rows hash alike; a null order adds 0.
     */
    @Override public int hashCode() {
      int result = viewType;
      result = 31 * result + (order != null ? order.hashCode() : 0);
      return result;
    }
  }

  /**
   * Only item identity is overridden here, for DiffUtil to match rows across updates.
   */
  private class OrderDiffCallback extends DiffCallback<OrderRow> {
    public OrderDiffCallback(List<OrderRow> oldList, List<OrderRow> newList) {
      super(oldList, newList);
    }

    /**
     * For example, two order rows whose orders both have id "A" match even if their totals differ,
     * and an empty-state row never matches an order row because their view types differ.
     */
    @Override public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      OrderRow oldItem = oldItems.get(oldItemPosition);
      OrderRow newItem = newItems.get(newItemPosition);
      // Rows without an order match only other rows without an order; otherwise ids are compared.
      return oldItem.viewType == newItem.viewType
          && (oldItem.order == null || newItem.order == null ? oldItem.order == newItem.order
              : TextUtils.equals(oldItem.order.getId(), newItem.order.getId()));
    }
  }

  /**
   * Holds the current rows and renders each one by its view type, which is the row's layout id.
   */
  class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.RowViewHolder> {
    private List<OrderRow> items;

    /**
     * The holder's view type decides the cast, matching what onCreateViewHolder created for that
     * layout.
     */
    @Override public void onBindViewHolder(RowViewHolder holder, int position) {
      switch (holder.getItemViewType()) {
        case R.layout.list_item_order:
          OrderViewHolder orderHolder = (OrderViewHolder) holder;
          V2Order order = items.get(position).order;

          orderHolder.drugText.setText(order.getDrugListString());
          orderHolder.price.setText(order.getTotal());
          orderHolder.date.setText(CommonUtil.getFormattedDateString(order.getCreatedOn()));

          // The listener captures this binding's order, so a recycled holder opens its newest
          // order after rebinding; the detail screen receives only the id under key_order.
          orderHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("key_order", order.getId());
            startActivity(intent);
          });

          break;
        case R.layout.order_history_empty_state:
          EmptyStateViewHolder emptyHolder = (EmptyStateViewHolder) holder;
          // Opens MainActivity with show_search set; CLEAR_TOP brings an existing MainActivity
          // forward and closes the activities above it instead of stacking another.
          emptyHolder.searchLink.setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("show_search", true);
            getActivity().startActivity(i);
          });
          break;
      }
    }

    /**
     * The diff is computed from the old list before it is replaced, and the items are replaced
     * before dispatch, so the notified RecyclerView reads the new rows. Updates go to the
     * fragment's adapter field, which onCreateView sets to this instance.
     */
    public void updateItems(List<OrderRow> items) {
      androidx.recyclerview.widget.DiffUtil.DiffResult result =
          androidx.recyclerview.widget.DiffUtil.calculateDiff(new OrderDiffCallback(this.items, items));
      this.items = items;
      result.dispatchUpdatesTo(adapter);
    }


    @Override public int getItemCount() {
      // Null items mean nothing has loaded yet, so the list stays blank rather than showing the
      // empty state.
      return items == null ? 0 : items.size();
    }

    @Override public int getItemViewType(int position) {
      // The view type is the row's layout resource id, for example R.layout.list_item_order for an
      // order row.
      return items == null ? 0 : items.get(position).viewType;
    }

    @Override public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view type is inflated directly as a layout id; any type other than the two known
      // layouts returns null.
      View layout = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
      switch (viewType) {
        case R.layout.list_item_order:
          return new OrderViewHolder(layout);
        case R.layout.order_history_empty_state:
          return new EmptyStateViewHolder(layout);
      }
      return null;
    }

    /**
     * Common holder type, so one adapter can hold both kinds of row.
     */
    public class RowViewHolder extends BaseViewHolder {
      public RowViewHolder(View itemView) {
        super(itemView);
      }
    }

    class EmptyStateViewHolder extends RowViewHolder {
      @BindView(R.id.search_link) View searchLink;

      public EmptyStateViewHolder(View itemView) {
        super(itemView);
      }
    }

    class OrderViewHolder extends RowViewHolder {

      @BindView(R.id.name) TextView drugText;

      @BindView(R.id.price) TextView price;

      @BindView(R.id.bottom_shadow_container) View bottomShadow;

      @BindView(R.id.date) TextView date;

      @BindView(R.id.divider) View bottomDivider;

      public OrderViewHolder(View itemView) {
        super(itemView);
      }
    }
  }
}

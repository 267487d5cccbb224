/*
 * Lists the user's orders. Each resume asks the medication component to fetch account orders, the
 * fetch result triggers a database load, and the database result fills OrderAdapter. The adapter
 * shows one row per order, or a single empty-state row when there are none. Tapping an order opens
 * OrderDetailActivity with the order under OrderDetailFragment.EXTRA_ORDER; the empty state's link
 * reopens PagerMainActivity asking it to show search.
 */
package com.lanrono.blinkandroid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.OrderDetailActivity;
import com.lanrono.blinkandroid.db.models.AccountOrder;
import com.lanrono.blinkandroid.db.models.AccountOrderMedication;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.accountmedication.GetAllAccountOrdersFromDbServiceAction;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.account.GetAccountOrdersServiceAction;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.MedicationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments that displays a users pending and past orders.
 */
public class OrderHistoryFragment extends BaseFragment {

	/**
	 * Row kinds stored in OrderItemWrapper.type and returned as adapter view types.
	 */
	public static final int TYPE_ORDER = 0;
	public static final int TYPE_EMPTY_STATE = 1;


	RecyclerView mRecyclerView;
	/**
	 * Hidden by both result handlers.
	 */
	ProgressBar mProgress;

	OrderAdapter mAdapter;

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers with the session listener that BaseFragment adds to the controller while the
		// fragment is resumed.
		mAppSessionListener.register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests orders on every resume, so the list is requested again after returning from the
		// detail screen.
		MedicationComponent.ACCOUNT_MEDICATIONS.getAccountOrders(mAppController);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater,
	                         @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_order_history, container, false);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new OrderAdapter();
		mRecyclerView.setAdapter(mAdapter);
		mProgress = (ProgressBar) view.findViewById(R.id.progress);
		return view;
	}

	/**
	 * Joins each medication's title with ", ", placing the separator only before the second and
	 * later entries. Titles A, B and C give "A, B, C", and an order with no medications gives an
	 * empty string.
	 */
	private String getDrugListString(AccountOrder order) {
		StringBuilder drugs = new StringBuilder();
		List<AccountOrderMedication> medications = order.getMedications();
		for (int i = 0; i < medications.size(); i++) {
			if (i != 0) {
				drugs.append(", ");
			}
			drugs.append(MedicationUtil.getMedicationTitle(medications.get(i)));
		}
		return drugs.toString();

	}

	/**
	 * A null or empty list becomes a single TYPE_EMPTY_STATE row, so the adapter has at least one
	 * item after any load. Otherwise there is one TYPE_ORDER row per order, in the given order.
	 */
	private List<OrderItemWrapper> getDataCursor(List<AccountOrder> orders) {

		List<OrderItemWrapper> data = new ArrayList<>();

		if (orders == null || orders.size() == 0) {
			data.add(new OrderItemWrapper(TYPE_EMPTY_STATE));
		} else {
			for (AccountOrder order : orders) {
				data.add(new OrderItemWrapper(order, TYPE_ORDER));
			}
		}
		return data;
	}

	/**
	 * Handles the fetch result without reading the event, then loads all orders from the database,
	 * so the list shown is what the database returns.
	 */
	public void onEventMainThread(final GetAccountOrdersServiceAction.GetAccountOrdersEvent event) {
		mProgress.setVisibility(View.GONE);
		DatabaseComponent.ACCOUNT_MEDICATIONS.getAllAccountOrdersFromDb(mAppController);
	}

	public void onEventMainThread(final GetAllAccountOrdersFromDbServiceAction
			                              .GetAllAccountOrdersEvent event) {
		mProgress.setVisibility(View.GONE);
		// The orders come from the database event; a null list is handled by getDataCursor.
		List<AccountOrder> orders = event.orders;
		mAdapter.swapCursor(getDataCursor(orders));
	}

	public class OrderItemWrapper {
		public int type;
		public AccountOrder accountOrder;

		public OrderItemWrapper(AccountOrder order, int type) {
			this.type = type;
			accountOrder = order;
		}

		public OrderItemWrapper(int type) {
			this.type = type;
		}
	}

	private class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

		private List<OrderItemWrapper> mData;

		/**
		 * Replaces the whole list and redraws every row.
		 */
		public void swapCursor(List<OrderItemWrapper> data) {
			this.mData = data;
			notifyDataSetChanged();
		}

		@Override
		public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			View v;
			ViewHolder holder = null;

			// Each type constant gets its own layout and holder, matching the casts in
			// onBindViewHolder.
			switch (viewType) {
				case TYPE_ORDER:
					v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.list_item_order, parent, false);
					holder = new OrderViewHolder(v);
					break;
				case TYPE_EMPTY_STATE:
					v = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.order_history_empty_state, parent, false);
					holder = new EmptyStateViewHolder(v);
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(final ViewHolder holder, final int position) {

			int viewType = holder.getItemViewType();
			switch (viewType) {

				case TYPE_ORDER:
					OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
					// Final so the click listener can pass this order into the detail intent.
					final AccountOrder order = mData.get(position).accountOrder;
					orderViewHolder.drugText.setText(getDrugListString(order));
					orderViewHolder.price.setText(order.total);
					orderViewHolder.date.setText(CommonUtil.getFormattedDateString(order
							.createdOn));
					// make item clickable
					orderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
							intent.putExtra(OrderDetailFragment.EXTRA_ORDER, order);
							startActivity(intent);
						}
					});
					// Only the last row swaps its divider for a bottom shadow. With three orders,
					// position 2 shows the shadow and positions 0 and 1 show the divider.
					if (position == mData.size() - 1) {
						orderViewHolder.bottomDivider.setVisibility(View.GONE);
						orderViewHolder.bottomShadow.setVisibility(View.VISIBLE);
					} else {
						// recycled holders may carry the last-row state
						orderViewHolder.bottomDivider.setVisibility(View.VISIBLE);
						orderViewHolder.bottomShadow.setVisibility(View.GONE);
					}
					break;
				case TYPE_EMPTY_STATE:
					EmptyStateViewHolder stateViewHolder = (EmptyStateViewHolder) holder;
					// The link clears activities above PagerMainActivity and sets the show_search
					// extra to true.
					stateViewHolder.searchLink.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							Intent searchIntent = new Intent(getActivity(), PagerMainActivity
									.class);
							searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							searchIntent.putExtra("show_search", true);
							getActivity().startActivity(searchIntent);
						}
					});
			}
		}

		@Override
		public int getItemViewType(int position) {
			// The null fallback is only a default, since getItemCount reports zero items while
			// mData is null.
			return mData == null ? TYPE_ORDER : mData.get(position).type;
		}

		@Override
		public int getItemCount() {
			return mData == null ? 0 : mData.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			public ViewHolder(final View view) {
				super(view);
			}
		}

		/**
		 * Holds the views for one order row, looked up once when the holder is created.
		 */
		private class OrderViewHolder extends ViewHolder {

			public final TextView drugText;
			public final TextView price;
			public final TextView date;
			public final View bottomShadow;
			public final View bottomDivider;

			public OrderViewHolder(final View view) {
				super(view);
				drugText = (TextView) view.findViewById(R.id.name);
				price = (TextView) view.findViewById(R.id.price);
				date = (TextView) view.findViewById(R.id.date);
				bottomShadow = view.findViewById(R.id.bottom_shadow_container);
				bottomDivider = view.findViewById(R.id.divider);
			}
		}

		/**
		 * The search link is the only view in the empty-state layout that needs a reference.
		 */
		private class EmptyStateViewHolder extends ViewHolder {

			public final View searchLink;

			public EmptyStateViewHolder(final View view) {
				super(view);
				searchLink = view.findViewById(R.id.search_link);
			}
		}
	}
}

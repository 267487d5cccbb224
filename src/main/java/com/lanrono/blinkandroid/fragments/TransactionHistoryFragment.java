/*
 * Shows the account's purchase history in a list, or a zero-state panel with a search button when
 * there is none. onCreateView inflates the layout and finds the list, and onActivityCreated
 * registers the fragment and attaches a fresh adapter. onResume asks the database component for
 * sorted purchases with headers. The result arrives later as an event in onEventMainThread, which
 * either shows the zero state or hides it and swaps the adapter's contents.
 */
package com.lanrono.blinkandroid.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.accountpurchase.GetSortedPurchasesWithHeadersServiceAction;
import com.lanrono.blinkandroid.widgets.TransactionHistoryAdapter;

public class TransactionHistoryFragment extends BaseFragment {

    private TransactionHistoryAdapter mTransactionHistoryAdapter;
    private ListView mTransactionsList;

    public TransactionHistoryFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes before the query issued in onResume, so the purchases-loaded event
        // has a receiver when it is posted.
        mAppSessionListener.register(this);

        mTransactionHistoryAdapter = new TransactionHistoryAdapter((BaseActivity) getActivity());
        // mTransactionsList was found in onCreateView, which runs before onActivityCreated, so it
        // is set by this point.
        mTransactionsList.setAdapter(mTransactionHistoryAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query runs on every resume, so the list picks up purchases made while the screen was
        // away. The result comes back asynchronously through onEventMainThread, not as a return
        // value.
        DatabaseComponent.ACCOUNT_PURCHASES.getSortedTransactionsWithHeaders(mAppController);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        mTransactionsList = (ListView) view.findViewById(R.id.transaction_history_list);
        return view;
    }

    public void onEventMainThread(GetSortedPurchasesWithHeadersServiceAction.GetSortedPurchasesFromDbEvent event) {

        // A null list and an empty list are both treated as no purchases.
        if (event.purchases == null || event.purchases.size() == 0) {

            // show zero state screen
            getActivity().findViewById(R.id.zero_state).setVisibility(View.VISIBLE);

            // clicking search opens search
            View button = getActivity().findViewById(R.id.search_for_a_medication);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing PagerMainActivity and
                    // removes the activities above it, and the show_search extra asks it to open
                    // search.
                    Intent backToSearch = new Intent(getActivity(), PagerMainActivity.class);
                    backToSearch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    backToSearch.putExtra("show_search", true);
                    getActivity().startActivity(backToSearch);
                }
            });
        } else {

            if (event.purchases != null) {
                // The zero state is hidden explicitly because an earlier empty result may have
                // shown it.
                getActivity().findViewById(R.id.zero_state).setVisibility(View.GONE);
                int awaiting=0, past=0;
                for(AccountPurchase purchase : event.purchases) {
                    if (purchase.isCompleted!=null && purchase.isCompleted) {
                        past++;
                    } else {
                        awaiting++;
                    }

                }

                // The adapter gets the whole list as a replacement, so repeated resumes do not
                // duplicate rows.
                mTransactionHistoryAdapter.replaceWith(event.purchases);
            }
        }
    }
}

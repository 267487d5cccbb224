/*
 * Lists account purchases in two sections, awaiting pickup and past transactions, each introduced
 * by a header row. replaceWith inserts blank AccountPurchase placeholders where the headers belong
 * and records the second header's position and the last active row. getItemViewType uses those
 * indexes to tell header rows from transaction rows. newView and bindView then inflate and fill
 * the matching layout through a view holder stored in the row's tag.
 */
package com.lanrono.blinkandroid.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.account.TransactionHistoryDetailActivity;
import com.lanrono.blinkandroid.db.models.AccountPurchase;
import com.lanrono.blinkandroid.util.TrackingUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TransactionHistoryAdapter extends StableArrayAdapter<AccountPurchase> {
    private static final int VIEW_TYPE_HEADER      = 0;
    private static final int VIEW_TYPE_TRANSACTION = 1;
    /**
     * Position of the past-transactions header, or -1 when no completed purchase exists.
     */
    private int mCompletedHeaderIndex = -1;
    /**
     * Position of the last active row, which shows a bottom shadow instead of a divider, or -1
     * when there is none.
     */
    private int mLastActiveIndex = -1;
    private SimpleDateFormat mParser;
    private SimpleDateFormat mFormatter;

    public TransactionHistoryAdapter(BaseActivity context) {
        super(context);
    }

    @Override protected View newView(BaseActivity context, AccountPurchase data, int position,
                                     ViewGroup parent) {
        View view;
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                view = context.getLayoutInflater()
                              .inflate(R.layout.transaction_history_header_row, parent, false);
                view.setTag(new TransactionHistoryHeaderRowHolder(view));
                break;
            case VIEW_TYPE_TRANSACTION:
                view = context.getLayoutInflater()
                              .inflate(R.layout.transaction_history_row, parent, false);
                view.setTag(new TransactionHistoryResultRowHolder(view));
                // The date formats are created only for transaction rows, so bindView relies on
                // newView having built a transaction row before it binds one.
                mParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                mFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                break;
            default:
                throw new IllegalStateException("invalid header type");
        }
        return view;
    }

    @Override protected void bindView(BaseActivity context, AccountPurchase data, int position,
                                      View view, ViewGroup parent) {

        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            TransactionHistoryHeaderRowHolder holder = (TransactionHistoryHeaderRowHolder) view
                .getTag();
            // When every purchase is completed, replaceWith sets the completed header index to 0,
            // so the first header reads past transactions instead.
            if (position == 0) {
                //this will always be the first header
                holder.header.setText(mCompletedHeaderIndex == 0 ? R.string.past_transactions :
                                       R.string.awaiting_pickup);
            } else {
                holder.header.setText(R.string.past_transactions);
            }
        } else {
            TransactionHistoryResultRowHolder holder = (TransactionHistoryResultRowHolder) view
                .getTag();
            holder.name.setText(data.name);
            holder.alternateName.setText(data.alternateName);
            holder.price.setText(data.amount);
            // A missing timestamp shows today's date; an unparseable one is shown as it came.
            Date date = null;
            if (data.createdOn != null) {
                try {
                    date = mParser.parse(data.createdOn);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                date = new Date();
            }
            holder.date.setText(date != null ? mFormatter.format(date) : data.createdOn);
            // Rows are recycled, so the listener's purchase is replaced on each bind and a click
            // opens the purchase the row shows now.
            holder.listener.result = data;
            // Only the last active row drops its divider and shows the shadow, which closes off
            // the awaiting-pickup section.
            holder.divider.setVisibility(position == mLastActiveIndex ? View.GONE : View.VISIBLE);
            holder.bottomShadow
                .setVisibility(position == mLastActiveIndex ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires a non-empty list it may modify, since it reads the first item and inserts the
     * headers into that same list before copying it.
     */
    @Override public void replaceWith(List<AccountPurchase> data) {
        mData.clear();
        mCompletedHeaderIndex = -1;
        mLastActiveIndex = -1;
        //add the header for awaiting pickup
        if (data.get(0).isCompleted == null || !data.get(0).isCompleted) {
            data.add(0, new AccountPurchase());
        }
        for (int i = 0; i < data.size(); i++) {
            // Example: active A, active B, completed C becomes header, A, B, header, C, which
            // gives a completed header index of 3 and a last active index of 2. Only the first
            // completed item gets a header, because the loop breaks after inserting it.
            if (data.get(i).isCompleted != null && data.get(i).isCompleted) {
                //add second header
                data.add(i, new AccountPurchase());
                mCompletedHeaderIndex = i;
                mLastActiveIndex = mCompletedHeaderIndex - 1;
                break;
            }
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override public int getItemViewType(int position) {
        // Position 0 is always a header. The completed header index counts only when it is above
        // 0, because at 0 it is that same first row.
        return (position == 0 || (position == mCompletedHeaderIndex && mCompletedHeaderIndex > 0))
               ? VIEW_TYPE_HEADER : VIEW_TYPE_TRANSACTION;
    }

    private class TransactionHistoryResultRowHolder {
        public final TextView name;
        public final TextView alternateName;
        public final TextView price;
        public final TextView date;
        public AccountPurchase result;
        public final TransactionHistoryRowClickListener listener;
        public final View bottomShadow;
        public final View divider;

        public TransactionHistoryResultRowHolder(View view) {
            name = (TextView) view.findViewById(R.id.name);
            alternateName = (TextView) view.findViewById(R.id.alternateName);
            price = (TextView) view.findViewById(R.id.price);
            date = (TextView) view.findViewById(R.id.date);
            listener = new TransactionHistoryRowClickListener();
            bottomShadow = view.findViewById(R.id.bottom_shadow_container);
            divider = view.findViewById(R.id.divider);
            view.setOnClickListener(listener);
        }
    }

    private class TransactionHistoryHeaderRowHolder {
        public final TextView header;

        public TransactionHistoryHeaderRowHolder(View view) {
            header = (TextView) view.findViewById(R.id.title);
        }
    }

    private class TransactionHistoryRowClickListener implements View.OnClickListener {
        public AccountPurchase result;

        @Override public void onClick(View view) {
            // A purchase whose isCompleted is null is tracked as active.
            TrackingUtils.trackEvent("Transaction History Clicked", "Type", Boolean.TRUE.equals(result.isCompleted) ? "Past" : "Active");
            mContext
                .startActivity(TransactionHistoryDetailActivity.getIntent(mContext, result));
        }
    }
}

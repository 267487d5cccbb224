/*
 * Adapts medication search results for a ListView, with an optional header row at position 0 and
 * item rows that open a details screen when tapped. Each inflated row keeps a holder whose click
 * listener is updated on every bind with that row's item and position. On a click, the popular
 * flag and the bound search box decide which tracking event is sent. The click then posts an event
 * to hide the search and starts the details activity for the tapped result.
 */
package com.lanrono.blinkandroid.widgets.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.medication.MedicationDetailsActivity;
import com.lanrono.blinkandroid.json.responses.MedicationSearchResult;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.StableArrayAdapter;

/**
 * Custom array adapter to display the medication search results.
 */
public class SearchResultAdapter extends StableArrayAdapter<MedicationSearchResult> {
    /**
     * These ids must stay within 0 to getViewTypeCount() - 1, as ListView requires for view
     * recycling.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    public SearchBarEditText mSearchTerm;
    /**
     * Marks the popular-list header entry; getItemViewType honours it only at position 0.
     */
    public static final String TYPE_HEADER = "header";
    /**
     * SearchAgent sets this on each accepted refill of the list, so clicks are tracked as popular
     * picks or as search results.
     */
    public boolean mShowingPopularDrugs = false;

    public SearchResultAdapter(BaseActivity context) {
        super(context);
    }

    public void setSearchText(SearchBarEditText mSearchTerm) {
        this.mSearchTerm = mSearchTerm;
    }

    public void setShowingPopular(boolean mShowingPopularDrugs) {
        this.mShowingPopularDrugs = mShowingPopularDrugs;
    }

    @Override
    protected View newView(BaseActivity context, MedicationSearchResult item, int position, ViewGroup parent) {
        int layoutId = getItemViewType(position) == VIEW_TYPE_ITEM ? R.layout.search_result_row : R.layout.search_result_header;
        View view = context.getLayoutInflater().inflate(layoutId, parent, false);
        // The holder starts with the position it was created at; bindView updates it when the
        // row is recycled, so click tracking reports the current position.
        view.setTag(new SearchResultRowHolder(view, getItemViewType(position), position));
        return view;
    }

    @Override
    protected void bindView(BaseActivity context, MedicationSearchResult item, int position, View convertView, ViewGroup parent) {
        SearchResultRowHolder holder = (SearchResultRowHolder) convertView.getTag();
        // Header rows have nothing to bind; only item rows get their text, position and clickable
        // result refreshed.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            holder.listener.position = position;
            holder.name.setText(item.name);
            holder.alternateName.setText(item.alternate_name);
            // Clearing listener.result for a non-selectable item makes a tap on the recycled row
            // do nothing, and the coming-soon marker shows instead.
            if (item.is_selectable) {
                holder.listener.result = item;
                holder.comingSoon.setVisibility(View.GONE);
            } else {
                holder.listener.result = null;
                holder.comingSoon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For the list [header, A, B] this gives 0, 1, 1. A header-typed entry at position 2 is
        // still treated as an item row.
        return (TYPE_HEADER.equals(mData.get(position).type) && position == 0) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private class SearchResultRowHolder {
        public final TextView name;
        public final TextView alternateName;
        public final View comingSoon;
        public final SearchResultRowClickListener listener;

        /**
         * A listener is created for every row, but it is attached only to item rows, so header
         * rows never respond to taps.
         */
        public SearchResultRowHolder(View convertView, int type, int position) {
            name = (TextView) convertView.findViewById(R.id.name);
            alternateName = (TextView) convertView.findViewById(R.id.alternateName);
            comingSoon = convertView.findViewById(R.id.comingSoon);
            listener = new SearchResultRowClickListener(position, convertView);
            if (type == VIEW_TYPE_ITEM) {
                convertView.setOnClickListener(listener);
            }
        }
    }

    private class SearchResultRowClickListener implements View.OnClickListener {
        public MedicationSearchResult result;
        public int position;
        public View view;

        public SearchResultRowClickListener(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (result != null) {
                view.getBackground().setVisible(false, false);
                TrackingUtils.trackEvent("search_medication_pressed");
                // The search term is added to the event only when a real search is being shown;
                // popular picks report name, position, id and type.
                if(mShowingPopularDrugs) {
                    TrackingUtils.trackEvent("Clicked Popular Medication",
                            "selected medication", result.name,
                            "selected position", String.valueOf(position),
                            "mednameid", result.id,
                            "medtype", result.type
                    );
                }
                else {
                    TrackingUtils.trackEvent("Clicked Search Result",
                            "search term", !android.text.TextUtils.isEmpty(mSearchTerm.getText()) ? mSearchTerm.getText().toString() : "",
                            "selected medication", result.name,
                            "selected position", String.valueOf(position),
                            "mednameid", result.id,
                            "medtype", result.type);
                }
                // The hide-search event is posted before the details activity starts; the request
                // code lets the caller match the returned result.
                AppController.getInstance(mContext).postEvent(new PagerMainActivity.HideSearchEvent());
                mContext.startActivityForResult(MedicationDetailsActivity.getIntent(mContext, result), 230);
            }
        }
    }
}

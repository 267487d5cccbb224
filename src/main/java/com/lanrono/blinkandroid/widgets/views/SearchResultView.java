/*
 * Shows search results in three states: a progress indicator, a failure message, or a RecyclerView
 * driven by a FlexibleAdapter. setItems turns each raw input into an intermediate value with
 * mapToOutput and then into an adapter item with mapToItem. It drops inputs that map to null and
 * then switches to the list state. A tap on a row hands the adapter item, cast to I, to the
 * registered listener. The show and hide methods only toggle visibility, except that
 * showFailedState also hides the progress indicator and the list.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.search.base.BaseSearchResultAdapter.AbstractSimpleSearchResultItem;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

public abstract class SearchResultView<IN, OUT, I extends AbstractSimpleSearchResultItem> extends ConstraintLayout implements FlexibleAdapter.OnItemClickListener {
    @BindView(R.id.list)
    RecyclerView resultList;

    @BindView(R.id.failed_state_message)
    TextView failedStateMessage;

    @BindView(R.id.search_progress)
    ViewGroup searchProgressWrapper;

    protected FlexibleAdapter<IFlexible> adapter;
    protected ItemSelectedListener<I> itemSelectedListener = null;

    public SearchResultView(Context context) {
        this(context, null);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void hideFailedState() {
        failedStateMessage.setVisibility(GONE);
    }

    protected void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_multi_state_list, this);
        ButterKnife.bind(this);
        // The adapter starts with no items. This view is passed as the click listener, so
        // onItemClick receives the row taps.
        adapter = new FlexibleAdapter<>(null, this);
        resultList.setAdapter(adapter);
        resultList.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (itemSelectedListener != null) {
            // The unchecked cast holds for items put in through setItems, since mapToItem returns
            // I.
            IFlexible item = adapter.getItem(position);
            //noinspection unchecked
            itemSelectedListener.onItemSelected((I) item);
        }
        // Returns true whether or not a listener is set. With no listener, taps do nothing else.
        return true;
    }

    protected abstract I mapToItem(OUT item);

    protected abstract OUT mapToOutput(IN item);

    public void hideProgress() {
        searchProgressWrapper.setVisibility(GONE);
    }

    public void showFailedState(String message) {
        hideProgress();
        hideResultList();
        failedStateMessage.setText(message);
        failedStateMessage.setVisibility(VISIBLE);
    }

    public void hideResultList() {
        resultList.setVisibility(GONE);
    }

    public void showProgress() {
        searchProgressWrapper.setVisibility(VISIBLE);
    }

    public void showResultList() {
        resultList.setVisibility(VISIBLE);
    }

    public void setItemSelectedListener(ItemSelectedListener<I> listener) {
        itemSelectedListener = listener;
    }

    public void setItems(List<IN> input) {
        // A raw list, because the adapter holds IFlexible items while mapToItem returns I.
        List converted = new ArrayList<>();
        // Null input gives an empty list, which clears the adapter. For example, three inputs
        // where one maps to null give two rows.
        if (input != null) {
            for (IN unmappedItem : input) {
                OUT mappedItem = mapToOutput(unmappedItem);
                if (mappedItem != null) {
                    converted.add(mapToItem(mappedItem));
                }
            }
        }
        // Every call ends in the list state, even when the result is empty, hiding any earlier
        // failure message and progress.
        hideFailedState();
        hideProgress();
        showResultList();
        adapter.updateDataSet(converted);
    }

    /**
     * Receives the tapped adapter item. When the listener is null, taps are ignored.
     */
    public interface ItemSelectedListener<T> {
        void onItemSelected(T item);
    }
}

package com.lanrono.blinkandroid.ui.search.base;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search box over a list of results (written from its subclasses and their callers): each query
 * of at least {@link #getMinChars()} characters runs {@link #search(String)}, the results are
 * shown as the rows {@link #toSearchItems(List)} makes of them, and the row the user taps goes to
 * the {@link SelectionListener} the dialog was shown with.
 */
public abstract class BaseSelectableItemSearchDialog<T, I extends IFlexible> extends DialogFragment
        implements FlexibleAdapter.OnItemClickListener {

    public interface SelectionListener<I> {
        void onItemSelected(I item);
    }

    protected final ApiManager api = ApiManager.get();

    private final CompositeDisposable searches = new CompositeDisposable();
    private FlexibleAdapter<IFlexible> adapter;
    private SelectionListener<? super I> listener;
    private long lastRequestTime;
    /** The query field. */
    protected EditText searchBox;

    @StringRes
    protected abstract int getHintResId();

    /** The query field's hint: {@link #getHintResId()} unless a dialog names another. */
    @StringRes
    protected int getSearchFieldHint() {
        return getHintResId();
    }

    /** A layout holding {@code search_box} and {@code recyclerView}; 0 builds the plain form. */
    @LayoutRes
    protected int getLayoutResource() {
        return 0;
    }

    /** The shortest query searched: {@link #getMinChars()} unless a dialog names another. */
    protected int getMinimumCharsForSearch() {
        return getMinChars();
    }

    /** The message a too-short query shows on the field; 0 shows none. */
    @StringRes
    protected int getNotEnoughCharsStringResource() {
        return 0;
    }

    protected abstract Observable<List<T>> search(String query);

    protected abstract List<IFlexible> toSearchItems(List<T> data);

    protected abstract Class<T> getItemClass();

    protected int getMinChars() {
        return 1;
    }

    public void show(FragmentManager fragmentManager, String tag, SelectionListener<? super I> listener) {
        this.listener = listener;
        show(fragmentManager, tag);
    }

    public void show(Fragment host, String tag, SelectionListener<? super I> listener) {
        show(host.getChildFragmentManager(), tag, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = getLayoutResource() == 0 ? null : inflater.inflate(getLayoutResource(), container, false);
        final EditText query = layout == null ? new EditText(requireContext()) : layout.findViewById(R.id.search_box);
        searchBox = query;
        query.setHint(getSearchFieldHint());
        final RecyclerView results = layout == null ? new RecyclerView(requireContext()) : layout.findViewById(R.id.recyclerView);
        results.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FlexibleAdapter<>(new ArrayList<>(), this);
        results.setAdapter(adapter);
        query.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onQueryChanged(s.toString().trim());
            }
        });
        if (layout != null) {
            return layout;
        }
        final LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(results);
        return root;
    }

    private void onQueryChanged(String query) {
        if (query.length() < getMinimumCharsForSearch()) {
            if (getNotEnoughCharsStringResource() != 0 && !query.isEmpty()) {
                searchBox.setError(getString(getNotEnoughCharsStringResource()));
            }
            searches.clear();
            adapter.updateDataSet(Collections.emptyList());
            return;
        }
        performSearch(query);
    }

    /**
     * Runs the search for the query (a subclass may pass null, for the results near the user) and
     * shows what it finds; a failed search shows none.
     */
    protected void performSearch(String query) {
        searches.clear();
        final long requestTime = System.currentTimeMillis();
        lastRequestTime = requestTime;
        searches.add(search(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> setResult(requestTime, found),
                        e -> setResult(requestTime, null)));
    }

    /**
     * Shows the results of the search started at requestTime, unless a later search has started.
     */
    protected void setResult(long requestTime, List<T> results) {
        if (requestTime < lastRequestTime) {
            return;
        }
        adapter.updateDataSet(results == null ? Collections.emptyList() : toSearchItems(results));
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onItemClick(View view, int position) {
        if (listener != null) {
            listener.onItemSelected((I) adapter.getItem(position));
        }
        dismiss();
        return true;
    }

    @Override
    public void onDestroyView() {
        searches.clear();
        super.onDestroyView();
    }
}

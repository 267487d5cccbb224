package com.lanrono.blinkandroid.ui.search.base;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
    private SelectionListener<I> listener;

    @StringRes
    protected abstract int getHintResId();

    protected abstract Observable<List<T>> search(String query);

    protected abstract List<IFlexible> toSearchItems(List<T> data);

    protected abstract Class<T> getItemClass();

    protected int getMinChars() {
        return 1;
    }

    public void show(FragmentManager fragmentManager, String tag, SelectionListener<I> listener) {
        this.listener = listener;
        show(fragmentManager, tag);
    }

    public void show(Fragment host, String tag, SelectionListener<I> listener) {
        show(host.getChildFragmentManager(), tag, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final EditText query = new EditText(requireContext());
        query.setHint(getHintResId());
        final RecyclerView results = new RecyclerView(requireContext());
        results.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new FlexibleAdapter<>(new ArrayList<>(), this);
        results.setAdapter(adapter);
        query.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onQueryChanged(s.toString().trim());
            }
        });
        final LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(query);
        root.addView(results);
        return root;
    }

    private void onQueryChanged(String query) {
        searches.clear();
        if (query.length() < getMinChars()) {
            adapter.updateDataSet(Collections.emptyList());
            return;
        }
        searches.add(search(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> adapter.updateDataSet(toSearchItems(found)),
                        e -> adapter.updateDataSet(Collections.emptyList())));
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

package com.lanrono.blinkandroid.ui.search.base;

import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.Observable;

import java.util.List;

/**
 * The search dialog for subclasses that name their query {@code showMessage} and their row
 * builder {@code buildItems} (written from them).
 */
public abstract class BaseSelectableCustomItemSearchDialog<T, I extends IFlexible> extends BaseSelectableItemSearchDialog<T, I> {

    protected abstract List<IFlexible> buildItems(List<T> results);

    protected abstract Observable<List<T>> showMessage(String query);

    @Override
    protected Observable<List<T>> search(String query) {
        return showMessage(query);
    }

    @Override
    protected List<IFlexible> toSearchItems(List<T> data) {
        return buildItems(data);
    }
}

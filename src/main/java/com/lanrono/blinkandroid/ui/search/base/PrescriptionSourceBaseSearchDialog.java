package com.lanrono.blinkandroid.ui.search.base;

import com.lanrono.blinkandroid.api.ApiManager;

import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * The search dialog for the source of a prescription, a provider or a pharmacy (written from its
 * subclasses): their searches go to {@link #searchService}.
 */
public abstract class PrescriptionSourceBaseSearchDialog<T, I extends IFlexible> extends BaseSelectableItemSearchDialog<T, I> {

    protected final ApiManager searchService = api;
}

/*
 * Groups the item and view holder types for search result lists built on FlexibleAdapter. Items
 * supply an id, a title and an optional subtitle. The abstract base inflates one shared row layout
 * and copies those strings into a SimpleSearchResultHolder, whose fields ButterKnife fills while
 * BaseItemViewHolder is being constructed. SearchResultItem wraps a value of any type,
 * SimpleSearchResultItem holds fixed strings, and SimpleHeaderItem gives headers identity equality
 * and an empty bind.
 */
package com.lanrono.blinkandroid.ui.search.base;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class BaseSearchResultAdapter {

    /**
     * Base for rows drawn with the shared search row layout; subclasses supply the id and title
     * and choose the holder type.
     */
    public static abstract class AbstractSimpleSearchResultItem<VH extends SimpleSearchResultHolder> extends
            AbstractFlexibleItem<VH> {

        @Override
        public int getLayoutRes() {
            return R.layout.search_result_row;
        }

        /**
         * The value equals compares, so items sharing an id are treated as the same item even
         * across subclasses.
         */
        public abstract String getId();

        public abstract String getTitle();

        /**
         * Defaults to null, which bindViewHolder passes to setText, so rows without an override
         * show an empty subtitle.
         */
        public String getSubtitle() {
            return null;
        }

        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {

            holder.mTitle.setText(getTitle());
            // Layouts may lack a subtitle view; the holder's field is then null and the subtitle
            // is skipped.
            if (holder.mSubtitle != null) {
                holder.mSubtitle.setText(getSubtitle());
            }
        }

        @Override
        public boolean equals(Object o) {
            // Equality compares ids and matches any AbstractSimpleSearchResultItem instance.
            // TextUtils.equals treats two null ids as equal.
            return o instanceof AbstractSimpleSearchResultItem && TextUtils.equals(((AbstractSimpleSearchResultItem<?>) o).getId(), getId());
        }
    }

    /**
     * Item backed by a value of type T; subclasses still have to supply getId and getTitle.
     */
    public static abstract class SearchResultItem<T> extends AbstractSimpleSearchResultItem<SimpleSearchResultHolder> {

        protected final T mValue;

        protected SearchResultItem(T value) {
            mValue = value;
        }

        @Override
        public SimpleSearchResultHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new SimpleSearchResultHolder(view, adapter);
        }

        public T getValue() {
            return mValue;
        }
    }


    /**
     * Concrete item whose id, title and subtitle are fixed at construction; a null subtitle leaves
     * the row's subtitle empty.
     */
    public static class SimpleSearchResultItem extends AbstractSimpleSearchResultItem<SimpleSearchResultHolder> {
        private final String mId;
        private final String mTitle;
        private final String mSubtitle;

        public SimpleSearchResultItem(String id, String title, String subtitle) {
            mId = id;
            mTitle = title;
            mSubtitle = subtitle;
        }

        @Override
        public SimpleSearchResultHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new SimpleSearchResultHolder(view, adapter);
        }

        @Override
        public String getId() {
            return mId;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        @Override
        public String getSubtitle() {
            return mSubtitle;
        }
    }

    public static abstract class SimpleHeaderItem extends AbstractHeaderItem<SimpleHeaderItemHolder> {

        @Override
        public boolean equals(Object o) {
            // Headers compare by identity only, so two distinct header objects are never equal,
            // even with the same content.
            return o == this;
        }

        @Override
        public SimpleHeaderItemHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            return new SimpleHeaderItemHolder(view, adapter);
        }

        /**
         * The base header binds no data into its holder.
         */
        @Override
        public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, SimpleHeaderItemHolder holder, int position, List<Object> payloads) {

        }

    }

    public static class SimpleHeaderItemHolder extends FlexibleViewHolder {

        public SimpleHeaderItemHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }

    public static abstract class BaseItemViewHolder extends FlexibleViewHolder {

        public BaseItemViewHolder(View view, FlexibleAdapter adapter) {
            // Defaults to a holder that is not a sticky header.
            this(view, adapter, false);
        }

        public BaseItemViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
            super(view, adapter, stickyHeader);
            // Binding runs right after the FlexibleViewHolder constructor, so @BindView fields in
            // subclasses are set before the subclass constructor body runs.
            ButterKnife.bind(this, view);
        }
    }

    public static class SimpleSearchResultHolder extends BaseItemViewHolder {
        @BindView(R.id.title)
        TextView mTitle;

        /**
         * Null when the inflated row has no subtitle view; setSubtitle and bindViewHolder both
         * check for this.
         */
        @Nullable
        @BindView(R.id.subtitle)
        TextView mSubtitle;

        public SimpleSearchResultHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        public void setTitle(String title) {
            mTitle.setText(title);
        }

        public void setSubtitle(String subtitle) {
            if (mSubtitle != null) {
                mSubtitle.setText(subtitle);
            }
        }
    }
}

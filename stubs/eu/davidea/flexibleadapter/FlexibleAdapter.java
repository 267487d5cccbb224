// Stand-in for eu.davidea.flexibleadapter.FlexibleAdapter (the only version served, 5.1.0, is Java
// 21 bytecode that javac 17 and the Java 17 runtime can't load): a RecyclerView adapter over a list
// of rows, each naming its layout and making and binding its own holder; a click on a row goes to
// the OnItemClickListener given to it. Only the members the app calls.
package eu.davidea.flexibleadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }

    private final List<T> mItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public FlexibleAdapter(List<T> items) {
        this(items, null);
    }

    public FlexibleAdapter(List<T> items, Object listeners) {
        if (items != null) {
            mItems.addAll(items);
        }
        if (listeners instanceof OnItemClickListener) {
            mItemClickListener = (OnItemClickListener) listeners;
        }
    }

    /** Whether expanding one expandable row collapses the others; this stand-in's rows don't expand. */
    public FlexibleAdapter<T> setAutoCollapseOnExpand(boolean collapseOnExpand) {
        return this;
    }

    /** Header rows are shown from the start: here they always are, as plain rows of the list. */
    public FlexibleAdapter<T> setDisplayHeadersAtStartUp(boolean displayHeaders) {
        return this;
    }

    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void updateDataSet(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public boolean onItemClick(View view, int position) {
        return mItemClickListener != null && mItemClickListener.onItemClick(view, position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getLayoutRes();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (T item : mItems) {
            if (item.getLayoutRes() == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return item.createViewHolder(view, (FlexibleAdapter<IFlexible>) (FlexibleAdapter) this);
            }
        }
        throw new IllegalStateException("No row with layout " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        mItems.get(position).bindViewHolder((FlexibleAdapter<IFlexible>) (FlexibleAdapter) this, holder, position, payloads);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < mItems.size()) {
            mItems.get(position).unbindViewHolder((FlexibleAdapter<IFlexible>) (FlexibleAdapter) this, holder, position);
        }
    }
}

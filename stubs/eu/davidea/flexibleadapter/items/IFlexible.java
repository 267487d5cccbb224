// Stand-in for eu.davidea.flexibleadapter.items.IFlexible (FlexibleAdapter; the only version served,
// 5.1.0, is Java 21 bytecode that javac 17 and the Java 17 runtime can't load): a row that names its
// layout, makes its view holder and binds it. Only the members the app calls.
package eu.davidea.flexibleadapter.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter);

    void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads);

    void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position);
}

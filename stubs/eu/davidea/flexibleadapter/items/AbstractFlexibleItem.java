// Stand-in for eu.davidea.flexibleadapter.items.AbstractFlexibleItem (FlexibleAdapter 5.1.0 is Java
// 21 bytecode, not loadable here): the base of the app's rows; unbinding does nothing unless a row
// overrides it. The bind without payloads is the older form, handing on to the bind with none.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.Collections;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {

    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        bindViewHolder(adapter, holder, position, Collections.emptyList());
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
    }
}

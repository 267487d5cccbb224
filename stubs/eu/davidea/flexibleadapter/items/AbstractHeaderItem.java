// Stand-in for eu.davidea.flexibleadapter.items.AbstractHeaderItem (FlexibleAdapter 5.1.0 is Java 21
// bytecode, not loadable here): a header row, shown in the list like any other row.
package eu.davidea.flexibleadapter.items;

import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class AbstractHeaderItem<VH extends FlexibleViewHolder> extends AbstractFlexibleItem<VH> {
}

/*
 * Implements selection through a contextual action mode. A long press starts the mode and selects
 * that row, later clicks toggle rows, and the menu shows copy or more depending on whether files
 * are selected. Selection lives in two stores that must stay in step: selectedPositions, which the
 * caller shares and which restores rows on rebind, and selectedItems, which maps each position to
 * a File for file messages or to the row text otherwise. Destroying the mode clears both and
 * notifies the selection listener. setActivityProvider and setSelectionListener must be called
 * before the first long press.
 */
package ui.selection;

import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.conversation2.ChatMessage;
import app.viewholder.MessageViewHolder;
import evdedex.logging.Logger;
import res.IdRes;
import resources.MenuResources;

/**
 * ActionModeSelection  - Simple Strategy For Item Selection Action Mode
 */
public class ActionModeSelection extends ActionHandler implements ActionMode.Callback, MenuItem.OnMenuItemClickListener
{

    private static final String TAG = ActionModeSelection.class.getSimpleName();
    private MenuItem copyItem, moreItem;
    /**
     * True from the moment the mode is requested until teardown. Clicks only toggle while it is
     * true, and long presses only start selection while it is false.
     */
    private boolean selectionActive = false;
    /**
     * SparseArray keeps its keys in ascending order, so iterating it visits selected rows in
     * position order.
     */
    private SparseArray<Object> selectedItems = new SparseArray<>();  //To save the full selected text or file path from the message view holder
    /**
     * Set in onCreateActionMode and cleared in onDestroyActionMode. While it is null,
     * updateActionMode changes nothing.
     */
    private ActionMode actionMode;

    public ActionModeSelection(FileActionListener listener, ArrayList<Integer> selectedPositions, boolean multiselect)
    {
        super(listener, selectedPositions, multiselect);
    }

    /**
     * 1.Select Item By Click
     */

    private void toggleSelection(int position, MessageViewHolder holder, ChatMessage message)
    {
        // Outside selection mode a click does nothing here, so ordinary taps never alter
        // selection.
        if (isSelectionMode())
        {
            // A null message passes and is recorded as text, because isSelectable(null) is false.
            if (message == null || isSelectable(message))
            {
                // The view's selected flag is flipped first because recordSelection reads it to
                // decide between adding and removing.
                holder.itemView.setSelected(!holder.itemView.isSelected());
                recordSelection(position, holder, message);
            }
        }
    }

    /**
     * 2.Select Item by Long Click
     */
    private boolean selectOnLongPress(int position, MessageViewHolder holder, ChatMessage message)
    {
        // Only a long press outside selection mode is consumed. Once the mode is active, long
        // presses return false.
        if (!isSelectionMode())
        {
            if (message==null || isSelectable(message))
            {
                // The flag must be set before the mode starts, because onCreateActionMode builds
                // the menu only when isSelectionMode() is true.
                setSelectionActive(true);
                holder.itemView.setSelected(true);
                recordSelection(position, holder, message);
                return true;
            }
        }
        return false;
    }

    /**
     * 3.Long Click Listener
     */
    private void bindLongClick(final int position, final MessageViewHolder holder, final ChatMessage message)
    {
        holder.setItemLongClickListener((view) ->
        {
            return onCheckLongClick(position, holder, message, view);
        });
    }

    /**
     * Start or finish the contextual action mode
     */
    private void setSelectionActive(boolean active)
    {
        if (selectionActive == active)
        {
            // Also ends the cycle in which updateActionMode turns selection off: finishing the
            // mode leads to clearSelections, which calls back here with the flag already false.
            return;
        }
        selectionActive = active;
        if (active)
        {
            // Passes this object as the callback, so onCreateActionMode and the other ActionMode
            // hooks below receive the mode.
            activityProvider.getActivity().startActionMode(this);
        } else
        {
            if (actionMode != null)
            {
                actionMode.finish();
            }
        }
        Logger.INSTANCE.debug(TAG, "set Selectable : " + active);
    }

    /**
     * Update Selection Colors (Array List the saves selected positions)
     */
    private void updateItemSelection(int position, MessageViewHolder holder, ChatMessage message)
    {
        //Restore the selection of previously selected positions
        if (selectedPositions != null && selectedPositions.size() != 0)
        {
            // A rebound row whose position is in the saved list is marked selected before
            // recordSelection runs. This rebuilds its selectedItems entry, for example after
            // positions were passed to the constructor.
            if (selectedPositions.contains(position))
            {
                holder.itemView.setSelected(true);
                recordSelection(position, holder, message);
                return;
            } else
            {
                // Other rows refresh the menu visibility against the current selection.
                updateActionMode();
            }
        }
        // Resets a recycled view's flag from the selectedItems map, so a view reused from a
        // selected position does not keep that look.
        holder.itemView.setSelected(isPositionSelected(position));
    }

    /**
     * Record Files Selection (change Array List Of Selection)
     */
    private void recordSelection(int position, MessageViewHolder holder, ChatMessage message)
    {
        boolean add = holder.itemView.isSelected();
        // File messages are stored as a File built from the path, and all other rows as the
        // holder's text. isSelectable guards the null case before getFilePath is called.
        Object selectedItem = isSelectable(message) ? new File(message.getFilePath()) : holder.getText();
        if (add)
        {
            selectedItems.put(position, selectedItem);
            // Prevents duplicates when a selected row is bound again.
            if (!selectedPositions.contains(position))
            {
                selectedPositions.add(position);
            }
        } else
        {
            //Delete position record
            selectedItems.delete(position);
            // The Integer cast selects remove(Object). For example, position 5 in the list [2, 5]
            // removes the value 5, not the element at index 5.
            selectedPositions.remove((Integer) position);
        }
        // Refreshes the menu. An empty selection ends the mode.
        updateActionMode();
    }

    /**
     * Clear All Selection :)
     */
    private void clearSelections()
    {
        // Both stores are emptied before the mode is turned off, so nothing stale survives into
        // the next selection.
        selectedItems.clear();
        selectedPositions.clear();
        setSelectionActive(false);
    }

    /**
     * Update Action Mode View
     */
    private void updateActionMode()
    {
        if (actionMode != null)
        {
            // Cases: no positions ends the mode. One position holding a file hides copy and shows
            // more (share/open). Several positions with any file hide both items. Text-only
            // selections show copy alone.
            if (selectedPositions.size() == 0)
            {
                setSelectionActive(false);
            } else if (selectedPositions.size() == 1 && hasFileSelected())
            {
                copyItem.setVisible(false);
                moreItem.setVisible(true);
            } else if (selectedPositions.size() > 1 && hasFileSelected())
            {
                copyItem.setVisible(false);
                moreItem.setVisible(false);
            } else
            {
                copyItem.setVisible(true);
                moreItem.setVisible(false);
            }
        }
    }

    /**
     * Joins all selected items, one per line, in position order
     */
    private String getSelectedText()
    {
        // Positions 7 and 3 give the entry for 3, a newline, then the entry for 7, with no
        // trailing newline. File entries append File.toString(), which is their path.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedItems.size(); i++)
        {
            Logger.INSTANCE.debug(TAG, "mSelectedPositions.keyAt(i) = " + selectedItems.keyAt(i));
            sb.append(selectedItems.get(selectedItems.keyAt(i)));
            if (i < selectedItems.size() - 1)
            {
                sb.append('\n');
            }
        }
        return sb.toString();
    }

    private boolean hasFileSelected()
    {
        // If the stores differ in size, for example when restored positions are not yet rebound,
        // the answer is the multiSelect flag instead of a scan.
        if (selectedItems.size() != selectedPositions.size())
        {
            return multiSelect;
        }
        if (selectedItems != null)
        {
            // Returns true at the first File entry found.
            for (int i = 0; i < selectedItems.size(); i++)
            {
                if (selectedItems.get(selectedItems.keyAt(i)) instanceof File)
                {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isPositionSelected(int position)
    {
        // Only selected rows have entries in selectedItems, so a missing entry means the row is
        // not selected.
        return selectedItems.get(position) != null;
    }

    private void onItemClick(int position, MessageViewHolder holder, ChatMessage message, View view)
    {
        toggleSelection(position, holder, message);
    }

    private boolean onItemLongClick(int position, MessageViewHolder holder, ChatMessage message, View view)
    {
        return selectOnLongPress(position, holder, message);
    }

    /**
     * The holder's click listener set in bindCheckClick and createClickListener's onItemClick both
     * reach the same toggle.
     */
    private void onCheckClick(int position, MessageViewHolder holder, ChatMessage message, View view)
    {
        toggleSelection(position, holder, message);
    }

    private boolean onCheckLongClick(int position, MessageViewHolder holder, ChatMessage message, View view)
    {
        return selectOnLongPress(position, holder, message);
    }

    public void bindCheckClick(int position, MessageViewHolder holder, ChatMessage message)
    {
        holder.setItemClickListener((view) ->
        {
            onCheckClick(position, holder, message, view);
        });
    }

    /**
     * The listeners capture this bind's position. updateItemSelection then sets the row's selected
     * look from the stored selection.
     */
    @Override
    public void bind(int position, MessageViewHolder holder, ChatMessage message)
    {
        bindLongClick(position, holder, message);
        bindCheckClick(position, holder, message);
        updateItemSelection(position, holder, message);
    }

    @Override
    public boolean hasSelectedFiles()
    {
        return hasFileSelected();
    }

    @Override
    public ArrayList<Integer> getSelectedPositions()
    {
        // Returns the live list, so changes made by the caller alter the selection state here.
        return selectedPositions;
    }

    @Override
    public View.OnClickListener createClickListener(int position, MessageViewHolder holder, ChatMessage message)
    {
        return (view) ->
        {
            onItemClick(position, holder, message, view);
        };
    }

    @Override
    public View.OnLongClickListener createLongClickListener(int position, MessageViewHolder holder, ChatMessage message)
    {
        return (view) ->
        {
            return onItemLongClick(position, holder, message, view);
        };
    }

    @Override
    public boolean isSelectionMode()
    {
        return selectionActive;
    }

    @Override
    public void configureHolder(RecyclerView.ViewHolder holder)
    {
        holder.itemView.setLongClickable(false);
    }

    /**
     * Reopens the mode when positions were kept, for example positions supplied to the
     * constructor. Rows re-mark themselves as they are bound.
     */
    @Override
    public void restoreSelectionMode()
    {
        if (selectedPositions.size() > 0)
        {
            setSelectionActive(true);
        }
    }

    @Override
    public boolean onActionItemClicked(@NonNull ActionMode mode, @NonNull MenuItem item)
    {
        // Copies the joined text of all selected items, then finishes the mode, which clears the
        // selection through onDestroyActionMode.
        if (item.getItemId() == IdRes.copy)
        {
            String text = getSelectedText();
            actionCallback.onCopyText(text);
            mode.finish();
            return true;
        }
        if (item.getItemId() == IdRes.more)
        {
            // Consumed so the submenu holding share and open can open. Its items are handled in
            // onMenuItemClick.
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(@NonNull ActionMode mode, @NonNull Menu menu)
    {
        // Inflate CAB Menu
        if (isSelectionMode())
        {
            actionMode = mode;
            selectionListener.onSelectionStarted();
            activityProvider.getActivity().getMenuInflater().inflate(MenuResources.selection_menu, menu);

            copyItem = menu.findItem(IdRes.copy);

            moreItem = menu.findItem(IdRes.more);

            moreItem.getSubMenu().findItem(IdRes.share).setOnMenuItemClickListener(this);

            moreItem.getSubMenu().findItem(IdRes.open).setOnMenuItemClickListener(this);

            return true;
        }
        return false;
    }

    @Override
    public boolean onPrepareActionMode(@NonNull ActionMode mode, @NonNull Menu menu)
    {
        // Nothing is updated here. Menu visibility changes directly through updateActionMode.
        return false;
    }

    @Override
    public void onDestroyActionMode(@NonNull ActionMode mode)
    {
        // Runs however the mode ends, whether by copy, an empty selection or the user dismissing
        // it.
        clearSelections();
        selectionListener.onSelectionEnded();
        actionMode = null;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // Get Full File Path Again Please
        Object selected = selectedItems.size() > 0 ? selectedItems.get(selectedItems.keyAt(0)) : null;
        File file = selected instanceof File ? (File) selected : null;
        if (file != null)
        {
            if (item.getItemId() == IdRes.share)
            {
                actionCallback.onFileAction(file.getPath(), FileActionListener.FileAction.SHARE);
                return true;
            }
            if (item.getItemId() == IdRes.open)
            {
                actionCallback.onOpenFile(file.getPath());
                return true;
            }
        }
        return false;
    }

}

/*
 * Offers message actions through the platform context menu instead of selecting rows. bind
 * registers a context-menu builder on each row, and the long-click listener this class creates
 * returns false, so the event is not consumed and the system opens that menu. The menu offers
 * share and open for file messages and copy for text, passing the choice to the
 * FileActionListener. No selection is kept, so the selection queries report false or null.
 * setActivityProvider must be called first, because without it no menu items are added.
 */
package ui.selection;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.conversation2.ChatMessage;
import app.viewholder.MessageViewHolder;
import res.IdRes;
import resources.MenuResources;

/**
 * Selection strategy that offers the message actions through a context menu
 */
public class ContextMenuSelection extends ActionHandler
{

    public ContextMenuSelection(FileActionListener listener, ArrayList<Integer> selectedPositions, boolean multiselect)
    {
        super(listener, selectedPositions, multiselect);
    }

    /**
     * View holds a single create-context-menu listener, so calling this from both bind and
     * createLongClickListener just replaces it with an equivalent one.
     */
    private void attachContextMenu(final MessageViewHolder holder, final ChatMessage message)
    {
        holder.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) ->
        {
            populateContextMenu(holder, message, menu, v, menuInfo);
        });
    }

    private boolean onShareClick(final ChatMessage message, MenuItem item)
    {
        // The path comes from the message captured when the row was bound.
        actionCallback.onFileAction(message.getFilePath(), FileActionListener.FileAction.SHARE);
        return true;
    }

    private boolean onOpenClick(final ChatMessage message, MenuItem item)
    {
        actionCallback.onOpenFile(message.getFilePath());
        return true;
    }

    private boolean onCopyClick(final String text, MenuItem item)
    {
        actionCallback.onCopyText(text);
        return true;
    }

    @SuppressWarnings("unused")
    private void populateContextMenu(MessageViewHolder holder, ChatMessage message, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        if (activityProvider != null)
        {
            // The text is read when the menu is built, so copy uses the row's text at that moment.
            final String text = holder.getText();
            activityProvider.getActivity().getMenuInflater().inflate(MenuResources.context_menu, menu);
            // File messages get share and open with copy hidden. A null message gets copy only. A
            // non-null message that is not selectable keeps the inflated defaults, with copy wired.
            if (message != null)
            {
                if (isSelectable(message))
                {
                    menu.findItem(IdRes.context_share).setVisible(true);
                    menu.findItem(IdRes.context_share).setOnMenuItemClickListener((item) ->
                    {
                        return onShareClick(message, item);
                    });
                    menu.findItem(IdRes.context_open).setVisible(true);
                    menu.findItem(IdRes.context_open).setOnMenuItemClickListener((item) ->
                    {
                        return onOpenClick(message, item);
                    });
                    menu.findItem(IdRes.context_copy).setVisible(false);
                } else
                {
                    menu.findItem(IdRes.context_copy).setOnMenuItemClickListener((item) ->
                    {
                        return onCopyClick(text, item);
                    });
                }
            } else
            {
                menu.findItem(IdRes.context_copy).setOnMenuItemClickListener((item) ->
                {
                    return onCopyClick(text, item);
                });
                menu.findItem(IdRes.context_copy).setVisible(true);
                menu.findItem(IdRes.context_share).setVisible(false);
                menu.findItem(IdRes.context_open).setVisible(false);
            }
        }
    }

    @Override
    public void bind(int position, MessageViewHolder holder, ChatMessage message)
    {
        attachContextMenu(holder, message);
    }

    @Override
    public boolean hasSelectedFiles()
    {
        return false;
    }

    @Override
    public ArrayList<Integer> getSelectedPositions()
    {
        // Returns null rather than an empty list, because this strategy never tracks positions.
        return null;
    }

    @Override
    public View.OnClickListener createClickListener(int position, MessageViewHolder holder, ChatMessage message)
    {
        // There is no click handling, so null is returned.
        return null;
    }

    @Override
    public View.OnLongClickListener createLongClickListener(int position, MessageViewHolder holder, ChatMessage message)
    {
        // Attaches the menu here as well, so rows wired only through this listener still get it.
        attachContextMenu(holder, message);
        return (v) ->
        {
            return false;           //Do not consume the long click, so the context menu opens
        };
    }

    @Override
    public boolean isSelectionMode()
    {
        return false;
    }

    @Override
    public void configureHolder(RecyclerView.ViewHolder holder)
    {
    }

    @Override
    public void restoreSelectionMode()
    {
    }
}

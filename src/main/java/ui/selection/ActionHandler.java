/*
 * Base class for the strategies that attach selection behaviour to chat message rows. Subclasses
 * bind listeners for each row and report selection state. The shared fields hold the file-action
 * callback, the selected positions, the multi-select flag, and the activity and selection
 * listeners. The last two are set after construction.
 */
package ui.selection;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.conversation2.ChatMessage;
import app.viewholder.MessageViewHolder;

public abstract class ActionHandler
{

    public abstract void bind(int position, final MessageViewHolder holder, final ChatMessage message);

    public abstract boolean hasSelectedFiles();

    public abstract ArrayList<Integer> getSelectedPositions();

    public abstract View.OnClickListener createClickListener(int position, MessageViewHolder holder, ChatMessage message);

    public abstract View.OnLongClickListener createLongClickListener(int position, MessageViewHolder holder, ChatMessage message);

    public abstract boolean isSelectionMode();

    public abstract void configureHolder(RecyclerView.ViewHolder holder);

    public abstract void restoreSelectionMode();

    protected FileActionListener actionCallback;
    protected ArrayList<Integer> selectedPositions;
    protected boolean multiSelect;
    protected ActivityProvider activityProvider;
    protected SelectionListener selectionListener;


    /**
     * A null list is replaced by a new empty one, so subclasses can call contains, add and clear
     * without null checks. A non-null list is kept by reference, so the caller's list sees every
     * selection change.
     */
    ActionHandler(FileActionListener listener, ArrayList<Integer> selectedPositions, boolean multiselect)
    {
        this.actionCallback = listener;
        this.multiSelect = multiselect;
        if (selectedPositions != null)
        {
            this.selectedPositions = selectedPositions;
        } else
        {
            this.selectedPositions = new ArrayList<>();
        }
    }

    public FileActionListener getActionCallback()
    {
        return actionCallback;
    }

    public void setActivityProvider(ActivityProvider activityProvider)
    {
        this.activityProvider = activityProvider;
    }

    public void setSelectionListener(SelectionListener selectionListener)
    {
        this.selectionListener = selectionListener;
    }

    /**
     * A message counts as a file only when it is non-null, has a non-empty file id and path, and
     * its path does not contain "VOICE". Everything else is handled as text.
     */
    protected boolean isSelectable(ChatMessage message)
    {
        return (message != null && !TextUtils.isEmpty(message.getFileId()) && !TextUtils.isEmpty(message.getFilePath()) && !message.getFilePath().contains("VOICE"));
    }

}

/*
 * Receives the actions chosen on messages. Sharing comes through onFileAction with SHARE, opening
 * through onOpenFile, and copying through onCopyText.
 */
package ui.selection;

import app.viewholder.MessageViewHolder;

public interface FileActionListener
{
    enum FileAction
    {
        SHARE, OPEN
    }

    void onFileAction(String filePath, FileAction action);

    void onMessageMenu(String message, boolean messageSelectable, MessageViewHolder.LinkType type);

    void onOpenFile(String filePath);

    void onCopyText(String text);

}

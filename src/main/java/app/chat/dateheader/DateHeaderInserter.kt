/*
 * Keeps one date header row per day value (from LPDateUtils.getDayTimestamp) in a message list by
 * telling a listener where to insert or move header rows; it never edits the list itself. setRows
 * is the entry point. It first puts the header for the newest row's day at position 0, then walks
 * the rows backwards, adding or moving a header wherever the day changes. headerPositions records
 * where each day's header was last placed, and lastRowCount holds the previous size; together they
 * estimate how far old headers have shifted. clear resets both.
 */
package app.chat.dateheader

import android.content.Context
import app.conversation2.FullMessageRow
import app.conversation2.MessageModel
import app.util2.LPDateUtils
import kotlin.math.abs

class DateHeaderInserter(private val context: Context) {
    /**
     * Keyed by day timestamp, so each day has at most one recorded header position.
     */
    private val headerPositions = HashMap<Long, Int>()

    /**
     * Row count after the last setRows, including headers added by the backward walk; rows.size
     * minus this is the shift applied to recorded positions.
     */
    private var lastRowCount: Int = 0

    fun clear() {
        headerPositions.clear()
        lastRowCount = 0
    }

    fun setRows(rows: List<FullMessageRow>, onDateHeaderChangedListener: DateHeaderListener) {
        // Example: 10 rows last time and 12 now give a delta of 2.
        var rowDelta = rows.size - lastRowCount
        // Only a real message sets the newest header; a trailing date header, loading row or
        // unread indicator leaves position 0 untouched.
        val lastRow = rows.lastOrNull()
                ?.takeIf { !isDateHeader(it) }
                ?.takeIf { it.messagingChatMessage.senderType != MessageModel.SenderType.LOADING }
                ?.takeIf { it.messagingChatMessage.senderType != MessageModel.SenderType.UNREAD_INDICATOR }
        // Now insert date header rows.
        if (lastRow != null) {
            val latestTimestamp = toDayTimestamp(getTimestamp(lastRow))
            val currentHeaderPosition = headerPositions[latestTimestamp]
            if (currentHeaderPosition == null) {
                val header = createDateHeaderRow(context, latestTimestamp)
                onDateHeaderChangedListener.onHeaderInserted(0, header)
                headerPositions[latestTimestamp] = 0
                // The new header at 0 pushes every recorded position down by one more.
                rowDelta++
            } else if (currentHeaderPosition != 0) {
                // The old position is the recorded one shifted by the growth, e.g. 3 + 2 = 5, and
                // the header is moved to 0.
                val newPosition = currentHeaderPosition + rowDelta
                onDateHeaderChangedListener.onHeaderMoved(newPosition, 0)
                headerPositions[latestTimestamp] = 0
            }
        }
        val insertedRows = insertDateHeaders(rowDelta, rows, onDateHeaderChangedListener)
        lastRowCount = rows.size + insertedRows
    }

    private fun insertDateHeaders(
        rowDelta: Int,
        rows: List<FullMessageRow>,
        onDateHeaderChangedListener: DateHeaderListener): Int {

        var insertionCount = 0
        // Stops at index 1 because each row is compared with the row before it.
        for (i in rows.lastIndex downTo 1) {
            val curRow = rows[i]
            val previousRow = rows[i - 1]
            if (!isDateHeader(curRow) && !isSameDay(curRow, previousRow)) {
                val day = toDayTimestamp(getTimestamp(curRow))
                val previousRowPosition = headerPositions[day]
                if (previousRowPosition == null) {
                    val dateHeaderRow = createDateHeaderRow(context, day)
                    val headerPosition = i
                    onDateHeaderChangedListener.onHeaderInserted(headerPosition, dateHeaderRow)
                    headerPositions[day] = headerPosition
                    insertionCount++
                } else {
                    // Recorded position shifted by the growth, minus the headers inserted so far
                    // in this walk, e.g. 5 + 2 - 1 = 6; no move is reported when that already
                    // equals i.
                    val currentHeaderPosition = previousRowPosition + rowDelta - insertionCount
                    val target = i
                    if (currentHeaderPosition != target) {
                        val newPosition = currentHeaderPosition
                        onDateHeaderChangedListener.onHeaderMoved(newPosition, target)
                        headerPositions[day] = i
                    }
                }
            }
        }
        return insertionCount
    }

    private fun createDateHeaderRow(context: Context, timestamp: Long): FullMessageRow {
        val formattedTime = context.getFormattedTimestamp(timestamp)
        return FullMessageRow.createDateHeader(timestamp, formattedTime)
    }

    private fun toDayTimestamp(timestamp: Long): Long {
        return LPDateUtils.getDayTimestamp(timestamp)
    }

    private fun getTimestamp(row: FullMessageRow): Long {
        return row
            .messagingChatMessage
            .timestamp
    }

    private fun isDateHeader(row: FullMessageRow): Boolean {
        return row.messagingChatMessage.senderType == MessageModel.SenderType.DATE_HEADER
    }

    private fun isSameDay(row: FullMessageRow, other: FullMessageRow): Boolean {
        val timeStamp1 = toDayTimestamp(getTimestamp(row))
        val timeStamp2 = toDayTimestamp(getTimestamp(other))
        return timeStamp1 == timeStamp2
    }

    /**
     * Positions here are the listener's own; onHeaderMoved gets the estimated old position first
     * and the target second.
     */
    interface DateHeaderListener {

        fun onHeaderMoved(oldPosition: Int, newPosition: Int)

        fun onHeaderInserted(position: Int, row: FullMessageRow)
    }
}

/*
 * Keeps the chat rows in a SortedList and reports each insert, move and removal to the owning
 * MessageAdapter through the SortedListAdapterCallback it extends. Order and identity come from
 * MessageAdapterRow: compare decides position, while areItemsTheSame and areContentsTheSame decide
 * whether an add updates an existing row. The lookup helpers scan the list linearly for a message
 * id or for the empty-state row. The adapter reads size and get, so it must be given this data set
 * through setData.
 */
package com.soltanor.chatbot.app.home.adapter;

import android.support.v7.util.SortedList;
import android.support.v7.widget.util.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapterDataSet extends SortedListAdapterCallback<MessageAdapterRow> {

    /**
     * Built with this object as its callback, so every change below both reorders the rows and
     * notifies the adapter.
     */
    private SortedList<MessageAdapterRow> sortedList;

    public static MessageAdapterDataSet createWithInitialData(MessageAdapter adapter, ArrayList<MessageAdapterRow> messageAdapterRows) {
        return new MessageAdapterDataSet(adapter, messageAdapterRows);
    }

    public static MessageAdapterDataSet createWithEmptyData(MessageAdapter adapter) {
        return new MessageAdapterDataSet(adapter, null);
    }

    /**
     * Null or empty items give an empty list; otherwise all items are added in one batch and
     * sorted by compare.
     */
    public MessageAdapterDataSet(MessageAdapter adapter, ArrayList<MessageAdapterRow> items) {
        super(adapter);

        sortedList = new SortedList<>(MessageAdapterRow.class, this);

        if (items != null) {
            if (!items.isEmpty()) {
                sortedList.addAll(items);
            }
        }
    }

    public void clearDataSet() {
        sortedList.clear();
    }

    public int size() {
        return sortedList.size();
    }

    public boolean isEmpty() {
        return sortedList.size() == 0;
    }

    public MessageAdapterRow get(int position) {
        return sortedList.get(position);
    }

    /**
     * Has the same effect as clearDataSet, and the adapter is notified of the removals.
     */
    public void handleDestroy() {
        sortedList.clear();


    }

    /**
     * Each item is added on its own, so each one triggers its own insert or change notification. A
     * null list throws NullPointerException.
     */
    public void addData(List<MessageAdapterRow> items) {


        for (MessageAdapterRow msgAdapterRow: items) {
            sortedList.add(msgAdapterRow);
        }
    }

    public void addItem(MessageAdapterRow row) {
        // A question's echo takes its queued row's place; found by scan, as compare() cannot order
        // it against other queued rows.
        for (int i = 0; row.isMessage() && row.clientTmpId() != null && i < sortedList.size(); i++) {
            if (sortedList.get(i).isSendableMessage() && row.clientTmpId().equals(sortedList.get(i).clientTmpId())) {
                sortedList.removeItemAt(i);
                break;
            }
        }
        // The row is added after any removal, so the echo lands at its own sorted position. For
        // example, a message with clientTmpId 7 replaces the queued row whose clientTmpId is 7.
        // With no matching queued row, this is a plain add.
        sortedList.add(row);
    }

    public void removeItem(MessageAdapterRow row) {

        sortedList.remove(row);


    }

    /**
     * Returns the first message row whose BotMessage id equals id, or null if there is none;
     * queued and empty-state rows are skipped.
     */
    public MessageAdapterRow getMessageRow(long id) {
        int index = -1;
        for (int i = 0; i < sortedList.size(); i++) {
            if (sortedList.get(i).isMessage()) {
                if (sortedList.get(i).message().id() == id) {
                    index = i;
                    break;
                }
            }
        }
        return index > -1 ? sortedList.get(index) : null;
    }

    public boolean containsEmptyState() {
        for (int i = 0; i < sortedList.size(); i++) {
            if (sortedList.get(i).isEmptyRow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first empty-state row found is removed.
     */
    public void removeEmptyState() {
        int index = -1;
        for (int i = 0; i < sortedList.size(); i++) {
            if (sortedList.get(i).isEmptyRow()) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            sortedList.removeItemAt(index);
        }
    }

    //region SortedListAdapterCallback methods
    @Override
    public int compare(MessageAdapterRow one, MessageAdapterRow two) {
        // Ordering and identity are delegated to the row, so the rules live in MessageAdapterRow
        // alone.
        return one.compare(two);
    }

    @Override
    public boolean areContentsTheSame(MessageAdapterRow oldItem, MessageAdapterRow newItem) {
        return oldItem.areContentsTheSame(newItem);
    }

    @Override
    public boolean areItemsTheSame(MessageAdapterRow item1, MessageAdapterRow item2) {
        return item1.areItemsTheSame(item2);
    }
    //endregion
}

/*
 * Lays quick-reply items out as up to three horizontal rows of QuickReplyButton views inside child
 * views found by id, and keeps the reached reply in view during accessibility navigation.
 * setQuickReplies must run after those children exist, since it looks up the container and the
 * horizontal scroller and adds rows to the container. rowScroller is set there and used by every
 * row's delegate. Each row gets its own QuickRepliesAccessibilityDelegate, but all delegates share
 * the focus-tracking fields of the enclosing control, so focus leaving one row decides how the
 * next row is scrolled.
 */
package com.evdedex.lp_structured_content.ui.quickreplies;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import structuredcontent.CheckoutDataStore;
import structuredcontent.SelectionInvalidator;

import app.text.TextViewUtils;

import model.ItemList;

import content.ContentEventListener;
import content.ContentSource;

import logging.LogUtils;

import views.DefaultImageLoader;
import views.ImageLoader;
import views.QuickReplyButton;

import items.ListItem;

import ui.element.ActionElement;

public class QuickRepliesControl extends ScrollView {
    /**
     * Single horizontal scroller that every row's delegate scrolls.
     */
    private HorizontalScrollView rowScroller;
    private ImageLoader imageLoader;
    private View focusedView;
    /**
     * Set when accessibility focus clears from the last or first child of a row with more than one
     * child, and read when focus enters a different row.
     */
    private boolean lastChildFocused;
    private boolean firstChildFocused;
    /**
     * Row last entered by hover or accessibility focus; a change of row triggers the jump scroll
     * in the delegate.
     */
    private ViewGroup focusedRow;

    public QuickRepliesControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = new DefaultImageLoader();
    }

    public void setQuickReplies(ItemList itemList, int leftMargin, ContentSource contentSource, ContentEventListener contentEventListener) {
        // 1-based position passed to each button along with the item total; itemIndex is the
        // 0-based position in the item list.
        int index = 1;
        int itemIndex = 0;
        setContentDescription(TextViewUtils.buildLabel(getContext(), itemList));
        // Example: 7 items at 3 per row give ceil(2.33) = 3 rows. With 0 per row, the double
        // division yields infinity, which the cast turns into Integer.MAX_VALUE, so the cap below
        // still gives 3.
        int rows = (int) Math.ceil((double) itemList.getItems().size() / itemList.getItemsPerRow());
        int parentContainerMargin = (int) getResources().getDimension(CheckoutDataStore.quickRepliesRowMargin);
        int numberOfRows = Math.min(rows, 3);
        LogUtils.logger.debug("QuickRepliesControl: QUICK_REPLIES", "numberOfRows = " + numberOfRows);

        rowScroller = findViewById(SelectionInvalidator.quickRepliesScrollView);
        LinearLayout parentContainer = findViewById(SelectionInvalidator.quickRepliesContainer);
        parentContainer.setPadding(leftMargin, 0, 0, 0);
        for (int row = 0; row < numberOfRows; row++) {
            // Create a linear layout to represent the quick replies row
            LinearLayout rowContainer = new LinearLayout(getContext());
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(0, 0, 0, parentContainerMargin);
            rowContainer.setLayoutParams(lparams);
            rowContainer.setOrientation(LinearLayout.HORIZONTAL);
            rowContainer.setAccessibilityDelegate(new QuickRepliesAccessibilityDelegate());

            // Rows before the last hold itemsPerRow buttons. The last row's count is the full item
            // total as an upper bound, so it takes every remaining item and the return below ends
            // the loop. Example: 10 items at 3 per row are capped to 3 rows, and the last row
            // holds items 6 to 9.
            int numberOfButtons = (row == numberOfRows - 1) ? itemList.getItems().size() : itemList.getItemsPerRow();
            LogUtils.logger.debug("QuickRepliesControl: QUICK_REPLIES", "Adding buttons to row " + (row + 1));
            // Create a button for each item and add it to the row container
            for (int id = 0; id < numberOfButtons; id++, index++, itemIndex++) {
                QuickReplyButton buttonRenderer = new QuickReplyButton(getContext(), rowContainer, contentSource, contentEventListener, index, itemList.getItems().size(), imageLoader, null);
                ListItem listItem = (ListItem) itemList.getItems().get(itemIndex);
                listItem.render(buttonRenderer);
                // The cast in the log line throws for items that are not ActionElement; catching
                // it lets such an item's button still be added.
                try {
                    LogUtils.logger.debug("QuickRepliesControl: QUICK_REPLIES", "Adding button: '" + ((ActionElement) listItem).getTitle() + "'");
                } catch (Exception e) {
                    LogUtils.logger.error("QuickRepliesControl: QUICK_REPLIES", "setQuickRepliesElement: element is not ButtonElement. Cannot log: " + e);
                }
                rowContainer.addView(buttonRenderer.getView());

                // Stop once every item has been added
                if (itemIndex + 1 == itemList.getItems().size()) {
                    // The row is attached here because the return skips the addView after the
                    // loop.
                    parentContainer.addView(rowContainer);
                    return;
                }
            }
            parentContainer.addView(rowContainer);
        }
    }

    /**
     * Scrolls the rows so that the quick reply reached by accessibility navigation stays visible.
     */
    private class QuickRepliesAccessibilityDelegate extends AccessibilityDelegate {
        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            // Uses the system display width, not this view's width.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            // When focus clears from a child, record whether it was the first or last child of a
            // multi-child row, so the next focus in another row can tell which end it left from.
            if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED){
                ViewGroup row = (LinearLayout) host;
                if(row.getChildAt(0) == child && row.getChildCount() > 1) {
                    firstChildFocused = true;
                    lastChildFocused = false;
                }
                else if(row.getChildAt(row.getChildCount() - 1) == child && row.getChildCount() > 1) {
                    lastChildFocused = true;
                    firstChildFocused = false;
                }
                else{
                    lastChildFocused = false;
                    firstChildFocused = false;
                }
            }
            // While a hovered child is set, the focus handling below is skipped.
            if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER){
                focusedView = child;
                focusedRow = host;
            }
            else if(event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT){
                focusedView = null;
            }
            else if(focusedView == null && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED){
                // Focus has entered a different row from the one last recorded.
                if(focusedRow != host) {
                    focusedRow = host;
                    if(lastChildFocused) {
                        // Coming from a last child, scroll back to the start (HorizontalScrollView
                        // clamps the negative x to 0) and have the first child send a focused
                        // event.
                        rowScroller.scrollTo(-focusedRow.getWidth(), 0);
                        View firstChild = focusedRow.getChildAt(0);
                        firstChild.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                    else if(firstChildFocused && focusedRow.getChildAt(focusedRow.getChildCount() - 1).getRight() > screenWidth - 0) {
                        // Coming from a first child while this row's last child ends beyond the
                        // screen width, scroll toward the row's end and have its last child send a
                        // focused event.
                        rowScroller.scrollTo(focusedRow.getWidth() - screenWidth / 2, 0);
                        View lastChild =  focusedRow.getChildAt(focusedRow.getChildCount() - 1);
                        lastChild.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                }
                else{
                    // Within the same row, any child except the first is scrolled so that its
                    // centre sits a third of the screen in; for example, left 600, width 200 and
                    // screen 1080 give 600 - 360 + 100 = 340.
                    if(host.getChildAt(0) != child) {
                        int scrollToPos = child.getLeft() - screenWidth / 3 + child.getWidth() / 2;
                        rowScroller.scrollTo(scrollToPos, 0);
                    }
                }
            }
            // Every event is still passed to the default handling, which decides whether it is
            // sent.
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }

    }
}

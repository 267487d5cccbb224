/*
 * Assigns SearchResultView's list, failure message and progress wrapper by looking up their ids in
 * the given view. The target is taken as the raw type, so it works for any subclass. Each lookup
 * throws, naming the quoted field, if the id is missing or of the wrong type. unbind clears
 * nothing.
 */
package com.lanrono.blinkandroid.widgets.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrono.blinkandroid.R;

public class SearchResultView_ViewBinding implements Unbinder {
  public SearchResultView_ViewBinding(SearchResultView searchResultView, View view) {
    searchResultView.resultList = Utils.findRequiredViewAsType(view, R.id.list, "field 'resultList'",
        RecyclerView.class);
    searchResultView.failedStateMessage = Utils.findRequiredViewAsType(view, R.id.failed_state_message,
        "field 'failedStateMessage'", TextView.class);
    searchResultView.searchProgressWrapper = Utils.findRequiredViewAsType(view, R.id.search_progress,
        "field 'searchProgressWrapper'", ViewGroup.class);
  }

  @Override public void unbind() { }
}

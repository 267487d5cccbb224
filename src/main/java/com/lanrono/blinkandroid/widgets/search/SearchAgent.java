package com.lanrono.blinkandroid.widgets.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.json.responses.MedicationSearchResult;
import com.lanrono.blinkandroid.json.responses.MedicationSearchSuccess;
import com.lanrono.blinkandroid.service.components.medication.MedicationComponent;
import com.lanrono.blinkandroid.service.components.medication.search.SearchByNameServiceAction;
import com.lanrono.blinkandroid.service.components.medication.search.SearchPopularDrugsServiceAction;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives a search screen: forwards paused typing to the name search, shows cached popular drugs
 * when the box is empty, and keeps only the newest response in the list adapter.
 */
public class SearchAgent {

    /**
     *		---- Instance variables ----
     */
    @Nullable
    private BaseActivity mActivity;
    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Starts at -1 so the first response with any real timestamp is accepted.
     */
    private long mLastSuccessfulRequestTime = -1;
    private View mEmptyView;
    private SearchBarEditText mSearchBox;
    private View mClearTextIcon;

    List<MedicationSearchResult> mPopularSearchList = new ArrayList<>();

    /**
     *		---- Setup ----
     */
    /**
     * Required method for initialization
     * @param activity the parent activity of the SearchAgent
     */
    public void setActivity(BaseActivity activity) {
        mActivity = activity;
        // The adapter is created here, so bindViews and every result callback require setActivity
        // to run first.
        mSearchResultAdapter=new SearchResultAdapter(mActivity);
    }

    /**
     *
     * @param requestTime time for when the query was sent (for sorting responses)
     * @param resultList the list of results, or null to indicate no results
     */
    private void setResult(long requestTime, List<MedicationSearchResult> resultList) {
        // Responses can arrive out of order; one stamped no later than the last accepted result is
        // dropped, so a slow reply to an old query cannot overwrite newer results. Equal
        // timestamps are also dropped.
        if(mLastSuccessfulRequestTime<requestTime) {
            mLastSuccessfulRequestTime=requestTime;
            mSearchResultAdapter.clear();
            mEmptyView.setVisibility(View.GONE);
            // Marks the list as popular drugs only when the results equal the cached popular list,
            // which switches row click tracking to the popular event.
            mSearchResultAdapter.setShowingPopular(mPopularSearchList.equals(resultList));
            if(resultList!=null) {
                mSearchResultAdapter.addAll(resultList);
            }
        }
    }

    public void clearSearch() {
        if (mSearchBox != null) {
            mSearchBox.setText("");
        }
    }

    /**
     * Binds to a clearText view
     *
     * @param closeIcon
     */
    public void bindClearText(View closeIcon) {
        this.mClearTextIcon = closeIcon;
    }

    /**
     * Binds the search agent to a fragment's search-list
     *
     * @param searchBox  the EditText box that has the search terms
     * @param resultList the ListView to send results to
     */
    public void bindViews(SearchBarEditText searchBox, ListView resultList, View emptyView) {
        // Requires setActivity first, because the adapter used below is created there.
        mEmptyView = emptyView;
        mSearchBox = searchBox;
        mSearchResultAdapter.setSearchText(searchBox);

        // This creates a Handler for the SearchBar's text listener to send messages to
        searchBox.setTextChangeHandler(new SearchBarTextChangeHandler(new SearchBarTextChangeHandler.SearchResponder() {

            @Override
            public void onTypingStarted() {
                // user must have pressed a button, in case you have to handle it
                if (mClearTextIcon != null) {
                    mClearTextIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTypingStopped(String query) {
                // User paused their typing, best time to query the service for results.
                if (mClearTextIcon != null) {
                    mClearTextIcon.setVisibility(query != null && query.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
                // Results come back through onEventMainThread, not from this call, so the adapter
                // count checked next is still the previous result set.
                MedicationComponent.SEARCH.searchByName(AppController.getInstance(mActivity), query);
                if (mSearchResultAdapter.getCount()==0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTypingCleared() {
                //user has erased all their text, best to clear current results and stop the hints from showing
                setResult(System.currentTimeMillis(),mPopularSearchList==null?null:mPopularSearchList);
                mEmptyView.setVisibility(View.GONE);
                if (mClearTextIcon != null) {
                    mClearTextIcon.setVisibility(View.INVISIBLE);
                }
            }
        }));

        resultList.setAdapter(mSearchResultAdapter);
        // Shows whatever popular list is cached right away, then refreshes it; the refresh event
        // reloads the cache into the adapter.
        loadPopularDrugsIntoAdapter();
        MedicationComponent.SEARCH.searchPopularDrugs(AppController.getInstance(mActivity));
    }

    public void showKeyboard() {
        // Requires setActivity and bindViews to have run first, or the activity or search box is
        // null.
        InputMethodManager im = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mSearchBox.requestFocus();
    }

    public void hideKeyboard() {
        ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(mSearchBox.getWindowToken(), 0);
    }

    /**
     *		---- Service-reset methods ----
     */

    /**
     * Callback for search results
     * @param event
     */
    public void onEventMainThread(SearchByNameServiceAction.SearchByNameEvent event) {
        // The request time stamped on the query decides, in setResult, whether this response is
        // still the newest.
        setResult(event.sn.getRequestTime(), event.results);
    }

    public void onEventMainThread(SearchPopularDrugsServiceAction.SearchPopularDrugsEvent event) {
        SLog.d("SearchPopularDrugsEvent");
        loadPopularDrugsIntoAdapter();
    }

    /**
     * Reads the cached popular drugs JSON, puts a header item at index 0 and shows the list. An
     * empty or missing cache leaves the current list alone.
     */
    public void loadPopularDrugsIntoAdapter() {
        String popularDrugsJsonString = SharedPreferencesUtils.getString("popular_drugs");
        if (!TextUtils.isEmpty(popularDrugsJsonString)) {
            // unparseable cached JSON is ignored
            try {
                Moshi moshi = new Moshi.Builder()
                        .build();
                JsonAdapter<MedicationSearchSuccess> jsonAdapter = moshi.adapter(MedicationSearchSuccess.class);
                MedicationSearchSuccess successResult = jsonAdapter.fromJson(popularDrugsJsonString);
                // The list is replaced, not appended to, so each reload has exactly one header at
                // the front.
                mPopularSearchList = successResult.results;
                MedicationSearchResult header = new MedicationSearchResult();
                header.type = SearchResultAdapter.TYPE_HEADER;
                mPopularSearchList.add(0, header);
                // A current timestamp makes the popular list win over any older search result.
                if (mSearchBox == null || TextUtils.isEmpty(mSearchBox.getText())) {
                    setResult(System.currentTimeMillis(), mPopularSearchList);
                }
            } catch (IOException e) {
                return;
            }
        }
    }
}

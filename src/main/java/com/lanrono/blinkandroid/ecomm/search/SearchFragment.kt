/*
 * Shows the medication search screen: it binds the view model to the inflated layout, feeds a list
 * adapter, and turns query text changes into search, rebuild or clear actions. Initial data is
 * reloaded on every resume, and any change to the results redraws the whole list. Tapping a result
 * asks the view model for the selected med and opens MdvUnifyActivity only when that med has both
 * a slug and a formatted name.
 */
package com.lanrono.blinkandroid.ecomm.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivity
import app.databinding.SearchFragmentBinding
import javax.inject.Inject
import logging.AppLogger
import com.lanrono.blinkandroid.common.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {
    /**
     * Sentinel query value written only by the clear button; it has to differ from any text a user
     * would type, or typing it would clear the query.
     */
    private val clearMarker = "-=*=-"
    private val emptyText = ""

    private val viewModel by viewModels<SearchViewModel>()

    @Inject
    lateinit var tracker: SearchTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadInitialData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = SearchAdapter(viewModel) {
            viewModel.selectMed(it).apply {
                callMdvPage(this)
            }
        }

        // bind returns null if the view has no binding, so every binding use below is null-safe
        // and does nothing in that case.
        val binding = DataBindingUtil.bind<SearchFragmentBinding>(view)
        // The resource string's placeholder is filled with 2, and the result is written to the
        // view model's queryHint.
        val searchHint = String.format(resources.getString(R.string.min_amount_chars_message), 2)
        viewModel.queryHint.value = searchHint

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner

        binding?.clickListener = View.OnClickListener {
            viewModel.queryText.value = clearMarker
        }

        binding?.resultsList?.layoutManager = LinearLayoutManager(context)
        binding?.resultsList?.adapter = adapter
        // The emitted value is ignored; the adapter was given the view model, and this observer
        // only forces a full redraw.
        viewLifecycleOwner.observe(viewModel.searchResults) {
            adapter.notifyDataSetChanged()
        }
        // The clear marker resets the query to empty text, and empty text rebuilds the results
        viewLifecycleOwner.observe(viewModel.queryText) {
            // The !! assumes queryText is never null when it emits; the checks run in order, so
            // any other non-empty text, even a single character, calls search.
            val value = viewModel.queryText.value!!
            when {
                value == emptyText -> viewModel.rebuildResults()
                value == clearMarker -> viewModel.queryText.value = emptyText
                value.isNotEmpty() -> viewModel.search()
            }
        }

        // Tracking for search med page
        tracker.trackMedSearchTab()
    }

    private fun callMdvPage(searchMed: MedSearchState.SearchMed?) {
        // Returns without navigating when no med was selected or when it lacks a slug or formatted
        // name.
        if (searchMed == null) return
        AppLogger.log("callMdvPage() called  with: searchMed = [$searchMed]")
        val slug = searchMed.slug
        val formattedName = searchMed.formattedName
        if (slug == null || formattedName == null) return
        MdvUnifyActivity.start(requireActivity(), slug, formattedName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

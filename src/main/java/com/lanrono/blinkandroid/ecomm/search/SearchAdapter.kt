/*
 * Shows the search view model's current result list in a RecyclerView, using one data-bound holder
 * for header entries and another for medication entries. Every callback reads the list straight
 * from the view model's LiveData value, so the adapter keeps no copy of its own. Each holder's
 * layout id doubles as its view type, which links getItemViewType to onCreateViewHolder. Taps on
 * medication rows pass only the bound position to the selection listener.
 */
package com.lanrono.blinkandroid.ecomm.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import app.databinding.SearchItemBinding as ViewholderColosseumSearchHeaderBinding
import app.databinding.SearchResultBinding as ViewholderMedRowBinding

class SearchAdapter(
    viewModel: SearchViewModel,
    selectionListener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val viewModel = viewModel
    private val selectionListener = selectionListener

    /**
     * The clicked view is ignored; only the position reaches the listener.
     */
    private fun onItemClick(position: Int, view: View) {
        selectionListener.invoke(position)
    }

    class SearchHeaderViewHolder(private val binding: ViewholderColosseumSearchHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun getLayoutRes() = R.layout.viewholder_colosseum_search_header
        }

        fun bindHeader(viewModel: SearchViewModel, position: Int) {
            // The cast throws if the entry at this position is not a header, so the view type and
            // the list must agree.
            val item = viewModel.searchResults.value?.get(position) as MedSearchState.SearchHeader
            binding.setSearchResult(item)
            binding.executePendingBindings()
        }
    }

    /**
     * List item representing a specific medication
     */
    class MedViewHolder(val binding: ViewholderMedRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun getLayoutRes() = R.layout.viewholder_med_row
        }

        fun bindMed(viewModel: SearchViewModel, position: Int) {
            val item = viewModel.searchResults.value?.get(position)
            binding.setItem(item as MedSearchState.SearchMed)
            binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int {
        // A null LiveData value counts as an empty list.
        return viewModel.searchResults.value?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the layout id as the view type lets onCreateViewHolder inflate from it
        // directly; any other entry kind throws.
        return when (viewModel.searchResults.value?.get(position)) {
            is MedSearchState.SearchMed -> MedViewHolder.getLayoutRes()
            is MedSearchState.SearchHeader -> SearchHeaderViewHolder.getLayoutRes()
            else -> throw IllegalStateException("Invalid item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MedViewHolder -> {
                holder.bindMed(viewModel, position)
                // The listener captures the position at bind time, so it keeps that value until
                // the row is rebound.
                holder.binding.setClickListener(View.OnClickListener {
                    onItemClick(position, it)
                })
            }
            is SearchHeaderViewHolder -> holder.bindHeader(viewModel, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            SearchHeaderViewHolder.getLayoutRes() -> {
                // Inflating through DataBindingUtil yields a binding that can be cast to the
                // generated binding type.
                val binding =
                    DataBindingUtil.inflate(layoutInflater,
                        SearchHeaderViewHolder.getLayoutRes(),
                        viewGroup,
                        false) as ViewholderColosseumSearchHeaderBinding
                return SearchHeaderViewHolder(binding)
            }
            MedViewHolder.getLayoutRes() -> {
                val binding =
                    DataBindingUtil.inflate(layoutInflater,
                        MedViewHolder.getLayoutRes(),
                        viewGroup,
                        false) as ViewholderMedRowBinding
                return MedViewHolder(binding)
            }
            else -> throw IllegalStateException("Invalid item type")
        }
    }
}

/*
 * Builds a search box over a plain list in code, with no layout file. Each edit of three or more
 * trimmed characters starts a new search on the source for the type named in the arguments,
 * dropping any search still running. The list is filled with the titles found. A tap looks the
 * tapped row's id up in the source, passes that item to the parent fragment and closes the dialog.
 */
package selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.search.SearchResultItem
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import profile.search.SearchProvider
import profile.search.SearchSource
import profile.search.SearchType

/**
 * Searches one kind of profile item (allergies, conditions, medications) through the
 * [SearchProvider] and hands the picked item to the fragment that opened the dialog, which is an
 * [ItemSelectionListener].
 */
class ItemSelectionDialog : DialogFragment() {

    /** Implemented by the app's root component. */
    interface SearchProviderEntryPoint {
        fun searchProvider(): SearchProvider
    }

    /**
     * Made on first use from the type name stored by show(); a missing or unknown name throws
     * here.
     */
    private val source: SearchSource<out Any> by lazy {
        EntryPointAccessors.fromApplication(requireContext(), SearchProviderEntryPoint::class.java)
            .searchProvider()
            .getSearch(SearchType.valueOf(requireArguments().getString(KEY_TYPE)!!))
    }
    private val disposables = CompositeDisposable()
    /**
     * Kept in the same order as the adapter's titles, so a tapped position indexes the matching
     * result.
     */
    private var results: List<SearchResultItem> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val query = EditText(context).apply { setHint(source.getHintRes()) }
        val list = ListView(context)
        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
        list.adapter = adapter
        // Text shorter than three characters, such as "ab", leaves the last rows and any running
        // search as they are.
        query.doAfterTextChanged { text ->
            val typed = text?.toString()?.trim().orEmpty()
            // Like the configurable search, nothing is searched under three characters
            if (typed.length < 3) return@doAfterTextChanged
            // Drops the previous search, so a slower, older reply can't replace the rows of a
            // newer query.
            disposables.clear()
            disposables.add(source.search(typed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ found ->
                    results = found
                    adapter.clear()
                    adapter.addAll(found.map { it.title.orEmpty() })
                }, { adapter.clear() }))
        }
        // Only a parent fragment that is an ItemSelectionListener gets the item; with any other
        // parent the dialog still closes.
        list.setOnItemClickListener { _, _, position, _ ->
            (parentFragment as? ItemSelectionListener)?.onItemSelected(source.findById(results[position].id))
            dismiss()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(list)
        }
    }

    /**
     * Stops a search still running, so its reply can't touch the adapter of a view that is gone.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "ItemSelectionDialog"
        private const val KEY_TYPE = "searchType"

        fun show(fragmentManager: FragmentManager, searchType: SearchType) {
            ItemSelectionDialog().apply { arguments = bundleOf(KEY_TYPE to searchType.name) }
                .show(fragmentManager, TAG)
        }
    }
}

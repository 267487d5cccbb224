package com.lanrono.blinkandroid.ecomm.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.mdv.homedelivery.HeaderViewHolder
import app.mdv.homedelivery.HomeDeliveryViewHolder
import app.mdv.homedelivery.LocalPickupViewHolder
import androidx.navigation.fragment.NavHostFragment
import app.databinding.SearchFragmentBinding
import app.testing.idleUntil
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.ecomm.locationprompt.MdvUnifyActivity
import app.deeplink.LandingPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BlinkServer

/**
 * The discount experience opened as the reverie screen's switch opens it: its first screen is the
 * medication search, and a search finds a medication whose row opens its prices screen, which lists
 * the medication with its prices.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    /** The discount experience's entry, which opens on the search tab; gives the screen and the tab's views. */
    private fun openSearch(): Pair<MainEcommActivity, SearchFragmentBinding> {
        // The launch opens the visitor's session first, as before any screen of the app's own.
        app.testing.StandInApp().visitor
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainEcommActivity.start(host, LandingPage.Home)
        val activity = Robolectric.buildActivity(MainEcommActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        val search = nav.childFragmentManager.fragments.single() as SearchFragment
        return activity to DataBindingUtil.getBinding<SearchFragmentBinding>(search.requireView())!!
    }

    /** Searches [query] ("metf" by default) once the popular medications are listed and taps its one result. */
    private fun openMetforminFromASearch(binding: SearchFragmentBinding, query: String = "metf") {
        val results = binding.resultsList
        // The popular medications are listed first; a query typed before they arrive would be
        // replaced by them.
        idleUntil { (results.adapter?.itemCount ?: 0) > 0 }
        binding.queryField.setText(query)
        idleUntil { (results.adapter?.itemCount ?: 0) == 1 }
        assertEquals(1, results.adapter!!.itemCount)
        results.measure(0, 0)
        results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun theEcommEntryOpensOnTheSearchAndASearchOpensTheMedicationsPrices() {
        BlinkServer.start()
        val (activity, binding) = openSearch()

        openMetforminFromASearch(binding)

        val prices = shadowOf(activity).nextStartedActivity
        assertEquals(MdvUnifyActivity::class.java.name, prices.component!!.className)
        assertEquals("metformin", prices.getStringExtra("slugKey"))

        // The prices screen it opens shows the medication and its price rows.
        val mdv = Robolectric.buildActivity(MdvUnifyActivity::class.java, prices).setup().get()
        val list = mdv.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        assertEquals("METFORMIN", (rows.first() as HeaderViewHolder).itemView.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertTrue(rows.any { it is LocalPickupViewHolder || it is HomeDeliveryViewHolder })
    }

    @Test
    fun aQueryOfOneLetterIsNotSearched() {
        val (_, binding) = openSearch()

        // The popular medications are listed first; a query typed before they arrive would be
        // replaced by them.
        idleUntil { (binding.resultsList.adapter?.itemCount ?: 0) > 0 }
        binding.queryField.setText("m")
        idleUntil(tries = 200) { false }
        assertEquals(0, binding.resultsList.adapter?.itemCount ?: 0)

        // While the search is sent (the stand-in held from routing it) a spinner shows; it stops with the results.
        app.testing.whileServerHeld {
            binding.queryField.setText("me")
            shadowOf(Looper.getMainLooper()).idle()
            binding.executePendingBindings()
            assertTrue(app.testing.views(binding.containerLayout).any { it is android.widget.ProgressBar && it.isShown })
        }
        idleUntil { (binding.resultsList.adapter?.itemCount ?: 0) > 0 && !binding.containerLayout.isShown }
        assertTrue((binding.resultsList.adapter?.itemCount ?: 0) > 0)
        assertEquals(View.GONE, binding.containerLayout.visibility)
    }

    /** A search that finds no medication lists nothing and shows the no-results icon. */
    @Test
    fun aSearchThatFindsNothingShowsTheNoResultsIcon() {
        val (_, binding) = openSearch()
        idleUntil { (binding.resultsList.adapter?.itemCount ?: 0) > 0 }

        binding.queryField.setText("zzzz")
        idleUntil { binding.resultsList.adapter!!.itemCount == 0 && !binding.containerLayout.isShown && binding.searchIcon.visibility == View.VISIBLE }
        assertEquals(0, binding.resultsList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.searchIcon.visibility)
    }

    /** The search tab returned to (Back from another tab) sends a query typed there once. */
    @Test
    fun aSearchTabReturnedToSendsAQueryOnce() {
        val (activity, first) = openSearch()
        idleUntil { (first.resultsList.adapter?.itemCount ?: 0) > 0 }
        val bar = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)
        bar.selectedItemId = R.id.ecommMoreFragment
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        idleUntil { (nav.childFragmentManager.primaryNavigationFragment as? SearchFragment)?.view != null }
        val binding = DataBindingUtil.getBinding<SearchFragmentBinding>(nav.childFragmentManager.primaryNavigationFragment!!.requireView())!!
        idleUntil { (binding.resultsList.adapter?.itemCount ?: 0) > 0 }

        val before = server.MedicationEndpoints.searches.get()
        binding.queryField.setText("metf")
        idleUntil { binding.resultsList.adapter!!.itemCount == 1 }
        idleUntil(tries = 40) { server.MedicationEndpoints.searches.get() - before > 1 }
        assertEquals(1, server.MedicationEndpoints.searches.get() - before)
    }

    /** The clear button a query too short to search shows empties the field and lists the popular medications again. */
    @Test
    fun theClearButtonOfAShortQueryListsThePopularMedicationsAgain() {
        val (_, binding) = openSearch()
        idleUntil { (binding.resultsList.adapter?.itemCount ?: 0) > 0 }
        val listed = binding.resultsList.adapter!!.itemCount
        // The popular medications' rows stand together on one screen, each as high as its content.
        binding.resultsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        binding.resultsList.layout(0, 0, 1080, 1920)
        assertTrue(binding.resultsList.childCount > 1)
        binding.queryField.setText("m")
        idleUntil { binding.searchIcon.visibility == View.VISIBLE }

        binding.searchIcon.performClick()

        idleUntil { binding.resultsList.adapter!!.itemCount == listed }
        assertEquals("", binding.queryField.text.toString())
        assertEquals(listed, binding.resultsList.adapter!!.itemCount)
    }

    /** A medication opened from a search heads the recently viewed medications when the search opens again. */
    @Test
    fun aMedicationOpenedFromASearchIsListedAsRecentlyViewed() {
        openMetforminFromASearch(openSearch().second)

        val shown = rowsOfANewSearch()
        assertTrue(shown.toString(), "Recently viewed" in shown[0] && shown[1].any { it.contains("Metformin", ignoreCase = true) })
    }

    /** The texts of each row of a search opened anew (once its medications are listed), as the list's adapter makes and binds it. */
    private fun rowsOfANewSearch(): List<List<String>> {
        val results = openSearch().second.resultsList
        @Suppress("UNCHECKED_CAST")
        fun rows() = (results.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.let { adapter ->
            (0 until adapter.itemCount).map { adapter.createViewHolder(results, adapter.getItemViewType(it)).also { row -> adapter.bindViewHolder(row, it) } }
                .map { app.testing.texts(it.itemView) }
        }.orEmpty()
        idleUntil { rows().size > 2 }
        return rows()
    }

    /** A medication opened again from a search moves to the head of the recently viewed ones, listed there once. */
    @Test
    fun aMedicationOpenedAgainHeadsTheRecentlyViewedOnce() {
        openMetforminFromASearch(openSearch().second)
        openMetforminFromASearch(openSearch().second, "lisin")
        openMetforminFromASearch(openSearch().second)

        val shown = rowsOfANewSearch()
        val recent = shown.drop(1).takeWhile { "Popular" !in it.joinToString() }
        assertEquals(shown.toString(), 2, recent.size)
        assertTrue(shown.toString(), recent[0].any { it.contains("Metformin", ignoreCase = true) } && recent[1].any { it.contains("Lisinopril", ignoreCase = true) })
    }
}

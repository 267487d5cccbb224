/*
 * Shows one walkthrough page with the card held by its view model. onCreateView inflates the
 * layout, and onViewCreated then observes the view model's card and passes each delivered value to
 * handleBlinkCard, which sets it on the BlinkCardView in that layout.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.pharmacy.BlinkCardView
import app.gallelin.BlinkCard
import app.ui.ext2.observeNonNull

class BlinkCardPageFragment : HiltBaseFragment() {

    private val viewModel by viewModels<BlinkCardPageViewModel>()

    private fun handleBlinkCard(blinkCard: BlinkCard?) {
        // requireView throws if there is no view yet, so this handler only works while the page's
        // view exists.
        val blinkCardView = requireView().findViewById<BlinkCardView>(R.id.walkthrough_blinkcard)
        blinkCardView.blinkCard = blinkCard
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_blink_card_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts here and not in onCreateView, because handleBlinkCard needs the view
        // to be in place.
        observeNonNull(viewModel.card, ::handleBlinkCard)
    }
}

/*
 * Fills the shared walkthrough page layout with the show-card message. The view is inflated
 * without being attached and is returned for the fragment manager to place.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrono.blinkandroid.R

/**
 * Walkthrough page SHOW_CARD: show the card to the pharmacist.
 */
class UserResult : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_walkthrough_page, container, false).apply {
            // The string is the only thing that sets this page apart from the pharmacy page, which
            // inflates the same layout.
            findViewById<TextView>(R.id.walkthrough_page_text).setText(R.string.walkthrough_show_card)
        }
}

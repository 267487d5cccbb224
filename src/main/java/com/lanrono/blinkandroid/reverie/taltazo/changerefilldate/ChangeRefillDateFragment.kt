/*
 * Shows a calendar for choosing a new refill date. onCreateView inflates the binding, wires the
 * view model and the continue handler, and puts the view model's initial date on the calendar.
 * onViewCreated then logs the screen view, forwards each calendar change to dateChanged and sets
 * up the toolbar title and back arrow. The binding must exist before onViewCreated runs, since it
 * attaches the calendar listener.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.taltazo.ReverieManageTaltaZoTracker
import app.databinding.FragmentChangeRefillDateBinding
import javax.inject.Inject
import com.lanrono.blinkandroid.common.observe

class ChangeRefillDateFragment : Hilt_ChangeRefillDateFragment() {
    lateinit var binding: FragmentChangeRefillDateBinding
    private val viewModel: ChangeRefillDateViewModel by viewModels()

    @Inject
    lateinit var tracker: ReverieManageTaltaZoTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangeRefillDateBinding.inflate(inflater, container, false)
        // Ties binding observers to the view lifecycle, so LiveData updates stop once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.clickHandler = View.OnClickListener {
            viewModel.submitDate()
        }
        // The calendar's date is set only from this value, and afterwards only user picks change
        // it.
        observe(viewModel.initialSelectedDate) { selectedDate ->
            binding.calendar.date = selectedDate
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackChangeRefillDateScreen()

        // CalendarView reports the month from 0 to 11, and it is passed to dateChanged unchanged.
        binding.calendar.setOnDateChangeListener { _, year, month, day ->
            viewModel.dateChanged(year, month, day)
        }

        requireView().findViewById<TextView>(R.id.toolbarTitle).setText(R.string.change_order_date_title)
        // Back arrow delegates to the activity's back handling, the same as the system back
        // button.
        requireView().findViewById<ImageView>(R.id.backArrow).setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.evdedex.lpappointmentscheduler.views

import af.AppLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import cf.CalendarUtils
import xe.Booleans
import xe.Ids
import xe.Layouts

/**
 * Wrapper view class of appointment scheduler showing week day names(S M T W T F S), one after another.
 */
class LPAppointmentWeekDayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Read here but not used anywhere in this class.
     */
    private val isRtl: Boolean = resources.getBoolean(Booleans.isRtl)

    init {
        populateWeekDayTitles(context, attrs)
    }

    /**
     * Fetches week day names (S, M, T...) and populates title elements in this view group.
     */
    private fun populateWeekDayTitles(context: Context, attrs: AttributeSet?) {
        val layoutView = LayoutInflater.from(context).inflate(Layouts.weekDayView,this,true) as LinearLayout
        val weekDaysContainer = layoutView.findViewById<LinearLayout>(Ids.weekDaysContainer)
        val weekDayNames =  CalendarUtils.getWeekDayNames(context)

        AppLogger.info("LPAppointmentWeekDayView","Setting week day titles (S, M, T....")
        // Assumes the layout holds seven text views, one per weekday; other children are only
        // logged.
        for (i in 0..6) {
            if (weekDaysContainer.getChildAt(i) is AppCompatTextView) {
                (weekDaysContainer.getChildAt(i) as AppCompatTextView).text =
                    weekDayNames[(CalendarUtils.getFirstDayOfWeek() + i) % 7]
            }
            else{
                AppLogger.warn("LPAppointmentWeekDayView","Failed to set week day title." +
                        "Child element is not of type AppCompatTextView")
            }
        }
    }

}

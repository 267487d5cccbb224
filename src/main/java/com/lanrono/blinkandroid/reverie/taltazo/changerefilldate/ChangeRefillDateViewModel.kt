/*
 * Builds the state for a refill-date picker from the shared data store. The selectable range runs
 * from the later of the original refill date and now, up to the expiration date, and the
 * medication text is copied in beside it. Each chosen date goes back to the store as a raw string
 * and is shown as an order-placed date, with a deliver-by date the delivery delta later.
 * Submitting copies the formatted order date into the store and moves on to the submit step.
 */
package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoDataStore
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoNavigationController

import java.time.LocalDateTime

import dates.DateParser
import dates.formatDate
import dates.plusDays
import dates.toDate
import dates.toRawString

import kotlin.math.max

class ChangeRefillDateViewModel(
    private val navigationController: TaltaZoNavigationController,
    private val dataStore: TaltaZoDataStore,
    private val dateParser: DateParser
) : ViewModel() {

    private val _changeRefillDateData = MutableLiveData<ChangeRefillDateData>()
    val changeRefillDateData: LiveData<ChangeRefillDateData> = _changeRefillDateData

    private val _initialSelectedDate = MutableLiveData<Long>()
    val initialSelectedDate: LiveData<Long> = _initialSelectedDate

    init {
        // The range is set with a synchronous write, so the apply below and updateDates find a
        // non-null value to mutate.
        _changeRefillDateData.value = ChangeRefillDateData(
            getMinDate(dataStore.originalRefillDate),
            getMaxDate(dataStore.expiration)
        )
        _changeRefillDateData.value?.apply {
            medicationName = dataStore.medName
            medicationDescription = dataStore.medDescription
        }
        // The initial selection is posted, so it reaches observers later. It is skipped when the
        // next refill date does not parse.
        dateParser.parseDateTime(dataStore.nextRefillDate)?.let {
            _initialSelectedDate.postValue(it.toDate().time)
        }
        // A null parse leaves the store and the displayed dates untouched.
        updateDates(dateParser.parseDateTime(dataStore.nextRefillDate), dataStore.deliveryDelta ?: 0)
    }

    /**
     * With no expiration the upper bound is the current time. An expiration that fails to parse
     * gives 0L instead.
     */
    private fun getMaxDate(expiration: String?): Long {
        return expiration?.let {
            dateParser.parseDate(expiration)?.time ?: 0L
        } ?: System.currentTimeMillis()
    }

    /**
     * The bound is never earlier than now. A missing or unparseable original date falls back to
     * now, and a past one is overridden by now.
     */
    private fun getMinDate(originalRefillDate: String?): Long {
        return max(
            dateParser.parseDateTime(originalRefillDate)?.toDate()?.time ?: dateParser.now().toDate().time,
            dateParser.now().toDate().time
        )
    }

    private fun updateDates(date: LocalDateTime?, deltaDays: Int) {
        date?.let {
            dataStore.rawNewDate = date.toRawString()
            _changeRefillDateData.value?.apply {
                // For example, a date of the 10th with a delta of 3 gives a deliver-by date of the
                // 13th.
                deliverByDate = date.plusDays(deltaDays).formatDate()
                orderPlaced = date.formatDate()
            }
        }
    }

    fun dateChanged(year: Int, month: Int, dayOfMonth: Int) {
        // Continue is enabled even when createDateTime returns null and no dates change.
        _changeRefillDateData.value?.enableContinue = true
        // The picker reports zero-based months
        dateParser.createDateTime(year, month + 1, dayOfMonth)?.let {
            updateDates(it, dataStore.deliveryDelta ?: 0)
        }
    }

    fun submitDate() {
        // This stores the formatted display string, while rawNewDate holds the raw form set by
        // updateDates.
        dataStore.newDate = changeRefillDateData.value?.orderPlaced
        navigationController.navigateFromSelectDateToSubmitChange()
    }
}

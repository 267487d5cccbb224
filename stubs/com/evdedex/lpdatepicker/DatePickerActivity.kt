// Stand-in for the chat SDK's date-range picker screen (renamed vendor SDK, no registry serves
// it): the state its listeners read and write; nothing in the app opens the picker.
package com.evdedex.lpdatepicker

import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar

class DatePickerActivity : AppCompatActivity() {
    var currentCalendar: Calendar = Calendar.getInstance()
    val monthNames: MutableList<String> = mutableListOf()
    val years: MutableList<Int> = mutableListOf()
    var startDateInSeconds: Long = 0
    var endDateInSeconds: Long = 0
}

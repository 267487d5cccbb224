// Stand-in for the chat SDK's generated view binding of its date-range picker screen (renamed
// vendor SDK, no registry serves it): the views its listeners set.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdedex.lpdatepicker.calendar.DateRangeCalendarView;

/**
 * Holds the date picker's views in public final fields, each set once from the constructor
 * argument of the same name; nothing here inflates or looks up those views.
 */
public final class DatePickerBinding {
    public final DateRangeCalendarView calendarView;
    public final Spinner monthSpinner;
    public final Spinner yearSpinner;
    public final View bottomWrapper;
    public final TextView tvStartDate;
    public final TextView tvStartDayOfWeek;
    public final TextView tvEndDate;
    public final TextView tvEndDayOfWeek;
    public final ImageView imgArrow;

    public DatePickerBinding(DateRangeCalendarView calendarView, Spinner monthSpinner, Spinner yearSpinner,
                             View bottomWrapper, TextView tvStartDate, TextView tvStartDayOfWeek,
                             TextView tvEndDate, TextView tvEndDayOfWeek, ImageView imgArrow) {
        this.calendarView = calendarView;
        this.monthSpinner = monthSpinner;
        this.yearSpinner = yearSpinner;
        this.bottomWrapper = bottomWrapper;
        this.tvStartDate = tvStartDate;
        this.tvStartDayOfWeek = tvStartDayOfWeek;
        this.tvEndDate = tvEndDate;
        this.tvEndDayOfWeek = tvEndDayOfWeek;
        this.imgArrow = imgArrow;
    }
}

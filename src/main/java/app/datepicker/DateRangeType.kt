/*
 * Selection modes a DateRange carries: a span or a single date.
 */
package app.datepicker

enum class DateRangeType {
    RANGE,
    SINGLE
}

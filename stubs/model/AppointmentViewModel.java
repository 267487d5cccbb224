// Stand-in for the chat SDK's appointment-scheduler view model (renamed vendor SDK, no registry
// serves it): the week shown and the date the consumer picked.
package model;

public class AppointmentViewModel {
    private String weekTitle;
    private String selectedDate;
    private String selectedWeek;
    private String selectedUserWeek;

    public void setWeekTitle(String weekTitle) {
        this.weekTitle = weekTitle;
    }

    public void selectDate(String selectedDate, String selectedWeek, String selectedUserWeek) {
        this.selectedDate = selectedDate;
        this.selectedWeek = selectedWeek;
        this.selectedUserWeek = selectedUserWeek;
    }
}

/*
 * Wraps the top-level "schedules" JSON array as a list of ScheduleItem, which stays null if the
 * key is missing.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

import java.util.List;

public class SchedulesResponse {
    @Json(name = "schedules")
    private List<ScheduleItem> schedules;

    public List<ScheduleItem> getSchedules() {
        return schedules;
    }

    public void setSchdeules(final List<ScheduleItem> schedules) {
        this.schedules = schedules;
    }
}

/*
 * Represents one schedule entry: its id, a nested ScheduleDetails object, previous and next run
 * times kept as unparsed strings, and archived and paused flags. No field has an initializer, so
 * each stays null until Moshi fills it from the matching key or a setter runs.
 */
package com.lanrono.blinkandroid.models;

import com.squareup.moshi.Json;

public class ScheduleItem {
    @Json(name = "id")
    private String id;
    @Json(name = "details")
    private ScheduleDetails details;
    @Json(name = "prev_execution_on")
    private String prevExecutionOn;
    @Json(name = "next_execution_on")
    private String nextExecutionOn;
    /**
     * Boxed so a missing key reads as null, distinct from false; its accessors are named
     * getArchived and setArchived rather than after the field.
     */
    @Json(name = "is_archived")
    private Boolean isArchived;
    @Json(name = "is_paused")
    private Boolean isPaused;

    public Boolean getArchived() {
        return isArchived;
    }

    public ScheduleDetails getDetails() {
        return details;
    }

    public String getId() {
        return id;
    }

    public Boolean getIsPaused() {
        return isPaused;
    }

    public String getNextExecutionOn() {
        return nextExecutionOn;
    }

    public String getPrevExecutionOn() {
        return prevExecutionOn;
    }

    public void setArchived(final Boolean archived) {
        isArchived = archived;
    }

    public void setDetails(final ScheduleDetails details) {
        this.details = details;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIsPaused(final Boolean paused) {
        isPaused = paused;
    }

    public void setNextExecutionOn(final String nextExecutionOn) {
        this.nextExecutionOn = nextExecutionOn;
    }

    public void setPrevExecutionOn(final String prevExecutionOn) {
        this.prevExecutionOn = prevExecutionOn;
    }
}

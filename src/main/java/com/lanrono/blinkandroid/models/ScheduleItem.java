package com.lanrono.blinkandroid.models;

import j.k.a.g_2;

/**
 * The execution dates are kept as unparsed strings; the Boolean flags stay null when absent, so
 * unboxing them needs a null check.
 */
public class ScheduleItem {
    @g_2(name = "id")
    private String id;
    @g_2(name = "details")
    private ScheduleDetails details;
    @g_2(name = "prev_execution_on")
    private String prevExecutionOn;
    @g_2(name = "next_execution_on")
    private String nextExecutionOn;
    @g_2(name = "is_archived")
    private Boolean isArchived;
    @g_2(name = "is_paused")
    private Boolean isPaused;

    /**
     * The getter and setter drop the "is" prefix that the field has, unlike getIsPaused.
     */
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

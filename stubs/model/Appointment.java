// Stand-in for the chat SDK's appointment of its in-chat scheduler (renamed vendor SDK, no registry
// serves it): one appointment slot, the same as another of its id.
package model;

import org.json.JSONException;
import org.json.JSONObject;

public class Appointment {
    private final String id;
    private String title;
    private String description;
    private long startTime;
    private long endTime;
    private String imageUrl;

    public Appointment(String id) {
        this.id = id;
    }

    /** A "scheduleSlot" of the list: its times in seconds, kept in milliseconds. */
    Appointment(JSONObject slot) throws JSONException {
        this(slot.getString("id"));
        title = slot.optString("title", null);
        description = slot.optString("description", null);
        startTime = slot.getLong("start") * 1000;
        endTime = slot.optLong("end") * 1000;
        imageUrl = slot.optString("imageUrl", null);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Appointment && id.equals(((Appointment) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}

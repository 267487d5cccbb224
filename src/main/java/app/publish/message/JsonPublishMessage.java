/*
 * Holds a message whose text contains a link to be parsed, sending its JSON form as a string.
 * Content is the cleaned original message, and toJson packs link metadata and the original text
 * under fixed keys.
 */
package app.publish.message;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import evdedex.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class JsonPublishMessage extends PublishMessage {

    private String originalMessage;
    private String originalUrl;
    private String title;
    private String description;
    private String siteNameUrl;
    private String imageUrl;

    public JsonPublishMessage(String originalMessage, String originalUrl) {
        // Both arguments are trimmed here, so neither may be null.
        this.originalMessage = originalMessage.trim();
        this.originalUrl = originalUrl.trim();
    }

    @Override
    public String getContent() {
        return stripInvisibleChars(originalMessage);
    }

    @Override
    public MessageType getType() {
        return MessageType.JSON;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("description", description);
            json.put("image_url", imageUrl);
            json.put("original_message", originalMessage);
            json.put("original_url_to_parse", originalUrl);
            json.put("site_name_url_to_parse", siteNameUrl);
        } catch (JSONException e) {
            Logger.INSTANCE.debug("JsonPublishMessage", "getMessage - Can't create URL message:");
        }

        // Returns serialized text rather than a JSONObject, which Publishable's Object return type
        // allows; null fields are left out of it.
        return JSONObjectInstrumentation.toString(json);
    }
}

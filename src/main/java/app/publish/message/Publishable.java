/*
 * Anything that can produce its own JSON form, as an object or text.
 */
package app.publish.message;

public interface Publishable {
    Object toJson();
}

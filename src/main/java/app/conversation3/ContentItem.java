/*
 * Holds a name and a description passed to the constructor, and returns the description from
 * getDescription.
 */
package app.conversation3;

import com.evdedex.infra.j_2;

public class ContentItem {

    private String description;
    private String name;

    public ContentItem(String name, String description, j_2 image) {
        this.name = name;
        this.description = description;
    }

    public j_2 getLink() {
        return null;
    }

    public String getName() {
        throw null;
    }

    public String getDescription() {
        return description;
    }
}

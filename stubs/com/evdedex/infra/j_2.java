// Stand-in for the chat SDK's image or link of a content item (renamed vendor SDK, no registry
// serves it); app.conversation3.ContentItem only takes and returns it.
package com.evdedex.infra;

public class j_2 {
}

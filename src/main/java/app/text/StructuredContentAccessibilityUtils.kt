/*
 * Builds a spoken accessibility description from a structured-content JSON tree.
 * getSCAccessibilityAnnounce either speaks a count for a non-empty carousel or speaks the full
 * description. The full description comes from listAllAnnouncement, which walks the tree
 * depth-first and gives one phrase per node through buildAnnouncement. asAccessibilityString then
 * drops blank phrases and joins the rest with commas. hasLink and linkElement read a node's
 * "click" actions to decide whether a link part is added to the phrase.
 */
package app.text

import android.content.Context
import app.structuredcontent.StringResources
import org.json.JSONArray
import org.json.JSONObject

// Element types that are announced even when they carry no title text
private val allowedTypes = listOf("map", "image")

/**
 * A carousel with three elements speaks only the plural string with 3. A carousel whose "elements"
 * array is missing or empty, and any other type, speaks the joined description instead.
 */
fun JSONObject.getSCAccessibilityAnnounce(context: Context): String {
    val count = this.elementsCount()

    val announcement = if (this.isCarousel().not()) {
        context.getString(StringResources.accessibilityAnnouncement, this.asAccessibilityString(context))
    } else if (count < 1) {
        context.getString(StringResources.accessibilityAnnouncement, this.asAccessibilityString(context))
    } else {
        context.getString(StringResources.accessibilityPluralElements, count)
    }

    return announcement
}

fun JSONObject.asAccessibilityString(context: Context): String {
    return listAllAnnouncement(context)
        .filterNot { it.isNullOrBlank() }
        .joinToString(separator = ", ")
}

fun JSONArray.asSequence(): Sequence<Any?> {
    return sequence { for (i in 0 until this@asSequence.length()) yield(this@asSequence.opt(i)) }
}

fun JSONObject.isCarousel(): Boolean {
    return this.optString("type") == "carousel"
}

fun JSONObject.elementsCount(): Int {
    val elements = this.optJSONArray("elements")

    return elements?.length() ?: 0
}

/**
 * A node's own phrase always comes before its descendants' phrases. The title is the first
 * non-blank value of tooltip, then title, then text. A map or image with no such text still gets a
 * phrase with an empty title.
 */
fun JSONObject.listAllAnnouncement(context: Context): List<String> {
    val elements = this.optJSONArray("elements")

    val visibleTexts = listOf(this.optString("tooltip"), this.optString("title"), this.optString("text"))
        .filterNot { it.isNullOrBlank() }

    // Only the first non-blank text serves as the accessibility title
    val announcements = visibleTexts.take(1).map { buildAnnouncement(context, it) }.toMutableList()

    if (announcements.isEmpty() && allowedTypes.contains(this.optString("type"))) {
        announcements.add(buildAnnouncement(context, ""))
    }

    val others = when {
        elements != null -> elements.asSequence().filterIsInstance<JSONObject>()
            .map { it.listAllAnnouncement(context) }
            .flatten()
            .toList()
        else -> emptyList()
    }

    return announcements + others
}

/**
 * Unknown types yield "", which asAccessibilityString later drops. Image passes the first action
 * object and so uses the object overload; map passes only a boolean.
 */
fun JSONObject.buildAnnouncement(context: Context, accessibilityTitle: String): String {
    val announcement = when (this.optString("type")) {
        "button" -> context.buildButtonAnnouncement(accessibilityTitle, this.hasLink())
        "image" -> context.buildLinkedAnnouncement(StringResources.accessibilityImage, accessibilityTitle, this.linkElement())
        "text" -> "${context.getString(StringResources.accessibilityText)}, $accessibilityTitle"
        "map" -> context.buildLinkedAnnouncement(StringResources.accessibilityMap, accessibilityTitle, this.hasLink())
        "navigate", "link" -> "${accessibilityTitle}, ${context.getString(StringResources.accessibilityLink)}"
        else -> ""
    }

    return announcement
}

fun Context.buildButtonAnnouncement(title: String, hasLink: Boolean): String {
    return buildString {
        append("$title, ")

        if (hasLink) {
            append(getString(StringResources.accessibilityLink))
        } else {
            append(getString(StringResources.accessibilityButton))
        }
    }
}

/**
 * The title is skipped when it equals the link's name, so the same text is not spoken twice. A
 * navigate link without a name falls back to "la lo". A link falls back to its uri. Any other case
 * uses the generic link string.
 */
fun Context.buildLinkedAnnouncement(resId: Int, title: String, link: JSONObject?): String {
    return buildString {
        append(getString(resId))

        if (!title.isNullOrBlank() && title != link?.optString("name")) {
            append(", $title")
        }

        if (link != null) {
            append(", ")

            val typeString = when (link.optString("type")) {
                "navigate" -> link.optStringOrNull("name") ?: "${link.optString("la")} ${link.optString("lo")}"
                "link" -> link.optStringOrNull("name") ?: link.optStringOrNull("uri")
                else -> null
            } ?: getString(StringResources.accessibilityLink)

            append(typeString)
        }
    }
}

fun Context.buildLinkedAnnouncement(resId: Int, title: String, hasLink: Boolean): String {
    return buildString {
        append(getString(resId))

        if (!title.isNullOrBlank()) {
            append(", $title")
        }

        if (hasLink) {
            append(", ")
            append(getString(StringResources.accessibilityLink))
        }
    }
}

/**
 * Maps a missing or blank value to null so that callers can chain fallbacks with ?:.
 */
fun JSONObject.optStringOrNull(key: String): String? {
    return optString(key).takeUnless { it.isNullOrBlank() }
}

/**
 * Non-object entries in actions are skipped, and the result is null when no object action exists.
 */
fun JSONObject.linkElement(): JSONObject? {
    return optJSONObject("click")?.optJSONArray("actions")?.asSequence()?.filterIsInstance<JSONObject>()?.firstOrNull()
}

/**
 * True if any object action has type "link" or "navigate". A missing click or actions gives false.
 */
fun JSONObject.hasLink(): Boolean {
    val actions = optJSONObject("click")?.optJSONArray("actions")

    val hasLink = actions?.asSequence()?.filterIsInstance<JSONObject>()
        ?.map { it.optString("type") }
        ?.any { it == "link" || it == "navigate" } ?: false

    return hasLink
}

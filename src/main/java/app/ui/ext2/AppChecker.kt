/*
 * String helpers that check a package name for a fixed id fragment, parse HTML with extra break
 * points after hyphens, and remove link, bold and italic tags with regexes.
 */
package app.ui.ext2

import android.text.Html
import android.text.Spanned

fun String.isBppPackage(): Boolean {
    return contains("com.example.pharmacy.bpp")
}

fun String.toHtmlSpanned(): Spanned {
    // Each hyphen is followed by &#8203;, a zero-width space, so the rendered text can wrap right
    // after a hyphen.
    return Html.fromHtml(this.replace("-", "-&#8203;"))
}

fun String.stripHtmlFormatting(): String {
    val link = this.removeLinkTags()
    val bold = link.removeBoldTags()
    return bold.removeItalicTags()
}

fun String.removeBoldTags(): String = replace("""<(/)?(b\b)[^>]*>""".toRegex(), "")
fun String.removeItalicTags(): String = replace("""<(/)?(i\b)[^>]*>""".toRegex(), "")
fun String.removeLinkTags(): String = replace("""<(/)?(a\b)[^>]*>""".toRegex(), "")

/*
 * Lists three row kinds: header, item and footer.
 */
package com.lanrono.blinkandroid.reverie.more

enum class MoreTypeEnum {
    HEADER,
    ITEM,
    FOOTER
}

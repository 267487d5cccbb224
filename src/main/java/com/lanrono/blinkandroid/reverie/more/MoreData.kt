/*
 * Bundles a nullable email with the MoreItemEnum entries MoreAdapter takes.
 */
package com.lanrono.blinkandroid.reverie.more

data class MoreData(val email: String?, val items: List<MoreItemEnum>)

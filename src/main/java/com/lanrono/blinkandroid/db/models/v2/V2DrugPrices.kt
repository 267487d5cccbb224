/*
 * Serializable data holder for four optional V2BasePrice entries, each null until set.
 */
package com.lanrono.blinkandroid.db.models.v2

import java.io.Serializable

data class V2DrugPrices (
    var edlp: V2BasePrice? = null,
    var local: V2BasePrice? = null,
    var retail: V2BasePrice? = null,
    var delivery: V2BasePrice? = null
) : Serializable

/*
 * Holds a load result: Idle before anything arrives, Success with drug flags, quantity and price
 * sections, or Error wrapping the Throwable.
 */
package com.lanrono.blinkandroid.ecomm.locationprompt

import com.lanrono.blinkandroid.ecomm.locationprompt.DrugSelectionItem as PriceListItem

sealed class MdvResult {
    object Idle:MdvResult()
        /**
         * Here sections holds DrugSelectionItem values, which are imported under the alias
         * PriceListItem.
         */
        data class Success(
            val isDrugSaved:Boolean,
            val medId:String,
            val medNameId:String,
            val quantity:Int,
            val isTelemed:Boolean,
            val isPharmaPartner:Boolean,
            val isSubs:Boolean,
            val sections:List<PriceListItem>,
            ):MdvResult()
        data class Error(val error:Throwable):MdvResult()
}

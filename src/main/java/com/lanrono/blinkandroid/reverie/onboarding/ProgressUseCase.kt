/*
 * Maps a destination id to a progress percentage, using one table per onboarding flow.
 */
package com.lanrono.blinkandroid.reverie.onboarding

import com.lanrono.blinkandroid.R

object ProgressUseCase {
    private fun getManualProgress(pageId: Int): Int? = when (pageId) {
        R.id.rxCheckFragment -> 25
        R.id.rxLookupFragment -> 50
        R.id.verificationFragment -> 75
        R.id.landlineErrorFragment -> 75
        R.id.insuranceCheckFragment -> 87
        else -> null
    }

    private fun getDeeplinkProgress(pageId: Int): Int? = when (pageId) {
        R.id.rxLookupFragment -> 50
        R.id.landlineErrorFragment -> 50
        R.id.insuranceCheckFragment -> 75
        else -> null
    }


    /**
     * For example, insuranceCheckFragment gives 87 when manual and 75 otherwise, while a page
     * missing from the chosen table gives null, which makes updatePage hide the progress bar.
     */
    fun getProgressAmount(pageId: Int, isManual: Boolean): Int? {
        return if (isManual) getManualProgress(pageId) else getDeeplinkProgress(pageId)
    }
}

package com.lanrono.blinkandroid.shared.mfa.method

import androidx.databinding.BaseObservable
import com.lanrono.blinkandroid.R
import common.AttemptsInfo
import ui.message.UserMessage

/**
 * Screen state is either idle or showing an error message. Both are observed by the method
 * screen's binding, which reads its prompt, hints, footer, progress and attempts from them.
 */
sealed class MfaMethodState : BaseObservable() {
    val hintText: Int get() = R.string.mfa_method_hint
    val codeHints: List<Int>? get() = null
    val footerText: Int get() = 0
    val progressVisible: Boolean get() = false
    val attemptsInfo: AttemptsInfo? get() = null

    data class Error(val message: UserMessage) : MfaMethodState()
    object Idle : MfaMethodState()
}

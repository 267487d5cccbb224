package common

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod

/**
 * The words and pictures of the code confirmation screen for each contact method.
 */
object MfaDisplay {
    fun getHeader(method: MfaContactMethod): Int = when (method) {
        MfaContactMethod.EMAIL -> R.string.mfa_confirmation_header_email
        MfaContactMethod.SMS -> R.string.mfa_confirmation_header_sms
    }

    fun getIcon(method: MfaContactMethod): Int = when (method) {
        MfaContactMethod.EMAIL -> R.drawable.illustration_mail_validation
        MfaContactMethod.SMS -> R.drawable.illustration_phone_validation
    }

    /** The Blink app names itself in the subtitle; the pharmacy app names the pharmacy. */
    fun attemptsInfo(blinkApp: Boolean) = AttemptsInfo(
        titleResId = null,
        subtitleRes = if (blinkApp) R.string.mfa_confirmation_subtitle else R.string.mfa_confirmation_subtitle_pharmacy,
        attemptsRemaining = R.string.mfa_confirmation_attempts,
        buttons = listOf(
            ButtonInfo(R.string.mfa_confirmation_verify, R.style.MfaButtonText_Primary),
            ButtonInfo(R.string.mfa_confirmation_resend, R.style.MfaButtonText_Secondary)
        )
    )

    /** The too-many-attempts dialog: what happened, what to do, and its two buttons. */
    fun tooManyAttemptsInfo() = AttemptsInfo(
        titleResId = R.string.mfa_too_many_attempts_title,
        subtitleRes = R.string.mfa_too_many_attempts_message,
        attemptsRemaining = R.string.mfa_too_many_attempts_detail,
        buttons = listOf(
            ButtonInfo(R.string.mfa_too_many_attempts_ok, R.style.MfaButtonText_Primary),
            ButtonInfo(R.string.mfa_too_many_attempts_help, R.style.MfaButtonText_Secondary)
        )
    )
}

package app.user.mapping

import app.gallelin.Account
import app.gallelin.BlinkCard

/**
 * A signed-in user as read from the server: the account and its card.
 */
data class UserResult(
    val account: Account,
    val blinkCard: BlinkCard
)

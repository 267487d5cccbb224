package app.share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.gallelin.Account
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.network.account.GetInviteCodeCopyResponse
import com.lanrono.blinkandroid.cvo.network.account.ShareTextResponse
import com.lanrono.blinkandroid.util.CommonUtil

/*
 * The share buttons of ShareFragment. Each sends the invite copy the server gave for its channel
 * (body and link); a channel without a link gets the invite link.
 */

internal fun shareOnFacebook(activity: Activity?, inviteCode: GetInviteCodeCopyResponse) =
    sendToApp(activity, "com.facebook.katana", shareText(inviteCode.facebook, inviteCode), R.string.facebook_not_installed)

internal fun shareOnTwitter(activity: Activity?, inviteCode: GetInviteCodeCopyResponse) =
    sendToApp(activity, "com.twitter.android", shareText(inviteCode.twitter, inviteCode), R.string.twitter_not_installed)

internal fun shareByEmail(activity: Activity?, inviteCode: GetInviteCodeCopyResponse) {
    activity ?: return
    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null))
        .putExtra(Intent.EXTRA_SUBJECT, inviteCode.mailto?.subject)
        .putExtra(Intent.EXTRA_TEXT, shareText(inviteCode.mailto, inviteCode))
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email_intent_chooser)))
}

/** The system share sheet; the user's first name goes into the subject when the server gives none. */
internal fun shareByMessage(activity: Activity?, user: Account?, inviteCode: GetInviteCodeCopyResponse) {
    activity ?: return
    val subject = inviteCode.nativeShare?.subject
        ?: user?.firstName?.let { activity.getString(R.string.referral_email_subject, it) }
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, shareText(inviteCode.nativeShare, inviteCode))
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.referral_native_share_intent_chooser)))
}

internal fun shareBySms(activity: Activity?, inviteCode: GetInviteCodeCopyResponse) {
    activity ?: return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
        .putExtra("sms_body", shareText(inviteCode.sms, inviteCode))
    activity.startActivity(intent)
}

private fun shareText(copy: ShareTextResponse?, inviteCode: GetInviteCodeCopyResponse): String =
    listOfNotNull(copy?.body, copy?.link ?: "www.share-link.example/i/${inviteCode.code}").joinToString(" ")

/** Sends the text to the given app, or says that it isn't installed. */
private fun sendToApp(activity: Activity?, packageName: String, text: String, notInstalled: Int) {
    activity ?: return
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
    if (CommonUtil.packageExists(activity, packageName, intent)) {
        activity.startActivity(intent.putExtra(Intent.EXTRA_TEXT, text))
    } else {
        Toast.makeText(activity, notInstalled, Toast.LENGTH_SHORT).show()
    }
}

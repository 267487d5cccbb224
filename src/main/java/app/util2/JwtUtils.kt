/*
 * Reads identifiers from the payload of a JWT. The token is split on dots, and the second part is
 * decoded as URL-safe Base64 and parsed as JSON. getConsumerUserId reads the top-level sub claim,
 * and getOriginalConsumerId reads sub inside the nested lp.ext object. Both return an empty string
 * for a null or empty token, fewer than three parts, or a decode or parse error, which is logged.
 */
package app.util2

import android.text.TextUtils
import android.util.Base64
import app.errors.codes.ErrorCode
import java.nio.charset.StandardCharsets
import evdedex.logging.LogFlow
import evdedex.logging.Logger
import org.json.JSONObject

object JwtUtils {
    private val TAG = "TokenUtils"

    fun getConsumerUserId(jwt: String?): String {
        var userId = ""
        if (TextUtils.isEmpty(jwt)) return userId
        Logger.debug(
            TAG,
            LogFlow.LOGIN,
            "getConsumerUserId: Getting original consumerId from jwt: " + Logger.maskPii(jwt)
        )
        // The !! cannot throw because a null token already returned above. For example, a.b.c
        // splits into three parts and only b is decoded.
        val split = jwt!!.split(".").toTypedArray()
        if (split.size < 3) return userId
        try {
            val bytes = Base64.decode(split[1], Base64.URL_SAFE)
            val json = String(bytes, StandardCharsets.UTF_8)
            val jsonObj = JSONObject(json)
            // optString gives an empty string when sub is missing.
            userId = jsonObj.optString("sub")
        } catch (ex: Exception) {
            Logger.error(
                TAG,
                ErrorCode.ERR_00000141,
                "getConsumerUserId: Exception while getting Consumer User ID.",
                ex
            )
        }
        return userId
    }
    /**
     * Returns the original consumer id of the jwt
     */
    fun getOriginalConsumerId(jwt: String?): String {
        var originalConsumerId = ""
        if (TextUtils.isEmpty(jwt)) {
            return originalConsumerId
        }
        Logger.debug(TAG, LogFlow.LOGIN, "Getting original consumerId from jwt: " + Logger.maskPii(jwt))
        val split = jwt!!.split(".").toTypedArray()
        if (split.size < 3) {
            return originalConsumerId
        }
        try {
            val bytes = Base64.decode(split[1], Base64.URL_SAFE)
            val json = String(bytes, StandardCharsets.UTF_8)
            val jsonObj = JSONObject(json)
            // optJSONObject is null when lp.ext is absent or not an object, which leaves the
            // result empty.
            val lpExt = jsonObj.optJSONObject("lp.ext")
            if (lpExt != null) {
                originalConsumerId = lpExt.optString("sub")
            }
        } catch (ex: Exception) {
            Logger.error(TAG, ErrorCode.ERR_000000BA, "Exception while getting original consumer ID from JWT.", ex)
        }
        return originalConsumerId
    }
}

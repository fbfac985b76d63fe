/*
 * Reads claims from a JWT ID token's decoded JSON payload and checks its expiry.
 */
package app.auth

import app.logging.Logger
import app.webservice.TokenDecoder
import org.json.JSONObject

object JwtDecoder {

    /**
     * Each getter decodes the token again, and a missing or mistyped claim makes org.json throw a
     * JSONException rather than return null.
     */
    private fun decodePayload(idToken: String): JSONObject {
        val decodedTokenPayload = TokenDecoder.decodeTokenPayload(idToken)
        return JSONObject(decodedTokenPayload)
    }

    fun getMemberId(idToken: String): String = decodePayload(idToken).getString("member_id")

    @Deprecated("Deprecated")
    fun getUserId(idToken: String): String = decodePayload(idToken).getString("userId")
    fun getSnakeUserId(idToken: String): String = decodePayload(idToken).getString("user_id")

    /**
     * At exactly exp, validFor is 0 and the token still counts as valid; it is expired only once
     * the clock passes exp.
     */
    fun isExpired(idToken: String): Boolean {
        val exp = getExpiry(idToken)
        val nowSec = System.currentTimeMillis() / 1000
        val validFor = exp - nowSec
        val isExpired = validFor < 0
        Logger.instance.log("isExpired: exp: $exp nowSec: $nowSec validFor: $validFor isExpired: $isExpired")
        return isExpired
    }

    fun getExpiry(idToken: String) =
        decodePayload(idToken).getLong("exp")
}

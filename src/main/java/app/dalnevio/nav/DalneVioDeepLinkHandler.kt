package app.dalnevio.nav

import android.net.Uri
import androidx.core.os.bundleOf
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult
import com.ixtafen.dalnevio.DalneVioCode
import navigation.NavDirection

/**
 * Opens the POS check-in for a check-in link: the check-in destination gets the whole link, which is
 * what a till's QR code holds, under [ARG_TILL_CODE].
 */
class DalneVioDeepLinkHandler(
    private val dalneVioDirections: NavDirection,
) : FeatureLinkResolver {

    override suspend fun resolveLink(uri: Uri): LinkResult {
        return DalneVioCode.parseLocation(uri)?.let {
            TillDirection(dalneVioDirections, uri.toString())
        }.toLinkResult()
    }

    private class TillDirection(private val direction: NavDirection, private val tillCode: String) : NavDirection {
        override val actionId: Int get() = direction.actionId
        override val arguments get() = bundleOf(ARG_TILL_CODE to tillCode).apply { putAll(direction.arguments) }
    }

    companion object {
        const val ARG_TILL_CODE = "tillCode"
    }
}

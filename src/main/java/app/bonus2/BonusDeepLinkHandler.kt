package app.bonus2

import android.net.Uri
import app.core.UriBuilderHelper
import app.core.isSingleSegment
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult
import navigation.NavDirection

/** The app's bonus link: opens the bonus overview. */
object BonusDeepLink {
    const val PATH = "bonus"

    fun buildUri(): Uri = UriBuilderHelper.buildPathUri(PATH)
}

/** Resolves the bonus link ([BonusDeepLink]) to the bonus graph's direction. */
class BonusDeepLinkHandler(
    private val bonusDirections: NavDirection,
) : FeatureLinkResolver {

    override suspend fun resolveLink(uri: Uri): LinkResult =
        bonusDirections.takeIf { uri.isSingleSegment(BonusDeepLink.PATH) }.toLinkResult()
}

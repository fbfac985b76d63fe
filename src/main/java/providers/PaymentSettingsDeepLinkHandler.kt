/*
 * Turns the payment-settings link into a navigation result. The same PATH constant builds the link
 * and is matched when resolving it, so changing it changes both sides together.
 */
package providers

import android.net.Uri
import app.core.UriBuilderHelper
import app.core.isSingleSegment
import app.navigation2.FeatureLinkResolver
import app.navigation2.LinkResult
import app.navigation2.toLinkResult
import navigation.NavDirection

/** The app's payment-settings link. */
object PaymentSettingsDeepLink {
    const val PATH = "payment-settings"

    fun buildUri(): Uri = UriBuilderHelper.buildPathUri(PATH)
}

/** Resolves the payment-settings link ([PaymentSettingsDeepLink]) to the direction [openPaymentSettings] gives. */
class PaymentSettingsDeepLinkHandler(
    private val openPaymentSettings: () -> NavDirection,
) : FeatureLinkResolver {

    /**
     * When isSingleSegment rejects the URI, the result is LinkResult.Unhandled and
     * openPaymentSettings is not called.
     */
    override suspend fun resolveLink(uri: Uri): LinkResult =
        if (uri.isSingleSegment(PaymentSettingsDeepLink.PATH)) openPaymentSettings().toLinkResult() else LinkResult.Unhandled
}

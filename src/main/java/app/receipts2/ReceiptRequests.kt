/*
 * Builds ExtendedNavDirectionsArgs that open the receipts screens. Each method packs its
 * parameters into that screen's generated fragment-args type and converts it to a Bundle. It then
 * pairs the Bundle with the navigation id of the screen to start at.
 */
package app.receipts2

import app.navigation5.ExtendedNavDirectionsArgs
import app.receipts.ReceiptListFragmentArgs
import app.receipts.di.ReceiptDetailsFragmentArgs as ReceiptDetailsArgs
import app.transition.TransitionSettings
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.SystemUiAppearance
import receipts.R

object ReceiptRequests {
    fun buildDetailsRequest(
        receiptId: String,
        startForResult: Boolean = false,
        chainName: String? = null,
        source: String? = null,
    ): ExtendedNavDirectionsArgs {
        // The chain name and source are passed through unchanged and may be null. The details
        // request carries no transition settings.
        val args = ReceiptDetailsArgs(
            receiptId = receiptId,
            chainName = chainName,
            source = source,
            startForResult = startForResult,
        )
        return ExtendedNavDirectionsArgs(
            startDestination = R.id.receipt_details,
            args = args.toBundle(),
        )
    }

    /**
     * With only transitionSettings given, the list opens full screen with the inverted system UI
     * appearance, a background image, a close button and the receipts_title string as toolbar
     * title.
     */
    fun buildOverviewRequest(
        transitionSettings: TransitionSettings?,
        appearance: SystemUiAppearance = SystemUiAppearance.Inverted,
        screenDisplayMode: ScreenDisplayMode = ScreenDisplayMode.FullScreen,
        withBackgroundImage: Boolean = true,
        showCloseButton: Boolean = true,
        toolbarTitle: TextResource = TextResource.fromStringRes(R.string.receipts_title),
    ): ExtendedNavDirectionsArgs {
        val args = ReceiptListFragmentArgs(
            appearance = appearance,
            screenDisplayMode = screenDisplayMode,
            toolbarTitle = toolbarTitle,
            withBackgroundImage = withBackgroundImage,
            showCloseButton = showCloseButton,
        )

        // transitionSettings is nullable and is passed on as given, so a caller can open the list
        // with no custom transition.
        return ExtendedNavDirectionsArgs(
            startDestination = R.id.receipt_overview,
            args = args.toBundle(),
            transitionSettings = transitionSettings,
        )
    }
}

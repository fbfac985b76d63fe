/*
 * Collects the display and tracking settings for an internal web screen into one object. The
 * private constructor forces callers through the companion, which starts every instance from the
 * declared defaults.
 */
package app.web

import app.tracking.TrackingPage
import app.ui.ColorRes
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.ScreenDisplayMode
import com.ixtafen.core.ui.SystemUiAppearance

/**
 * A quasi-builder to be used for defining options of internal web screens.
 */
public class WebScreenOptions private constructor(
    public var webServiceConfigKey: String = "",
    public var toolbarTitle: TextResource = TextResource.empty,
    public var toolbarBackgroundColor: ColorResource = ColorResource.fromRes(ColorRes.default),
    public var withToolbarBackgroundImage: Boolean = true,
    public var backButtonText: TextResource = TextResource.empty,
    public var showCloseButton: Boolean = true,
    public var screenDisplayMode: ScreenDisplayMode = ScreenDisplayMode.FullScreen,
    public val systemUiAppearance: SystemUiAppearance = SystemUiAppearance.Inverted,
    public val showLoader: Boolean = false,
    public var trackingPage: TrackingPage = TrackingPage("", ""),
) {

    public companion object {

        /**
         * The init lambda can only change the var properties, so systemUiAppearance stays Inverted
         * and showLoader stays false. For example, build { showCloseButton = false } gives the
         * defaults with only the close button hidden.
         */
        public fun build(init: WebScreenOptions.() -> Unit): WebScreenOptions {
            return WebScreenOptions().apply(init)
        }

        /**
         * Same as build with an empty lambda, and each call returns a new mutable instance.
         */
        public fun buildDefault(): WebScreenOptions {
            return WebScreenOptions()
        }
    }
}

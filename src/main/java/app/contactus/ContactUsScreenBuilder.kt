/*
 * Turns a contact-us config and display options into navigation arguments by packing them into
 * ContactUsFragmentArgs, converting that to a Bundle and wrapping it in ExtendedNavDirectionsArgs.
 */
package app.contactus

import contactus.ContactUsFragmentArgs
import app.navigation5.ExtendedNavDirectionsArgs
import com.ixtafen.contactus.ContactUsConfig
import com.ixtafen.core.ui.SystemUiAppearance

/**
 * Packs contact-us fragment arguments positionally, so their order must match the
 * ContactUsFragmentArgs constructor.
 */
object ContactUsScreenBuilder {

    /**
     * Callers that pass only the config get the Inverted appearance with a background image.
     */
    fun createScreen(
        contactUsConfig: ContactUsConfig,
        appearance: SystemUiAppearance = SystemUiAppearance.Inverted,
        withBackgroundImage: Boolean = true
    ): ExtendedNavDirectionsArgs {
        return ExtendedNavDirectionsArgs(
            args = ContactUsFragmentArgs(
                appearance,
                contactUsConfig,
                withBackgroundImage
            ).toBundle()
        )
    }

}

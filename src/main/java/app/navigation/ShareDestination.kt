/*
 * A destination that carries a text resource as the message to share.
 */
package app.navigation

import com.ixtafen.core.resources.TextResource

class ShareDestination(
    val shareMessage: TextResource,
) : Destination

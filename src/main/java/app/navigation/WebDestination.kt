/*
 * A destination holding a URL string, structurally the same as LinkDestination.
 */
package app.navigation

class WebDestination(
    val url: String,
) : Destination

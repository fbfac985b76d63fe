/*
 * A destination that carries only a URL string, with no further options.
 */
package app.navigation

class LinkDestination(
    val url: String,
) : Destination

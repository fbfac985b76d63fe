package app.navigation2

import app.navigation.NavDirection

/** What a FeatureLinkResolver made of a link: a direction to open, or not its link. */
sealed class LinkResult {
    data class Success(val direction: NavDirection) : LinkResult()
    object Unhandled : LinkResult()
}

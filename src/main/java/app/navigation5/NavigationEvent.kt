package app.navigation5

/** One navigation step as the navigator records it for the wrong-action report. */
data class NavigationEvent(
    val message: String,
    val currentDestination: String?,
    val parent: String?,
    val graph: String?,
    val appNavigatorReference: String,
    val time: String,
)

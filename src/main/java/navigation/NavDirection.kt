package navigation

/** A direction within the app's navigation graphs. */
typealias NavDirection = androidx.navigation.NavDirections

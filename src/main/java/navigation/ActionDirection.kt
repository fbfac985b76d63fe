package navigation

/** A direction that is only a navigation action of the current graph, without arguments. */
typealias ActionDirection = androidx.navigation.ActionOnlyNavDirections

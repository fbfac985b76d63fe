package app.navigation3

/**
 * A shared empty list of strings.
 */
val emptyStrings: List<String> = listOf()

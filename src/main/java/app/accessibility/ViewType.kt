/*
 * Kinds of view the accessibility delegate reports: Button or Unspecified.
 */
package app.accessibility

internal sealed interface ViewType {
    data object Button : ViewType

    data object Unspecified : ViewType
}

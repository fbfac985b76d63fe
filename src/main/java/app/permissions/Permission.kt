/*
 * Holds a permission name, its grant state and its pre-permission confirmation.
 */
package app.permissions

public data class Permission(
    val name: String,
    val granted: Boolean,
    val isPrePermissionConfirmed: Boolean = false,
)

package app.permissions2

/**
 * Generate a permission key from permission name and compound unique key for persisting
 *
 * [permissionName] by default it's a name of the permission.
 *
 * [uniqueKey] can be used to create a local permission request-specific key.
 * e.x."campaign_21123"
 *
 * e.x."camera_PermissionUniqueKey(key)"
 *
 */
fun permissionKey(permissionName: String, uniqueKey: Any?): String {
    return joinWithUniqueKey(
        permissionName,
        uniqueKey,
    )
}

private fun joinWithUniqueKey(name: String, uniqueKey: Any?): String {
    // The key is stringified as-is; a null key becomes "null", e.g. "campaign" with 21123 gives
    // "campaign_21123".
    return "${name}_$uniqueKey"
}

package com.ixtafen.permissions.usecase

/** What asking for a permission comes to: nothing (granted, or asked too recently), the system request, or the pre-permission dialog first. */
enum class PermissionRequestType {
    NONE,
    PERMISSION,
    PRE_PERMISSION,
}

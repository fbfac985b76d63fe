/*
 * Contract for checking permissions, testing whether one can be requested, and requesting several
 * by suspending.
 */
package permissions.handler

import app.permissions.Permission

interface PermissionHandler {

	fun hasPermission(permission: String): Boolean

	suspend fun requestPermissions(permissions: Array<String>): List<Permission>

	fun canRequestPermission(permission: String): Boolean
}

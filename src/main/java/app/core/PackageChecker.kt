/*
 * Reports whether an app package is present by asking PackageManager for its application info.
 */
package app.core

import android.content.Context
import javax.inject.Inject
import android.content.pm.PackageManager

class PackageChecker @Inject constructor(private val context: Context) {
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

package app.core

import android.content.Context
import android.content.pm.PackageManager

class PackageChecker(private val context: Context) {
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}

/*
 * Looks up resource ids by name and the parts of a resource's name by id, turning lookup failures
 * into empty strings.
 */
package app.model.color

import android.content.Context

class ResourceLookup(private val context: Context) {
    /**
     * Returns 0 when no matching resource exists.
     */
    fun findIdentifier(name: String, defType: String, defPackage: String): Int {
        return context.resources.getIdentifier(
            name,
            defType,
            defPackage,
        )
    }

    fun getEntryName(resId: Int): String {
        return runCatching { context.resources.getResourceEntryName(resId) }.getOrNull().orEmpty()
    }

    /**
     * The full form is package:type/entry; getEntryName, getPackageName and getTypeName return the
     * single parts.
     */
    fun getResourceName2(resId: Int): String {
        return runCatching { context.resources.getResourceName(resId) }.getOrNull().orEmpty()
    }

    fun getPackageName(resId: Int): String {
        return runCatching { context.resources.getResourcePackageName(resId) }.getOrNull().orEmpty()
    }

    fun getTypeName(resId: Int): String {
        return runCatching { context.resources.getResourceTypeName(resId) }.getOrNull().orEmpty()
    }
}

/*
 * Visibility object named "protected_and_package" that normalizes to Protected; compared with
 * Internal it returns null, leaving them unordered, otherwise it ranks above private visibilities
 * and below all others.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as x0_2

object ProtectedAndPackageVisibility : x0_2("protected_and_package", true) {
    override fun normalize(): x0_2 = w0_2.Protected
    override val internalDisplayName: String = "protected/*protected and package*/"

    override fun compareTo(visibility: x0_2): Int? {
        if (this == visibility) return 0
        if (visibility === w0_2.Internal) return null
        if (w0_2.isPrivate(visibility)) return 1
        return -1
    }
}

/*
 * Visibility object named "package" that normalizes to Protected and ranks above private
 * visibilities and below every other one.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as x0_2

object PackageVisibility : x0_2("package", false) {
    override fun normalize(): x0_2 = w0_2.Protected
    override val internalDisplayName: String = "public/*package*/"

    override fun compareTo(visibility: x0_2): Int? {
        // Identity check, since the object is a singleton.
        if (this === visibility) return 0
        if (w0_2.isPrivate(visibility)) return 1
        return -1
    }
}

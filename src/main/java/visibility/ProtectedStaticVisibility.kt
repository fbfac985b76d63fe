/*
 * Visibility object named "protected_static" that normalizes to Protected and, having no compareTo
 * override, keeps the base class's ordering.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as x0_2

object ProtectedStaticVisibility : x0_2("protected_static", true) {
    override fun normalize(): x0_2 = w0_2.Protected
    override val internalDisplayName: String = "protected/*protected static*/"
}

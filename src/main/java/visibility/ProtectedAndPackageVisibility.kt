package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as x0_2

object ProtectedAndPackageVisibility : x0_2("protected_and_package", true) {
    override fun d(): x0_2 = w0_2.g_2
    override fun b(): String = "protected/*protected and package*/"

    override fun a(visibility: x0_2): Int? {
        if (this == visibility) return 0
        // Checked before w0_2.b, so w0_2.b_2 yields null rather than 1.
        if (visibility === w0_2.b_2) return null
        if (w0_2.b(visibility)) return 1
        return -1
    }
}

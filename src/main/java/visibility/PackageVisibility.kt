package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as w0_2
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as x0_2

object PackageVisibility : x0_2("package", false) {
    override fun d(): x0_2 = w0_2.g_2
    override fun b(): String = "public/*package*/"

    override fun a(visibility: x0_2): Int? {
        if (this === visibility) return 0
        if (w0_2.b(visibility)) return 1
        return -1
    }
}

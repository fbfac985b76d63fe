/*
 * Detects Huawei-made devices, ignoring case, except for the exact model name Nexus 6P.
 */
package app.di.factories

import android.os.Build

val isHuaweiDevice: Boolean
    get() = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) && !Build.MODEL.equals("Nexus 6P", ignoreCase = false)

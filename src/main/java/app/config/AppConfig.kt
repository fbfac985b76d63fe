/*
 * Holds process-wide app identity, screen size, build flags, locale and time zone in one object
 * whose properties can be written only through configure. Until configure runs, strings read as
 * empty, the version code as -1, width and height as 0 and both flags as false, while locale and
 * time zone fall back to system defaults. Every flag accessor derives from the two stored
 * booleans, isDebug and isProduction. Locale and time zone are kept as providers and invoked on
 * each read, so they return whatever the supplied lambdas give at that moment.
 */
package app.config

import kotlinx.datetime.TimeZone as TimeZoneProvider
import java.util.Locale
import org.threeten.bp.ZoneId as j_2

object AppConfig {
    var appId: String = ""
        private set
    var appName: String = ""
        private set
    var serviceAppName: String = ""
        private set
    var appLinkHost: String = ""
        private set
    var appVersion: String = ""
        private set
    var appVersionCode: Int = -1
        private set

    var width: Int = 0
        private set
    var height: Int = 0
        private set

    /**
     * The JVM name keeps this property getter from clashing with the isDebug() function, which has
     * the same JVM signature; the other renamed getters do the same.
     */
    @get:JvmName("isDebugValue")
    var isDebug: Boolean = false
        private set
    @get:JvmName("isProductionValue")
    var isProduction: Boolean = false
        private set

    /** The flags in the call form other callers use. */
    fun isDebug(): Boolean = isDebug
    fun isProduction(): Boolean = isProduction
    fun isProductionRelease(): Boolean = isProductionRelease
    fun isNotDebug(): Boolean = !isDebug
    fun isDebugBuild(): Boolean = isDebug
    fun isTestBuild(): Boolean = !isProduction

    @get:JvmName("isNotDebugValue")
    val isNotDebug: Boolean
        get() = !isDebug

    @get:JvmName("isNotProductionValue")
    val isNotProduction: Boolean
        get() = !isProduction

    fun isNotProduction(): Boolean = !isProduction

    val isDebugMode: Boolean
        get() = isDebug
    val isNotDebugMode: Boolean
        get() = !isDebug
    val isProductionMode: Boolean
        get() = isProduction
    val isNotProductionMode: Boolean
        get() = !isProduction

    /**
     * True only for a production build that is not debug: production true with debug true gives
     * false.
     */
    @get:JvmName("isProductionReleaseValue")
    val isProductionRelease: Boolean
        get() = isProduction && !isDebug

    private var localeProvider: () -> Locale = { Locale.getDefault() }
    val locale: Locale
        get() = localeProvider()

    private var zoneIdProvider: () -> j_2 = { j_2.systemDefault() }
    private var timeZoneProvider: () -> TimeZoneProvider = { TimeZoneProvider.currentSystemDefault() }
    val timeZone: TimeZoneProvider
        get() = timeZoneProvider()

    fun configure(
        appId: String,
        appVersion: String,
        appVersionCode: Int,
        appName: String,
        serviceAppName: String,
        appLinkHost: String,
        isDebug: Boolean,
        isProduction: Boolean,
        width: Int,
        height: Int,
        locale: () -> Locale,
        timeZoneId : () -> TimeZoneProvider
    ) {
        this.appId = appId
        this.appVersion = appVersion
        this.appVersionCode = appVersionCode
        this.appName = appName
        this.serviceAppName = serviceAppName
        this.appLinkHost = appLinkHost
        this.isDebug = isDebug
        this.isProduction = isProduction
        this.width = width
        this.height = height
        this.localeProvider = locale
        this.timeZoneProvider = timeZoneId
    }
}

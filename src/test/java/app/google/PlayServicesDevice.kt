package app.google

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The host's Google Play services, as a phone from the store has them (Robolectric's device has none): the
 * Play services and Play Store packages, signed with the Google certificate the library checks for, at the version this build
 * needs; Firebase set up from the build's project settings (what the google-services values give the app on a
 * device); and, given an [fcmToken], FCM having issued it to this device earlier (kept where FCM keeps it), so no call
 * goes to Google. [forget] ends it, as a new process starts without it.
 */
object PlayServicesDevice {
    private const val SENDER = "240184019377"

    fun install(app: Application, fcmToken: String? = null) {
        val certificate = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.let { (it.get(null) as Array<*>)[0] }
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certificate) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(bytes))
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
        FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:$SENDER:android:5f2d8a41c07e3b96")
                .setApiKey("AIzaSyD-standin-key-0000000000000000000").setProjectId("pelnoren-standin")
                .setGcmSenderId(SENDER).build(),
        )
        fcmToken?.let { issueToken(app, it) }
    }

    /** FCM hands the device a new token (kept where FCM keeps it, as its token refresh does). */
    fun issueToken(app: Application, fcmToken: String) {
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val token = JSONObject().put("token", fcmToken).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        java.io.File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|$SENDER|*", token.toString()).commit()
    }

    fun forget() {
        FirebaseApp.clearInstancesForTest()
        Class.forName("com.google.firebase.messaging.FirebaseMessaging").getDeclaredField("store")
            .apply { isAccessible = true }.set(null, null)
    }
}

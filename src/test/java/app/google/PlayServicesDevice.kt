package app.google

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.pelnoren.store.R
import com.pelnoren.store.host.FreshProcess
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * The host's Google Play services, as a phone from the store has them (Robolectric's device has none): the
 * Play services and Play Store packages, signed with the Google certificate the library checks for, at the version this build
 * needs; and, given an [fcmToken], FCM having issued it to this device earlier (kept where FCM keeps it, under the app's
 * sender id), so no call goes to Google. The host creates the manifest's providers, as a device does at the start:
 * Firebase's init provider sets Firebase up from the app's own project settings. [forget] ends it, as a new process
 * starts without it.
 */
object PlayServicesDevice {
    fun install(app: Application, fcmToken: String? = null) {
        // An earlier start's token call, still running after its forget, may have kept FCM's store of its own files.
        forget()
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
        FreshProcess.createProviders(app)
        fcmToken?.let { issueToken(app, it) }
    }

    /** FCM hands the device a new token (kept where FCM keeps it, as its token refresh does). */
    fun issueToken(app: Application, fcmToken: String) {
        @Suppress("DEPRECATION")
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        val token = JSONObject().put("token", fcmToken).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        java.io.File(app.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|${app.getString(R.string.gcm_defaultSenderId)}|*", token.toString()).commit()
    }

    fun forget() {
        FirebaseApp.clearInstancesForTest()
        Class.forName("com.google.firebase.messaging.FirebaseMessaging").getDeclaredField("store")
            .apply { isAccessible = true }.set(null, null)
    }
}

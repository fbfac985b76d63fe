package com.pelnoren.store.host

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.pelnoren.store.dashboard.DashboardActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The dashboard as the splash starts it, its first screen shown: with no URL and no notification, or with the
 * app link [url] the app was opened with (a VIEW intent's data, as the splash hands it on).
 */
object Dashboard {
    fun open(url: String? = null): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply { putString("url", url); putParcelable("notificationData", null) }
        val dashboard = Robolectric.buildActivity(
            DashboardActivity::class.java, Intent(app, DashboardActivity::class.java).putExtras(extras),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }
}

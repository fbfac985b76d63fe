package com.pelnoren.store.host

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.pelnoren.store.dashboard.DashboardActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dashboard as the splash starts it (no URL, no notification), its first screen shown. */
object Dashboard {
    fun open(): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply { putString("url", null); putParcelable("notificationData", null) }
        val dashboard = Robolectric.buildActivity(
            DashboardActivity::class.java, Intent(app, DashboardActivity::class.java).putExtras(extras),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }
}

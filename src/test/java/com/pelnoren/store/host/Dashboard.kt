package com.pelnoren.store.host

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelnoren.store.dashboard.DashboardActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The dashboard as the splash starts it (no notification; [url]: the link that opened the app), its first screen shown. */
object Dashboard {
    private val opened = mutableListOf<ActivityController<DashboardActivity>>()

    fun open(url: String? = null): DashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        val extras = Bundle().apply { putString("url", url); putParcelable("notificationData", null) }
        val controller = Robolectric.buildActivity(
            DashboardActivity::class.java, Intent(app, DashboardActivity::class.java).putExtras(extras),
        ).setup()
        opened += controller
        val dashboard = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard
    }

    /**
     * The dashboards opened are left, as the user leaves the app: the app sends itself to the background (a payment
     * ends its polling) before the test's server stops, so no request of this start outlives its test.
     */
    fun leave() {
        opened.forEach { it.pause().stop() }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The resumed screen of [type] in [manager] or the managers of its fragments' children. */
    fun <T : Fragment> resumed(manager: FragmentManager, type: Class<T>): T? {
        for (fragment in manager.fragments) {
            if (type.isInstance(fragment) && fragment.isResumed) return type.cast(fragment)
            resumed(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}

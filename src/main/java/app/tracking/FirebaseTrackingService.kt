/*
 * Logs tracked pages as Firebase screen_view events and other events under their own names. Each
 * event's string parameters are copied into a Bundle.
 */
package app.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * The analytics provider the tracker hands its filtered pages and events to: Firebase Analytics.
 */
class FirebaseTrackingService @Inject constructor(context: Context) : TrackingService {
  private val analytics = FirebaseAnalytics.getInstance(context)

  override fun onPageTracked(page: TrackingPage, additionalParams: Map<String, String>) {
    // The screen keys are added last, so they replace any same-named entries in additionalParams;
    // a SCREEN_NAME of "x" there becomes page.id.
    val params = additionalParams + mapOf(
      FirebaseAnalytics.Param.SCREEN_NAME to page.id,
      FirebaseAnalytics.Param.SCREEN_CLASS to page.title
    )
    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.toBundle())
  }

  override fun onEventTracked(event: AnalyticsEvent, additionalParams: Map<String, String>) {
    analytics.logEvent(event.name, additionalParams.toBundle())
  }

  /**
   * Each value is stored with putString, so the parameters reach Firebase as strings.
   */
  private fun Map<String, String>.toBundle() = Bundle().apply { forEach { (key, value) -> putString(key, value) } }
}

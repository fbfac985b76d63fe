/*
 * Decides whether MobilePay can be offered and launches it. It is available only when the stored
 * acceptance flag, the MobilePayFeature toggle and an installed app all pass, checked in that
 * order with short-circuiting. A payment starts as an ACTION_VIEW intent for the deep link,
 * wrapped in a Destination with the request code, and the activity's result code is mapped back to
 * a MobilePayStatus.
 */
package mobilepay

import android.app.Activity
import javax.inject.Inject
import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import app.core.PackageChecker
import app.di3.PaymentPreferences
import app.navigation.ActivityIntentDestination
import app.navigation.Destination
import com.ixtafen.core.features.FeatureProvider
import com.ixtafen.payment.data.MobilePayFeature
import com.ixtafen.payment.data.utils.MobilePayStatus

class DefaultMobilePayGateway @Inject constructor(
  private val featureManager: FeatureProvider,
  private val preferences: PaymentPreferences,
  private val isAppInstalledUseCase: PackageChecker,
) : MobilePayGateway {

  override fun setEnabled(enabled: Boolean) {
    preferences.isMobilePayPaymentAccepted = enabled
  }

  override fun buildDeepLinkIntent(requestCode: Int, deepLink: String): Destination {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
    return ActivityIntentDestination(intent, requestCode)
  }

  override fun isAvailable(): Boolean {
    // isInstalled runs last, so the package lookup happens only when both the preference and the
    // feature check pass.
    return isEnabled() && featureManager.isEnabled(MobilePayFeature) && isInstalled()
  }

  override fun isInstalled(): Boolean {
    // Non-production builds also accept the staging package, whose name is the production name
    // with a suffix appended.
    return if (AppConfig.isProduction) {
      isAppInstalledUseCase.isPackageInstalled(MOBILE_PAY_PACKAGE_NAME)
    } else {
      isAppInstalledUseCase.isPackageInstalled(MOBILE_PAY_PACKAGE_NAME_STAGE) || isAppInstalledUseCase.isPackageInstalled(MOBILE_PAY_PACKAGE_NAME)
    }
  }

  override fun isEnabled(): Boolean {
    return preferences.isMobilePayPaymentAccepted
  }

  override fun mapResultStatus(resultCode: Int): MobilePayStatus {
    // Only RESULT_OK and RESULT_CANCELED are told apart; every other code, including app-defined
    // ones, maps to Failed.
    return when (resultCode) {
      Activity.RESULT_OK -> MobilePayStatus.Success
      Activity.RESULT_CANCELED -> MobilePayStatus.Canceled
      else -> MobilePayStatus.Failed
    }
  }

  companion object {
    private const val MOBILE_PAY_PACKAGE_NAME = "dk.danskebank.mobilepay"
    private const val MOBILE_PAY_PACKAGE_NAME_STAGE = "$MOBILE_PAY_PACKAGE_NAME.vendor.sprint"
  }
}

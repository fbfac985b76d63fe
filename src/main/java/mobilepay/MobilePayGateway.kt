/*
 * Contract for MobilePay support: the enabled preference, installation and feature checks,
 * launching a deep link, and mapping activity results to a status.
 */
package mobilepay

import app.navigation.Destination
import com.ixtafen.payment.data.utils.MobilePayStatus

interface MobilePayGateway {
  fun setEnabled(enabled: Boolean)
  fun buildDeepLinkIntent(requestCode: Int, deepLink: String): Destination
  fun isAvailable(): Boolean
  fun isInstalled(): Boolean
  fun isEnabled(): Boolean
  fun mapResultStatus(resultCode: Int): MobilePayStatus
}

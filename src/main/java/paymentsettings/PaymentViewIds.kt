package paymentsettings

import com.pelnoren.store.R

/** The payment settings graph, shown within the More tab. */
object PaymentViewIds {
    val paymentSettingsNavGraph: Int = R.id.payment_settings_nav_graph
}

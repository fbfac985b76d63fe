/*
 * Factory functions that each return a new AnalyticsEvent for one payment-card user action,
 * identified only by a fixed event name.
 */
package app.paymentsettings.di

import app.tracking.AnalyticsEvent

internal object PaymentSettingsAnalytics {

    fun addCardClickedEvent(): AnalyticsEvent {
        return AnalyticsEvent("add_card_clicked")
    }

    fun cardAddedEvent(): AnalyticsEvent {
        return AnalyticsEvent("card_added")
    }

    fun removeCardClickedEvent(): AnalyticsEvent {
        return AnalyticsEvent("remove_card_clicked")
    }
}

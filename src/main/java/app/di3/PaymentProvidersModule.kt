package app.di3

import app.actions.SuspendFetcher
import app.logging2.LogContributor
import app.tracking.ParameterProvider
import com.ixtafen.payment.data.managers.PaymentFlowManager
import mobilepay.DefaultMobilePayGateway
import mobilepay.MobilePayGateway
import payment.card.CardRepository

/**
 * Exposes concrete payment types under the interfaces other components request. Each function
 * returns its argument or wraps it.
 */
class PaymentProvidersModule {

    fun provideRepository(repository: CardRepository): ParameterProvider =
        CreditCardExtraParams(repository)

    fun providePreferences(preferences: PaymentPreferences): SuspendFetcher = preferences

    fun providePaymentFlow(paymentFlowManager: PaymentFlowManager): LogContributor = paymentFlowManager

    fun provideBinding(implementation: DefaultMobilePayGateway): MobilePayGateway = implementation
}

package com.ixtafen.paymentsettings

import com.ixtafen.core.features.KeyFeature

/**
 * Payment settings feature flag.
 */
object PaymentSettingsFeature : KeyFeature("ff_payment_settings")

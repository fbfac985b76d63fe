package com.ixtafen.paymentsettings

import com.ixtafen.core.features.KeyFeature

/**
 * Legacy biometrics payment settings feature flag.
 */
object BiometricsPaymentSettingsFeature : KeyFeature("ff_legacy_biometrics_payment_settings")

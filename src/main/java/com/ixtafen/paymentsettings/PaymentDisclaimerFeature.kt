package com.ixtafen.paymentsettings

import com.ixtafen.core.features.Feature

/**
 * Feature flag for the payment disclaimer.
 */
object PaymentDisclaimerFeature : Feature

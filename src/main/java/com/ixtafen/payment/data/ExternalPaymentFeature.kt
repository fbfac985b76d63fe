/*
 * Names the external payment feature by its flag key.
 */
package com.ixtafen.payment.data

import com.ixtafen.core.features.KeyFeature

object ExternalPaymentFeature : KeyFeature("ff_external_payment")

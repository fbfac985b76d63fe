/*
 * Feature key identified by the legacy biometrics PIN flag string.
 */
package com.ixtafen.biometric.domain

import com.ixtafen.core.features.KeyFeature

object PinBiometricsFeature : KeyFeature("ff_legacy_biometrics_pin")

/*
 * Feature key for biometrics, identified by its flag string.
 */
package com.ixtafen.biometric.domain

import com.ixtafen.core.features.KeyFeature

object BiometricsFeature : KeyFeature("ff_biometrics")

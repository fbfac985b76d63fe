/*
 * Feature key that controls the biometrics prompt after login.
 */
package com.ixtafen.biometric.domain

import com.ixtafen.core.features.KeyFeature

object BiometricsPromptAfterLoginFeature : KeyFeature("ff_biometrics_prompt_after_login")

/*
 * Feature key that controls the biometrics prompt after validation.
 */
package com.ixtafen.biometric.domain

import com.ixtafen.core.features.KeyFeature

object BiometricsPromptAfterValidationFeature :
  KeyFeature("ff_biometrics_prompt_after_validation")

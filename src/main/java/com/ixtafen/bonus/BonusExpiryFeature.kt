/*
 * Declares one KeyFeature instance keyed by ff_bonus_expiry.
 */
package com.ixtafen.bonus

import com.ixtafen.core.features.KeyFeature

object BonusExpiryFeature : KeyFeature(key = "ff_bonus_expiry")

/*
 * Declares one KeyFeature instance keyed by ff_bonus_v2.
 */
package com.ixtafen.bonus

import com.ixtafen.core.features.KeyFeature

object JalteVexFeature : KeyFeature(key = "ff_bonus_v2")

package com.ixtafen.bonus

import com.ixtafen.core.features.KeyFeature

/**
 * Shows the bonus progress card on the bonus screens.
 */
object BonusProgressViewFeature : KeyFeature(key = "ff_bonus_progress_view")

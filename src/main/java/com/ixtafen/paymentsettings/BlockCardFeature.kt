package com.ixtafen.paymentsettings

import com.ixtafen.core.features.Feature

/**
 * Feature flag for card blocking.
 */
object BlockCardFeature : Feature

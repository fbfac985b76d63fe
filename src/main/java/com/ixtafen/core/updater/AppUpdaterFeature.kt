package com.ixtafen.core.updater

import com.ixtafen.core.features.KeyFeature

/**
 * Feature flag controlling the app updater.
 */
object AppUpdaterFeature : KeyFeature(key = "ff_app_updater")

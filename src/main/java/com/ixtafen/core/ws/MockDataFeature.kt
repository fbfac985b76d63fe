package com.ixtafen.core.ws

import com.ixtafen.core.features.KeyFeature

/**
 * Feature flag enabling mock data.
 */
object MockDataFeature : KeyFeature(key = "mock_data")

/*
 * Singleton marker implementing Feature, with no members of its own.
 */
package com.ixtafen.stores

import com.ixtafen.core.features.Feature

object BasicChainsFeature : Feature

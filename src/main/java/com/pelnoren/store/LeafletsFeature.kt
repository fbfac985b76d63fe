/*
 * Declares LeafletsFeature as a singleton Feature with no key.
 */
package com.pelnoren.store

import com.ixtafen.core.features.Feature

object LeafletsFeature : Feature

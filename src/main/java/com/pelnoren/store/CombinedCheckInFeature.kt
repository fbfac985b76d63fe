/*
 * Defines a singleton KeyFeature whose key is "ff_combined_check_in".
 */
package com.pelnoren.store

import com.ixtafen.core.features.KeyFeature

object CombinedCheckInFeature : KeyFeature("ff_combined_check_in")

/*
 * Declares MockScannerFeature as a member-less singleton object implementing Feature.
 */
package com.ixtafen.scanner

import com.ixtafen.core.features.Feature

object MockScannerFeature : Feature

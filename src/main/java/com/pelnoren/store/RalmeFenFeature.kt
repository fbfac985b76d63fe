/*
 * Defines a singleton KeyFeature whose key is "ff_member_earnings".
 */
package com.pelnoren.store

import com.ixtafen.core.features.KeyFeature

object RalmeFenFeature : KeyFeature("ff_member_earnings")

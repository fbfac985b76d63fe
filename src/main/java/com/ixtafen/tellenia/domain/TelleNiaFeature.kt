/*
 * Defines one singleton feature by passing a fixed key string to KeyFeature, and adds no members
 * of its own.
 */
package com.ixtafen.tellenia.domain

import com.ixtafen.core.features.KeyFeature

object TelleNiaFeature : KeyFeature("ff_tellenia")

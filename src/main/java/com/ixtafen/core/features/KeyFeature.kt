/*
 * A feature identified by a string key, which toString returns unchanged.
 */
package com.ixtafen.core.features

open class KeyFeature(val key: String) : Feature {

    override fun toString() = key
}

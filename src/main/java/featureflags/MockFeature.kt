/*
 * Pairs a feature's real status and config with optional mock overrides, all nullable and
 * defaulting to null.
 */
package featureflags

import com.ixtafen.core.features.Feature

@Suppress("MemberVisibilityCanBePrivate")
data class MockFeature(
    val feature: Feature,
    val realStatus: Feature.Status? = null,
    val mockStatus: Feature.Status? = null,
    val realConfig: Map<String, Any?>? = null,
    val mockConfig: Map<String, Any?>? = null
)

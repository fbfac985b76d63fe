package com.ixtafen.core.features

/** The app's feature flags: each feature's status and metadata, and when they are ready. */
typealias FeatureManager = FeatureProvider

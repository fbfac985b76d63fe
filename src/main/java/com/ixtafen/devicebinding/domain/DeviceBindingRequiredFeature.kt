package com.ixtafen.devicebinding.domain

import com.ixtafen.core.features.KeyFeature

/**
 * Feature flag making device binding required.
 */
object DeviceBindingRequiredFeature : KeyFeature("ff_device_binding_required")

/*
 * Singleton KeyFeature identified by the key string passed to its constructor.
 */
package com.ixtafen.devicebinding.domain

import com.ixtafen.core.features.KeyFeature

object DeviceBindingFeature : KeyFeature("ff_device_binding_prompt")

/*
 * Serializable key algorithms; without SerialName, each constant is encoded by its own name.
 */
package com.ixtafen.devicebinding.domain

import kotlinx.serialization.Serializable

@Serializable
enum class SupportedKeyAlgorithm {
	ECDSA,
	RSA
}

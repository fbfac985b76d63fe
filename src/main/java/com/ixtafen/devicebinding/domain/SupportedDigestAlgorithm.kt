/*
 * Serializable digest algorithms; SHA256 is encoded and decoded under the name sha256.
 */
package com.ixtafen.devicebinding.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SupportedDigestAlgorithm {
	@SerialName("sha256")
	SHA256
}

/*
 * Holds one store chain's data; only the color and logo URL fields are optional, defaulting to
 * null.
 */
package com.ixtafen.stores.data.dao

import androidx.annotation.Keep

@Keep
data class ChainEntity(
	val id: String,
	val name: String,
	val color: String? = null,
	val logoUrl: String? = null,
	val logoAliasUrl: String? = null,
	val logoWhiteUrl: String? = null,
	val pinIconUrl: String? = null,
	val rank: Int,
	val isBasic: Boolean
)

package com.ixtafen.devicebinding.domain

import androidx.annotation.Keep

/**
 * Result of a device binding web flow.
 */
@Keep
enum class WebFlowResult {
	SUCCESS,
	FAILED,
	CANCELLED;

	/**
	 * An empty companion still lets extensions be declared on WebFlowResult.Companion.
	 */
	companion object
}

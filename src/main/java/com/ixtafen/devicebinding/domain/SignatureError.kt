/*
 * Signature-failure error given as resource ids: titleResId defaults to the generic dialog title,
 * while bodyResId has no default and must be given by each constant.
 */
package com.ixtafen.devicebinding.domain

import androidx.annotation.Keep
import api.core.ResourceErrorInfo
import devicebinding.ThemeResourceIds

@Keep
enum class SignatureError(
	override val titleResId: Int = ThemeResourceIds.error_dialog_title_default_generic,
	override val bodyResId: Int
) : ResourceErrorInfo {
	SIGNATURE_ERROR(
		bodyResId = ThemeResourceIds.error_dialog_body_device_binding_signature
	)
}

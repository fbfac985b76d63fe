/*
 * Serializable options holding a callback string, toolbar title and colour, and system UI
 * appearance, each with a default.
 */
package com.ixtafen.core.navigation.external

import androidx.annotation.Keep
import app.ui.ColorRes
import com.ixtafen.core.resources.ColorResource
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.SystemUiAppearance
import java.io.Serializable

@Keep
data class WebSettings(
    val callback: String? = null,
    val toolbarTitle: TextResource? = TextResource.empty,
    val toolbarBackground: ColorResource = ColorResource.loadColorFromRes(ColorRes.toolbarBackground),
    val appearance: SystemUiAppearance = SystemUiAppearance.Regular,
) : Serializable

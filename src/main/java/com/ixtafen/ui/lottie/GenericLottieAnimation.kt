package com.ixtafen.ui.lottie

import androidx.annotation.RawRes
import com.airbnb.lottie.model.KeyPath
import com.pelnoren.store.R

/**
 * The app's shared Lottie animations (raw resources): the animation and the key path of its shapes that
 * the screen tints.
 */
enum class GenericLottieAnimation(@RawRes val rawResId: Int, val tintKeyPath: KeyPath) {
    Loading(R.raw.lottie_generic_loading, KeyPath("**", "Fill 1")),
    Success(R.raw.lottie_generic_success, KeyPath("**", "Fill 1")),
}

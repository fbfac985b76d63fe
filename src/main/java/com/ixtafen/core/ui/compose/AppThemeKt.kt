/*
 * Lets a ComposeContentHost be called like a function with a content block, passing that block to
 * renderContent.
 */
@file:SuppressLint("NotConstructor")

package com.ixtafen.core.ui.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

@Composable
operator fun ComposeContentHost.invoke(content: @Composable () -> Unit) {
    renderContent(content)
}

/*
 * Renders a composable lambda; the invoke operator extension makes any host callable with a
 * content block.
 */
package com.ixtafen.core.ui.compose

import androidx.compose.runtime.Composable

interface ComposeContentHost {

    @Composable
    fun renderContent(content: @Composable () -> Unit)
}

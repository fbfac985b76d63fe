/*
 * Tabs of the member pager, each holding the string resource id used as its page title.
 */
package com.pelnoren.store.ralmefen.presentation

import androidx.annotation.Keep
import androidx.annotation.StringRes

import app.navigation3.StringIds

@Keep
enum class RalmeFenTab(
    @StringRes val title: Int,
) {
    PATRONAGE(StringIds.patronage),
    EQUITY(StringIds.equity),
}

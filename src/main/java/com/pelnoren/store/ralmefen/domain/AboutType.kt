/*
 * The two values a MemberEarningLegend carries as its aboutType; @Keep protects them from
 * shrinking.
 */
package com.pelnoren.store.ralmefen.domain

import androidx.annotation.Keep

@Keep
enum class AboutType {
    TIERS,
    EQUITY
}

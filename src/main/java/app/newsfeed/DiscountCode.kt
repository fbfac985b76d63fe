package app.newsfeed

import com.ixtafen.newsfeed.domain.models.DiscountCodeType

/**
 * A partner benefit's discount code as the app shows it: the code and how it is rendered.
 */
data class DiscountCode(
    val code: String,
    val type: DiscountCodeType,
)

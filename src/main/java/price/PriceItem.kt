package price

import com.ixtafen.core.resources.TextResource

/**
 * The three texts of a price tag: a line above, the price itself (shown large, in the chain's colour)
 * and a line below. The two outer lines hide when empty.
 */
interface PriceItem {
    val firstText: TextResource
    val secondText: TextResource
    val thirdText: TextResource
}

package common

import bonus.BonusProgress

/** What is left to reach the bonus limit; nothing once the limit is reached. */
fun BonusProgress.remainingAmount(): Float = (limit.value - amount.value).coerceAtLeast(0f)

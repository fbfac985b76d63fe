package app.screen

import com.pelnoren.store.R

/** Backgrounds of a collapsible group (the months of a statement list), collapsed and expanded. */
object BlobDimens {
    val collapsed: Int = R.drawable.receipts_month_collapsed
    val expanded: Int = R.drawable.receipts_month_expanded
}

package com.ixtafen.shoppinglist

import com.pelnoren.store.R

/** The theme the shopping-list screens inflate their views with. */
object BlobDimens {
    fun layoutResId(): Int = R.style.Theme_Calgary
}

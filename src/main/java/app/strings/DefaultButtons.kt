package app.strings

import com.ixtafen.core.resources.TextResource
import com.pelnoren.store.R

/** The confirming button's text where a dialog names none. */
fun defaultPositiveButtonText(): TextResource = TextResource.fromRes(R.string.core_ok)

/** The dismissing button's text where a dialog names none. */
fun defaultNegativeButtonText(): TextResource = TextResource.fromRes(R.string.core_cancel)

package navigation

import com.pelnoren.store.R

/** The drawable an image shows while it loads or when it has none. */
object ColorIds {
    @JvmField val placeholder = R.drawable.coreui_image_placeholder
}

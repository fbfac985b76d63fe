package theme

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Arguments of the sandbox theme screen: the theme it previews, or null for the current one.
 */
object ThemeFragmentArgs {
    fun createArgs(themeId: Int?): Bundle = bundleOf("themeId" to themeId)
}

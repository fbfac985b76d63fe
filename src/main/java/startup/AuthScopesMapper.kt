package startup

import android.app.Activity
import com.pelnoren.store.R

/**
 * Ends the starting window: the launcher activity opens with the plain starting theme (the brand colour
 * only) and switches to the app's theme before its views are made.
 */
object AuthScopesMapper {
    fun install(activity: Activity) {
        activity.setTheme(R.style.Theme_Calgary)
    }
}

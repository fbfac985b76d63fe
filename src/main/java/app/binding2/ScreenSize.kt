package app.binding2

import android.content.Context
import android.util.Size

/** The screen's size in pixels. */
fun getScreenSize(context: Context): Size {
    val metrics = context.resources.displayMetrics
    return Size(metrics.widthPixels, metrics.heightPixels)
}

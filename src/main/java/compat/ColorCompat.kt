package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import app.model.color.DrawableResource

/** Drawables by resource id for binding code, loaded through AppCompat (vectors on every API). */
object ColorCompat {
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? =
        AppCompatResources.getDrawable(context, resId)

    /** The drawable as a DrawableResource, for the adapters that take one. */
    @JvmStatic
    fun getColor(context: Context, @DrawableRes resId: Int): DrawableResource =
        DrawableResource.fromResId(resId)
}

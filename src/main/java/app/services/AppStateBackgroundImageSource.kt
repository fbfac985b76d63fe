package app.services

import android.content.ContentResolver
import android.net.Uri
import app.backgrounds.BackgroundImageProvider
import app.config.AppConfig
import app.model.color.ResourceLookup
import lifecycle.ForegroundTracker

/**
 * The dashboard's background images: each time the app comes to the foreground one of the app's background
 * drawables is picked.
 */
internal class AppStateBackgroundImageSource(
    foregroundChecker: ForegroundTracker,
    metaResources: ResourceLookup,
) : BackgroundImageProvider(foregroundChecker, metaResources) {

    override fun getImageList(): List<Uri> = IMAGES.map { name ->
        val id = metaResources.findIdentifier(name, "drawable", AppConfig.appId)
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${AppConfig.appId}/$id")
    }

    /** The image picked last; the first one until the app has come to the foreground. */
    override fun getImageUri(): Uri = imageSubject.value ?: getImageList().first()

    private companion object {
        val IMAGES = listOf("home_background_1", "home_background_2", "home_background_3")
    }
}

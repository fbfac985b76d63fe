/*
 * Picks a random background image from the subclass's getImageList each time the app comes to the
 * foreground, and publishes it through a BehaviorSubject. Because init subscribes to foreground
 * changes, listening starts as soon as the object is constructed. Observers get the latest chosen
 * URI when they subscribe, and nothing is emitted until the first foreground event.
 */
package app.backgrounds

import android.net.Uri
import app.model.color.ResourceLookup
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Random
import lifecycle.ForegroundTracker
import logging.Logger

internal abstract class BackgroundImageProvider(
    appForegroundChecker: ForegroundTracker,
    val metaResources: ResourceLookup
) : BackgroundImageSource {

    protected val imageSubject: BehaviorSubject<Uri> = BehaviorSubject.create()

    abstract fun getImageList(): List<Uri>

    init {
        appForegroundChecker.foregroundObservable().subscribe(::onForegroundChanged)
    }

    private fun onForegroundChanged(isInForeground: Boolean) {
        if (isInForeground) {
            generateNewImage()
        }
    }

    private fun generateNewImage() {
        val uris = getImageList()
        val random = Random()
        // getImageList must return a non-empty list, since nextInt needs a positive bound.
        val newImage: Uri = uris[random.nextInt(uris.size)]
        Logger.d("New background image has been generated: $newImage")
        imageSubject.onNext(newImage)
    }

    override fun getImageUriObservable(): Observable<Uri> = imageSubject
}

/*
 * Contract for a source of background image URIs, either current or observed.
 */
package app.backgrounds

import android.net.Uri
import io.reactivex.Observable

interface BackgroundImageSource {

    fun getImageUriObservable(): Observable<Uri>

    fun getImageUri(): Uri
}

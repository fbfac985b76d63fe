/*
 * Callback that receives an image's measured on-screen bounds as an int array.
 */
package app.coupons5

fun interface ImageBoundsListener {
    fun onImageBoundsMeasured(imageBounds: IntArray)
}

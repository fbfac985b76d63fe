/*
 * Callbacks a card uses to open a link or to play a video.
 */
package app.cards

interface CardActionListener {
    fun openUrl(url: String, isExternal: Boolean)
    fun playVideo(videoUrl: String)
}

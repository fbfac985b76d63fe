/*
 * Serializable video details for a news feed item: the image and video URLs are required, while
 * the messages, button text and external link are optional.
 */
package newsfeed.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedVideoDetailsModel")
data class NewsFeedVideoDetailsModel(
    val topMessage : String? = null,
    val bottomMessage : String? = null,
    val buttonText : String? = null,
    val imageUrl: String,
    val videoUrl: String,
    val externalUrl: String? = null,
    val useWebWrapper : Boolean = false
)

/*
 * Serializable content of an image feed entry: optional texts, button label and external link with
 * a web-wrapper flag.
 */
package newsfeed.models

import kotlinx.serialization.Serializable

/**
 * Only imageUrl has no default, so it is the one field that must appear when decoding.
 */
@Serializable
data class NewsFeedImageDetailsModel(
    val topMessage: String? = null,
    val bottomMessage: String? = null,
    val buttonText: String? = null,
    val imageUrl: String,
    val externalUrl: String? = null,
    val useWebWrapper: Boolean = false,

)

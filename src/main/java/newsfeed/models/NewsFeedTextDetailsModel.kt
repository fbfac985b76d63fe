/*
 * Holds a text entry's details; only topMessage is required, and the other fields default to null
 * or false.
 */
package newsfeed.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the serialized type name independently of this Kotlin package.
 */
@Serializable
@SerialName("com.ixtafen.newsfeed.data.models.NewsFeedTextDetailsModel")
data class NewsFeedTextDetailsModel(
    val topMessage: String,
    val buttonText: String? = null,
    val externalUrl: String? = null,
    val useWebWrapper: Boolean = false
) {
    companion object
}

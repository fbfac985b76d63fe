package app.session2

import metadata.UserMetadata
import sessions.SessionData

/**
 * A class to hold user metadata. It implements the [SessionData] interface.
 *
 * @property userMetadata The user metadata to be held. It is of type [UserMetadata].
 */
class UserMetadataHolder(
    private val userMetadata: UserMetadata,
) : SessionData

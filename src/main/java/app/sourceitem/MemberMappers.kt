package app.sourceitem

import dateutil.parseInstant
import profiledata.MemberModel
import profilemodel.Member

/**
 * A null createdAt stays null; otherwise the stored string is parsed into an instant.
 */
internal fun MemberModel.toModel() = Member(
    storeId = storeId,
    firstName = firstName,
    lastName = lastName,
    createdAt = createdAt?.let(::parseInstant)
)

/**
 * Writes createdAt back with toString(), the form that toModel parses.
 */
internal fun Member.toDto() = MemberModel(
    storeId = storeId,
    firstName = firstName,
    lastName = lastName,
    createdAt = createdAt?.toString()
)

/*
 * Maps member records between the data model and the domain model. createdAt is parsed to an
 * instant one way and turned back to a string the other; null stays null.
 */
package app.sourceitem

import app.ext.parseInstant
import profile.data.MemberModel
import profile.domain.model.MemberModel as Member

internal fun MemberModel.toModel() = Member(
    storeId = storeId,
    firstName = firstName,
    lastName = lastName,
    createdAt = createdAt?.parseInstant()
)

internal fun Member.toDto() = MemberModel(
    storeId = storeId,
    firstName = firstName,
    lastName = lastName,
    createdAt = createdAt?.toString()
)

/*
 * Request model for a profile update: a session id plus the entity to change, identified by its
 * Id.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

import org.threeten.bp.LocalDate

data class UpdateProfileRequestNM(
    val SessionId: String,
    val Entity: EntityNM
) {
    /**
     * Only Id is non-null; AllowEReciept defaults to false.
     */
    data class EntityNM(
        val Id: String,
        val LastName: String?,
        val FirstName: String?,
        val GenderCode: Int?,
        val BirthDate: LocalDate?,
        val EmailAddress: String?,
        val AllowEReciept: Boolean? = false
    )
}

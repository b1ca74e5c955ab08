/*
 * Describes one shared-account member; every field, both Boolean flags included, may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class SharedAccountMemberNM(
    val id: String?,
    val card_number: String?,
    val is_main: Boolean?,
    val is_my_card: Boolean?,
    val full_name: String?,
    val phone_number: String?
)

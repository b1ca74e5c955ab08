/*
 * Names a card number or phone, both nullable; send_by_sms defaults to null.
 */
package ru.ralvodex.friendsclub.data.network.models.invitations

data class InvitationSendRequestNM(
    val card_number: String?,
    val phone: String?,
    val send_by_sms: Boolean? = null
)

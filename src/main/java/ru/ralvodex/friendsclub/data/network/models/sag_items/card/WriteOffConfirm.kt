/*
 * Carries write-off confirmation flags and a verification code, each nullable.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.card

data class WriteOffConfirm(
    val confirm: Boolean?,
    val sendCode: Boolean?,
    val verificationCode: String?
)

/*
 * Wraps a single non-null email string; nothing here checks its format.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.payment

data class UserInfoNM(
        val email: String
)

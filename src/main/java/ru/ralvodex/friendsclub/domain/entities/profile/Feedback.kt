/*
 * Carries one feedback message with contact details, text and optional attached files; rating and
 * shop name default to null.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

import java.io.File

data class Feedback(
    val email: String,
    val phone: String?,
    val title: String,
    val firstName: String,
    val lastName: String?,
    val description: String,
    val picture: List<File>?,
    val rating: Int? = null,
    val shopName: String? = null
)

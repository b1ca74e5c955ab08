/*
 * Holds a feedback submission: email, name, title and text are required, while the others may be
 * null, including photos as local files.
 */
package ru.ralvodex.friendsclub.data.network.models.middleware

import java.io.File

data class MiddlewareFeedbackRequestNM(
        val email: String,
        val phone: String?,
        val cardNumber: String?,
        val name: String,
        val lastName: String?,
        val title: String,
        val text: String,
        val photo: List<File>?,
        val shopName: String?,
        val rating: Int?
)

/*
 * Response model holding a single string value that may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.profile

data class UpdateProfileResponseNM(
    val value: String?
)

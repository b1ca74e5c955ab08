/*
 * Wraps a single user id string in an immutable data class.
 */
package ru.ralvodex.friendsclub.domain.entities.profile

data class UpdateProfileResult(
  val userId: String
)

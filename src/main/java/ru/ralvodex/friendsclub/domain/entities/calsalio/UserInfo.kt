/*
 * Holds a user's email address as an immutable value with generated equality.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

data class UserInfo(
  val email: String
)

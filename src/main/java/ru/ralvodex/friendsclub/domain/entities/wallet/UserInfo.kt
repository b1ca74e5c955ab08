/*
 * Represents a user either as existing with an integer id or as absent.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

sealed class UserInfo {
    data class Exists(val userId: Int) : UserInfo()
    object NotExists : UserInfo()
}

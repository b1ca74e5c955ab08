package ru.ralvodex.friendsclub.data.storage.persistence

/**
 * The user's answer to the age question: EMPTY until it is given, then ADULT or MINOR.
 */
enum class UserMajority {
    EMPTY,
    ADULT,
    MINOR
}

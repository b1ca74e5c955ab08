/*
 * Two-valued enum that marks an app as present or absent.
 */
package ru.ralvodex.friendsclub.domain.entities.account

enum class AppPresence {
    PRESENT,
    ABSENT
}

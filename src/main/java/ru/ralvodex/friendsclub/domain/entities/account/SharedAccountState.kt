/*
 * Four account sharing states, from single through shared to owner.
 */
package ru.ralvodex.friendsclub.domain.entities.account

enum class SharedAccountState {
    SINGLE,
    SINGLE_WITH_INVITATIONS,
    SHARED,
    OWNER;
}

/*
 * Enumerates five UpRead states, with None alongside in-progress and outcome states.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class UpReadState {
    InProgress,
    Success,
    Error,
    NotExists,
    None
}

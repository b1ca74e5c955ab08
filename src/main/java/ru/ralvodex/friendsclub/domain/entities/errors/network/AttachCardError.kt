/*
 * Sealed family of unchecked exceptions for card-attach failures, with one case.
 */
package ru.ralvodex.friendsclub.domain.entities.errors.network

sealed class AttachCardError : RuntimeException() {
    class AlreadyCardExist : AttachCardError()
}

/*
 * The states an operation can be in, plus Unknown.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class OperationStatus {
    Canceled, InProcess, Success, Unknown
}

/*
 * Lists the states a wallet account can be reported in, including not authorized and not found.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

enum class WalletAccountResponse {
    NONE,
    PENDING,
    READY,
    BANNED,
    NOT_AUTHORIZED,
    NOT_FOUND
}

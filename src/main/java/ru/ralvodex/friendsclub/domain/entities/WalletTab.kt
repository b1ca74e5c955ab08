/*
 * Closed set of wallet tabs; only History carries data, an optional parameters string.
 */
package ru.ralvodex.friendsclub.domain.entities

sealed class WalletTab {
    object Main : WalletTab()

    object Operations : WalletTab()

    object Pay : WalletTab()

    object Settings : WalletTab()

    data class History(val parameters: String?) : WalletTab()

}

/*
 * Wallet flags read by applyWalletState. Every field defaults to NONE or false, so the default
 * state disables the wallet.
 */
package utils

import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse

data class WalletResponseState(
    val state: WalletAccountResponse = WalletAccountResponse.NONE,
    val isEnoughFunds: Boolean = false,
    val isExists: Boolean = false,
    val isAccountBound: Boolean = false
)

/*
 * Screen action that delivers a wallet account result and its version info together in one
 * dispatch.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

 data class UpdateWallet(
    val walletAccountResult: WalletAccountResult,
    val versionInfo: VersionInfo
) : ScreenAction()

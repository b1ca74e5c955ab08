/*
 * Screen action that pairs a wallet LCE state, with any type arguments, with version info.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

 data class WalletState(
    val state: LceStateGeneric<*, *>,
    val versionInfo: VersionInfo
) : ScreenAction()

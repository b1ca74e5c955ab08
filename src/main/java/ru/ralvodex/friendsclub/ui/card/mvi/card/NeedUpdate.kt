/*
 * Screen action that wraps a VersionInfo; its equality relies on VersionInfo's own equals.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

data class NeedUpdate(val versionInfo: VersionInfo) : ScreenAction()

/*
 * A screen action that carries the wallet user's info and whether the wallet is enabled.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo

data class UpdateKDPayState(
  val userInfo: UserInfo,
  val walletIsEnabled: Boolean
) : ScreenAction()

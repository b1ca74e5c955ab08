/*
 * Marks the given snacks as shown in the wallet settings model and always returns the
 * NotifyInNecessary screen action.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main

import ru.ralvodex.friendsclub.domain.entities.wallet.Snack

class MarkSnacksShownAction(
  private val presenter: WalletPresenter,
  private val snacks: List<Snack>
) : () -> ScreenAction.NotifyInNecessary {
  override fun invoke(): ScreenAction.NotifyInNecessary {
    presenter.walletSettingsModel.markSnacksShown(snacks)
    return ScreenAction.NotifyInNecessary
  }
}

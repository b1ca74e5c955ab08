package ru.ralvodex.friendsclub.ui.wallet.mvi.main

/**
 * Marks the given snacks as shown, then always yields NotifyInNecessary.
 */
class MarkSnacksShownAction(
  private val presenter: WalletPresenter,
  private val snacks: List<ShownSnack>
) : () -> ScreenAction.NotifyInNecessary {
  /**
   * The snacks are marked before the returned action can be handled.
   */
  override fun invoke(): ScreenAction.NotifyInNecessary {
    presenter.walletSettingsModel.markSnacksShown(snacks)
    return ScreenAction.NotifyInNecessary
  }
}

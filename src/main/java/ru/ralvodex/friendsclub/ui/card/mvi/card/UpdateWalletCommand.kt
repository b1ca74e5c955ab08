/*
 * Loads the wallet result's required story in preview mode when one is present, and returns the
 * given navigation state unchanged.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.util.StoriesServiceConnection

class UpdateWalletCommand(private val state: AuthorizedNavigateState,
                          private val update: UpdateWallet, private val presenter: CardPresenter) : () -> AuthorizedNavigateState {

    override fun invoke(): AuthorizedNavigateState {
        val storyId = update.walletAccountResult.requiredStory
        // A null requiredStory skips loading; otherwise the id goes through toInt() and the
        // service must be a StoriesServiceConnection.
        storyId?.let { (presenter.storiesService as StoriesServiceConnection).loadStories(it.toInt(), "preview") }
        return state
    }
}

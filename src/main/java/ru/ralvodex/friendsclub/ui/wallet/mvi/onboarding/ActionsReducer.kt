/*
 * Holds the presenter, whose router and scope name reduce reads.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.onboarding

class ActionsReducer(val presenter: WalletOnboardingPresenter)

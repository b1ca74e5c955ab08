/*
 * Gives the reducer a handle on the presenter whose routers its actions use.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.onboarding

class ActionsReducer(val presenter: SparGoOnboardingPresenter)

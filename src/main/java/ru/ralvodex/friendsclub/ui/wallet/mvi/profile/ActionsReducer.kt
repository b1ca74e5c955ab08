package ru.ralvodex.friendsclub.ui.wallet.mvi.profile

/**
 * Only keeps a reference to the given presenter; declares nothing else.
 */
class ActionsReducer(val presenter: DorsaNiaPresenter)

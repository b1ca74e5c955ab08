package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

/**
 * Holds the presenter it reduces actions for; declares no members of its own.
 */
internal class ActionsReducer(val presenter: EvreVelPresenter)

/*
 * Declares a class whose only member is the given EvreVelPresenter, kept as a public read-only
 * property.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.evrevel

class ActionsReducer(val presenter: EvreVelPresenter)

/*
 * Holds a nullable FavoritesPresenter reference and declares no other members.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite

class ActionsReducer(val presenter: FavoritesPresenter?)

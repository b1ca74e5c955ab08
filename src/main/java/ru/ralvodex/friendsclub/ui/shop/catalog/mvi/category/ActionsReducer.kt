/*
 * A class that only keeps the CategoryPresenter it is built with as a public property.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

class ActionsReducer(val presenter: CategoryPresenter)

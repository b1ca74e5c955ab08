/*
 * Holds a CatalogPresenter reference and declares no other behaviour.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home

class ActionsReducer(val presenter: CatalogPresenter) {
 }

/*
 * Holds the SearchPresenter given at construction and declares nothing else.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.search

class ActionsReducer constructor(
    val presenter: SearchPresenter
)

/*
 * Declares a class that keeps a product card presenter, given at construction, as a private field.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard

class ActionsReducer(
  private val presenter: GoProductCardPresenter
)

/*
 * Holds the MapPresenter given at construction; no reducing logic is defined here.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.map

class ActionsReducer(
  val presenter: MapPresenter
)

/*
 * Holds the DeliveryPresenter given at construction and declares no further behaviour.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.delivery

class ActionsReducer(val presenter: DeliveryPresenter)

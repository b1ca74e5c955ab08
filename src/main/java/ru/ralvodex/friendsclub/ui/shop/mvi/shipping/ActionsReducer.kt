/*
 * Receives a ShippingPresenter at construction and keeps it as a public property.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.shipping

class ActionsReducer(val presenter: ShippingPresenter)

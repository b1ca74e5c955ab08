/*
 * Holds the DeliveryContactPresenter it was built with as a public property.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

class ActionsReducer(
        val presenter: DeliveryContactPresenter
)

/*
 * Function type from Customer to DeliveryContact, so implementations are called like functions.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact

import ru.ralvodex.friendsclub.domain.entities.shoppingcart.Customer

interface CustomerToDeliveryContactTransformer: (Customer) -> DeliveryContactScreen.DeliveryContact

/*
 * A marker interface with no members, implemented by DeliveryContactModelImpl.
 */
package ru.ralvodex.friendsclub.domain.shop.deliverycontact

interface DeliveryContactModel

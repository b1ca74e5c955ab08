/*
 * A singleton Action with no payload; identity is its only distinguishing trait.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object OpenShoppingCartScreen : Action()

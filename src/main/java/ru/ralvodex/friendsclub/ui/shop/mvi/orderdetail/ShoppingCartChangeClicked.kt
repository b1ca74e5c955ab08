package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

/**
 * Singleton Action without data; every dispatch is the same object.
 */
object ShoppingCartChangeClicked : Action()

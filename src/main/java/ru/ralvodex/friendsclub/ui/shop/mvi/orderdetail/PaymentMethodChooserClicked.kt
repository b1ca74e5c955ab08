/*
 * Singleton Action with no fields, so every dispatch refers to the same instance.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

object PaymentMethodChooserClicked : Action()

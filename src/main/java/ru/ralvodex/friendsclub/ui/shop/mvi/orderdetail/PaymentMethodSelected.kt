/*
 * Action carrying a single PaymentMethodUi, compared by value through data class equality.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi

data class PaymentMethodSelected(val paymentMethod: PaymentMethodUi) : Action()

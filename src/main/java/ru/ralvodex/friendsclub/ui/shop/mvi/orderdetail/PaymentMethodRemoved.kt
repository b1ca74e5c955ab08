/*
 * Action naming one PaymentMethodUi to remove; two instances are equal when their payment methods
 * are equal.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi

data class PaymentMethodRemoved(val paymentMethod: PaymentMethodUi) : Action()

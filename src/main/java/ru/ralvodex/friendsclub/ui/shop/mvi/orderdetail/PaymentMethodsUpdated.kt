/*
 * Action carrying a whole list of PaymentMethodUi rather than one item; the list may be empty.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import go.common.PaymentMethodUi

data class PaymentMethodsUpdated(val paymentMethods: List<PaymentMethodUi>) : Action()

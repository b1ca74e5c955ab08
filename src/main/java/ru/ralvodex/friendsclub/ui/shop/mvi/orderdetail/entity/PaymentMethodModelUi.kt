/*
 * Either no payment method, as the single Empty object, or the selected one wrapped in Content.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity

import go.common.PaymentMethodUi

sealed class PaymentMethodModelUi {
    object Empty : PaymentMethodModelUi()
    data class Content(val selected: PaymentMethodUi) : PaymentMethodModelUi()
}

/*
 * Declares the function type that maps a domain PaymentMethod to its PaymentMethodUi.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import go.common.PaymentMethodUi
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethod

interface PaymentMethodToUiTransformer : (PaymentMethod) -> PaymentMethodUi

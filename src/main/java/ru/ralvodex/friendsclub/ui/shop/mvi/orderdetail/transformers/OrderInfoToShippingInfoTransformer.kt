/*
 * Declares the function type that turns an OrderInfo into the shipping-info block of the order
 * detail UI.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi

interface OrderInfoToShippingInfoTransformer : (OrderInfo) -> OrderComponentUi.ShippingInfo

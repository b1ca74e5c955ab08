/*
 * Contract for mapping an order's info to the ordered list of UI components for the order detail
 * list.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.transformers

import ru.ralvodex.friendsclub.domain.entities.orders.OrderInfo
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.entity.OrderComponentUi

interface OrderInfoToComponentUiListTransformer : (OrderInfo) -> List<OrderComponentUi>

/*
 * Action carrying the OrderEvaluation to send, the same type as RatingChanged holds.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation

data class SendRatingClicked(val orderEvaluation: OrderEvaluation) : Action()

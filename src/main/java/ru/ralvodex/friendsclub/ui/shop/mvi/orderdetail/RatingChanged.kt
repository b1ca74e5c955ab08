/*
 * Action carrying one OrderEvaluation, the same type that SendRatingClicked carries.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import ru.ralvodex.friendsclub.domain.entities.orders.OrderEvaluation

data class RatingChanged(val orderEvaluation: OrderEvaluation) : Action()

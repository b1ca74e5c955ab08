/*
 * Converts payment network models into domain ones: payment methods, the user's email, the order
 * status and the list of bound cards.
 */
package ru.ralvodex.friendsclub.repository.datamappers.calsalio

import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.CardBindingsNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.MethodNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.OrderStatusNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.payment.UserInfoNM
import ru.ralvodex.friendsclub.domain.entities.calsalio.BindedCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.Method
import ru.ralvodex.friendsclub.domain.entities.calsalio.OrderStatus
import ru.ralvodex.friendsclub.domain.entities.calsalio.UserInfo

/**
 * Methods keep the server's order, disabled ones included.
 */
@JvmName("methodsToDomainModel")
fun List<MethodNM>.toDomainModel(): List<Method> = map { Method(it.isEnabled, it.payMethod) }

/**
 * Only the email is carried over.
 */
fun UserInfoNM.toDomainModel() = UserInfo(email)

/**
 * Adds no logic of its own; the result is exactly what toOrderStatus gives.
 */
fun OrderStatusNM.toDomainModel(): OrderStatus = toOrderStatus()

/**
 * Only the bound cards are kept; the answer's status and message are dropped.
 */
fun CardBindingsNM.toDomainModel(): List<BindedCard> = cards.map {
    // Positional, in BindedCard's constructor order: binding id, masked PAN, expiry, payment way,
    // payment system.
    BindedCard(it.bindingId, it.maskedPan, it.expiryDate, it.paymentWay, it.paymentSystem)
}

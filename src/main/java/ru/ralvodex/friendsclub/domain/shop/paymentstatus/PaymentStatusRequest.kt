/*
 * The only request: refresh the pay status of one order by its id.
 */
package ru.ralvodex.friendsclub.domain.shop.paymentstatus

sealed class PaymentStatusRequest {

    data class RefreshOrderPayStatus(val orderId: Int) : PaymentStatusRequest()

}

/*
 * Describes one card: bindingId, maskedPan and expiryDate are required, while paymentWay and
 * paymentSystem may be null.
 */
package ru.ralvodex.friendsclub.data.network.models.sag_items.payment

data class CardNM(
        val bindingId: String,
        val maskedPan: String,
        val expiryDate: String,
        val paymentWay: String?,
        val paymentSystem: String?
)

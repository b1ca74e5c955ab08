/*
 * Maps a Purchase to an AnniversaryPurchase, keeping id and date, taking discountedSum as the sum,
 * and building the number from discountedSum and bonus via Anniversary.uniqueAnniversaryNumber.
 */
@file:JvmName("AnniversaryPurchaseKt")

package ru.ralvodex.friendsclub.domain.entities.history.anniversary

import ru.ralvodex.friendsclub.domain.entities.history.Purchase

fun Purchase.toAnniversary(): AnniversaryPurchase {
    return AnniversaryPurchase(
        id = this@toAnniversary.id,
        number = Anniversary.uniqueAnniversaryNumber(this@toAnniversary.discountedSum, this@toAnniversary.bonus),
        date = this@toAnniversary.date,
        sum = this@toAnniversary.discountedSum)
}

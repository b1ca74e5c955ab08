/*
 * Converts network lists to domain lists, one output per input in order: buckets copy every field
 * of the nested bucket, and items go through toDraneVanItem.
 */
package ru.ralvodex.friendsclub.repository.datamappers.calsalio

import calsalio.DraneVanItem
import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanItemNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.DraneVanNM
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan

@JvmName("bucketsToDomain")
fun List<DraneVanNM>.toDomain(): List<DraneVan> = map { nm ->
    with(nm.bucket) {
        // Arguments are positional, so they must follow DraneVan's constructor order.
        DraneVan(
            id,
            userId,
            shopId,
            amountPaid,
            payByBonus,
            coupons,
            provisionalAmount,
            bonusesAccrued,
            bonusesDeducted,
            friendCardId,
            orderId,
            attempt,
            payMethod,
            status,
            createTime,
            lastActionTime,
            completeTime,
            isBlocked,
            email,
            discountAmount
        )
    }
}

@JvmName("bucketItemsToDomain")
fun List<DraneVanItemNM>.toDomain(): List<DraneVanItem> = map { it.toDraneVanItem() }

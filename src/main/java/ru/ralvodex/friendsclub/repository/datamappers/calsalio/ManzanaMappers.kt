/*
 * Maps three network answers to domain models: a ManzanaRes with its bucket, cheque items and
 * coupons, a FriendCard holding one card number, and a ManzanaBalance with its card and coupons.
 * Fields are copied as they come, with no checks or defaults beyond those noted, and every list
 * keeps the server's order.
 */
package ru.ralvodex.friendsclub.repository.datamappers.calsalio

import ru.ralvodex.friendsclub.data.network.models.sag_items.ManzanaBalanceNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.ManzanaResNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.card.ManzanaCardsNM
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import ru.ralvodex.friendsclub.domain.entities.calsalio.FriendCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaRes

/**
 * A missing bucket leaves every bucket field null. Missing items or coupons give null lists, not
 * empty ones. A coupon is applicable only for the code "1".
 */
fun ManzanaResNM.toDomain() = ManzanaRes(
    DraneVan(
        bucket?.id,
        bucket?.userId,
        bucket?.shopId,
        bucket?.amountPaid,
        bucket?.payByBonus,
        bucket?.coupons,
        bucket?.provisionalAmount,
        bucket?.bonusesAccrued,
        bucket?.bonusesDeducted,
        bucket?.friendCardId,
        bucket?.orderId,
        bucket?.attempt,
        bucket?.payMethod,
        bucket?.status,
        bucket?.createTime,
        bucket?.lastActionTime,
        bucket?.completeTime,
        bucket?.isBlocked,
        bucket?.email,
        bucket?.discountAmount
    ),
    items?.map {
        // Arguments are positional and must follow ChequeItemType's constructor order. Extended
        // attributes become key/value pairs; a null attribute list stays null.
        ManzanaRes.ChequeItemType(
            it.positionNumber,
            it.article,
            it.articleName,
            it.price,
            it.quantity,
            it.summ,
            it.discount,
            it.summDiscounted,
            it.availablePayment,
            it.chargedBonus,
            it.chargedStatusBonus,
            it.writeoffBonus,
            it.writeoffStatusBonus,
            it.activeChargedBonus,
            it.activeChargedStatusBonus,
            it.extendedAttribute?.map { attribute ->
                ManzanaRes.ExtendedAttributeType(attribute.key, attribute.value)
            },
            it.banned,
            it.orderPositionNumber,
            it.mcp
        )
    },
    coupons?.map {
        // applicabilityCode?.equals("1") has three outcomes: "1" gives true, any other code such
        // as "0" gives false, and a missing code gives null, not false.
        ManzanaRes.CouponType(
            it.number,
            it.emissionID,
            it.typeID,
            it.applicabilityMessage,
            it.applicabilityCode?.equals("1")
        )
    }
)

/**
 * The first card's number; no card gives an empty number.
 */
fun ManzanaCardsNM.toDomain() = FriendCard(card.firstOrNull()?.cardNumber ?: "")

/**
 * Unlike ManzanaRes, card and coupons are read without safe calls, so both must be present in the
 * network model; coupons map one to one.
 */
fun ManzanaBalanceNM.toDomain() = ManzanaBalance(
    card = ManzanaBalance.Card(card.type, card.currentLevel, card.balance),
    coupons = coupons.map {
        // Positional arguments, in the order of ManzanaBalance.Coupon's constructor; each coupon
        // field is copied unchanged.
        ManzanaBalance.Coupon(
            it.id,
            it.name,
            it.partnerName,
            it.description,
            it.number,
            it.statusType,
            it.cardId,
            it.isActive,
            it.partnerId,
            it.logoUrl,
            it.contactId,
            it.actualStart,
            it.actualEnd,
            it.isPurchased,
            it.barcodeVisualizationTypeCode,
            it.campaignId,
            it.campaignName,
            it.autoApply,
            it.chequeId,
            it.stateSource,
            it.broadcastName,
            it.forExternalPartner,
            it.externalPartnerName,
        )
    },
)

/*
 * Converts untyped values for a caller that picks the conversion by the kind fixed at
 * construction. invoke switches on kind and does one of four things: turns network, database or
 * regex-match objects into domain models, wraps an already built value in a
 * ModelSharedAccountImpl.Action, logs an exception, or returns a fixed integer. The input is cast
 * unchecked, so the caller must pair each kind with a value of the type that branch expects. The
 * private extensions below hold the field-by-field conversions that invoke calls.
 */
package app.domain.mappers

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.ManzanaBalanceNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.ManzanaResNM
import ru.ralvodex.friendsclub.data.network.models.sag_items.card.ManzanaCardsNM
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.domain.entities.fromMWtoLocalDateTime
import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.calsalio.FriendCard
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaBalance
import ru.ralvodex.friendsclub.domain.entities.calsalio.ManzanaRes
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import ru.ralvodex.friendsclub.domain.shared.accounts.ModelSharedAccountImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel
import ru.ralvodex.friendsclub.domain.shared.accounts.toInvitationStatus
import timber.log.Timber

// The value of kind selects which mapping invoke performs
class ModelMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * The result type depends on kind, so callers must cast the returned Any? back themselves.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> toChequeModel(value as ManzanaResNM)
        1 -> toBalance(value as ManzanaBalanceNM)
        2 -> toFriendCard(value as ManzanaCardsNM)
        // Kind 3 logs the exception through Timber and returns the Unit result of that call, not a
        // model.
        3 -> Timber.e(value as Exception)
        // Kinds 4 to 13 ignore the input and return a constant; for example, kind 4 gives 7 and
        // kind 11 gives 0.
        4 -> 7
        5 -> 8
        6 -> 9
        7 -> 1
        8 -> 2
        9 -> 3
        10 -> 4
        11 -> 0
        12 -> 5
        13 -> 6
        // Returns only the matched text of a regex match, dropping its groups and range.
        14 -> (value as MatchResult).value
        // cast() passes value through unchanged, and the Action constructor's parameter type
        // decides what it is treated as.
        15 -> ModelSharedAccountImpl.Action.UpdateMembers(value.cast())
        // Kinds 16 and 22 both map an invitation list; 16 marks each one outgoing (incoming false)
        // and 22 marks each one incoming.
        16 -> (value as List<InvitationNM>).map { it.toModel() }
        17 -> ModelSharedAccountImpl.Action.UpdateInvitations(value.cast())
        18 -> (value as InvitationNM).toInviteModel()
        19 -> ModelSharedAccountImpl.Action.UpdateCheckInvitationState(value.cast())
        20 -> ModelSharedAccountImpl.Action.UpdateInviteeLimitsState(value.cast())
        21 -> ModelSharedAccountImpl.Action.UpdateSelfLimitsState(value.cast())
        22 -> (value as List<InvitationNM>).map { it.toInviteModel() }
        23 -> ModelSharedAccountImpl.Action.UpdatePendingInvitations(value.cast())
        24 -> (value as AccountDB).toModel()
        25 -> ModelSharedAccountImpl.Action.UpdateAccountState(value.cast())
        26 -> ModelSharedAccountImpl.Action.UpdateRegistrationState(value.cast())
        // Kind 27 hands value to UpdateNotifications as it is, whereas any kind below 0 or above
        // 28 first wraps it with LceStateGeneric.content.
        27 -> ModelSharedAccountImpl.Action.UpdateNotifications(value.cast())
        28 -> ModelSharedAccountImpl.Action.UpdateSmsConfirm(value.cast())
        else -> ModelSharedAccountImpl.Action.UpdateNotifications(LceStateGeneric.content(value.cast()))
    }

    // Unchecked cast whose target type is taken from the call site
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.cast(): T = this as T

    /**
     * Every bucket field is read with ?., so a null bucket still yields a DraneVan whose fields
     * are all null, while null items or coupons give a null list rather than an empty one.
     */
    fun toChequeModel(nm: ManzanaResNM) = ManzanaRes(
        DraneVan(
            nm.bucket?.id,
            nm.bucket?.userId,
            nm.bucket?.shopId,
            nm.bucket?.amountPaid,
            nm.bucket?.payByBonus,
            nm.bucket?.coupons,
            nm.bucket?.provisionalAmount,
            nm.bucket?.bonusesAccrued,
            nm.bucket?.bonusesDeducted,
            nm.bucket?.friendCardId,
            nm.bucket?.orderId,
            nm.bucket?.attempt,
            nm.bucket?.payMethod,
            nm.bucket?.status,
            nm.bucket?.createTime,
            nm.bucket?.lastActionTime,
            nm.bucket?.createTime,
            nm.bucket?.isBlocked,
            nm.bucket?.email,
            nm.bucket?.discountAmount
        ),
        nm.items?.map {
            // Fields are passed by position, so their order must match the ChequeItemType
            // constructor; a null extendedAttribute list stays null.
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
                it.extendedAttribute?.map { extendedAttributeType ->
                    ManzanaRes.ExtendedAttributeType(extendedAttributeType.key, extendedAttributeType.value)
                },
                it.banned,
                it.orderPositionNumber,
                it.mcp
            )
        },
        nm.coupons?.map {
            // The applicability flag is three-valued: code "1" gives true, "0" or any other string
            // gives false, and a null code gives null.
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
     * Takes only the first card; an empty card list or a null number gives FriendCard with "".
     */
    fun toFriendCard(nm: ManzanaCardsNM) =
        FriendCard(nm.card.firstOrNull()?.cardNumber ?: "")

    /**
     * Unlike the cheque mapping, card and coupons are read without null checks, so both must be
     * present.
     */
    fun toBalance(nm: ManzanaBalanceNM) = ManzanaBalance(
        card = ManzanaBalance.Card(nm.card.type, nm.card.currentLevel, nm.card.balance),
        coupons = nm.coupons.map {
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

    private fun AccountDB.toModel(): AccountModel {
        // The branch order sets precedence: an owner is OWNER even when state is "SHARED", and a
        // non-owner with a state other than "SHARED" is SINGLE when invitationsSent is 0 and
        // SINGLE_WITH_INVITATIONS when it is, say, 2.
        val realState = when {
            isOwner -> SharedAccountState.OWNER
            state == "SHARED" -> SharedAccountState.SHARED
            invitationsSent == 0 -> SharedAccountState.SINGLE
            else -> SharedAccountState.SINGLE_WITH_INVITATIONS
        }

        // is_master_account_ready is stored on the model as isSharedAccountReady.
        return AccountModel(
            id = id,
            state = realState,
            isOwner = isOwner,
            members = members,
            invitationsSent = invitationsSent,
            shareCheckDetails = shareCheckDetails,
            isSharedAccountReady = is_master_account_ready
        )
    }

    /**
     * id and at must be non-null; either one missing throws NullPointerException through !!.
     */
    private fun InvitationNM.toModel() =
        InvitationModel(
            id = id!!,
            at = at!!.fromMWtoLocalDateTime(),
            status = status.toInvitationStatus(),
            target = target,
            incoming = false,
            markText = ""
        )

    /**
     * Same as toModel except that incoming is true.
     */
    private fun InvitationNM.toInviteModel() =
        InvitationModel(
            id = id!!,
            at = at!!.fromMWtoLocalDateTime(),
            status = status.toInvitationStatus(),
            target = target,
            incoming = true,
            markText = ""
        )
}

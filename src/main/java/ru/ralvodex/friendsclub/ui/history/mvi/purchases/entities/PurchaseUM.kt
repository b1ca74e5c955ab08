/*
 * Holds the display fields of one purchase-history entry: the cheque id and date, the place, the
 * amounts in money and bonuses, card and owner data, and flags that switch parts of the row on or
 * off. PurchaseItem reads these values when it binds a row, and PurchaseListItem carries one of
 * them together with its loading and error state. Equality, hashing and text form are written out
 * by hand over all twenty fields, in the same order as the constructor.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.purchases.entities

import org.threeten.bp.LocalDateTime

data class PurchaseUM(
    val id: String,
    val date: LocalDateTime,
    val orgUnitName: String,
    val orgUnitAddress: String?,
    val sum: Double,
    val bonus: Double,
    val paidByBonus: Double,
    val partnerName: String,
    val isProfileFilled: Boolean,
    val discountedSum: Double,
    val isAnniversary: Boolean,
    val isMyCard: Boolean,
    val canGotoDetails: Boolean,
    val cardNumber: String,
    val ownerName: String,
    val showHeader: Boolean,
    val evaluation: String?,
    val isOffline: Boolean,
    val evaluationIsVisible: Boolean,
    val chequeItemCount: Int
) {

    /**
     * Folds each field into a running value by multiplying by 31 and adding the field's hash, in
     * constructor order; with only the first two fields this would give 31 * id.hashCode() +
     * date.hashCode(). Every field that equals compares also takes part here, so equal objects
     * always get the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + orgUnitName.hashCode()
        // orgUnitAddress, like evaluation further down, may be null; Kotlin's hashCode on a
        // nullable receiver returns 0 for null, so neither call needs a null check.
        result = 31 * result + orgUnitAddress.hashCode()
        result = 31 * result + sum.hashCode()
        result = 31 * result + bonus.hashCode()
        result = 31 * result + paidByBonus.hashCode()
        result = 31 * result + partnerName.hashCode()
        result = 31 * result + isProfileFilled.hashCode()
        result = 31 * result + discountedSum.hashCode()
        result = 31 * result + isAnniversary.hashCode()
        result = 31 * result + isMyCard.hashCode()
        result = 31 * result + canGotoDetails.hashCode()
        result = 31 * result + cardNumber.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + showHeader.hashCode()
        result = 31 * result + evaluation.hashCode()
        result = 31 * result + isOffline.hashCode()
        result = 31*result + evaluationIsVisible.hashCode()
        result = 31*result + chequeItemCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "PurchaseUM(id=$id, date=$date, orgUnitName=$orgUnitName, orgUnitAddress=$orgUnitAddress, " +
                "sum=$sum, bonus=$bonus, paidByBonus=$paidByBonus, partnerName=$partnerName, isProfileFilled=$isProfileFilled, " +
                "discountedSum=$discountedSum, isAnniversary=$isAnniversary, isMyCard=$isMyCard, canGotoDetails=$canGotoDetails, " +
                "cardNumber=$cardNumber, ownerName=$ownerName, showHeader=$showHeader, evaluation=$evaluation, " +
                "isOffline=$isOffline, evaluationIsVisible=$evaluationIsVisible, chequeItemCount=$chequeItemCount)"
    }

    /**
     * Two instances are equal only when all twenty fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseUM) return false

        if (id != other.id) return false
        if (date != other.date) return false
        if (orgUnitName != other.orgUnitName) return false
        if (orgUnitAddress != other.orgUnitAddress) return false
        // The Double fields are compared with compareTo rather than ==, so NaN equals NaN and 0.0
        // differs from -0.0, which agrees with how Double.hashCode treats those values.
        if (sum.compareTo(other.sum) != 0) return false
        if (bonus.compareTo(other.bonus) != 0) return false
        if (paidByBonus.compareTo(other.paidByBonus) != 0) return false
        if (partnerName != other.partnerName) return false
        if (isProfileFilled != other.isProfileFilled) return false
        if (discountedSum.compareTo(other.discountedSum) != 0) return false
        if (isAnniversary != other.isAnniversary) return false
        if (isMyCard != other.isMyCard) return false
        if (canGotoDetails != other.canGotoDetails) return false
        if (cardNumber != other.cardNumber) return false
        if (ownerName != other.ownerName) return false
        if (showHeader != other.showHeader) return false
        if (evaluation != other.evaluation) return false
        if (isOffline != other.isOffline) return false
        if (evaluationIsVisible != other.evaluationIsVisible) return false
        if (chequeItemCount != other.chequeItemCount) return false

        return true
    }

}

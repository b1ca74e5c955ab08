/*
 * Keeps a Parcelable second-step state such as coupons, payment type, bound card, bonuses and
 * email, and every field defaults to null so any subset can be saved.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavedSecondStepState(
    val coupons: List<String>? = null,
    val title: String? = null,
    val type: PaymentTypeDTO? = null,
    val bindedCard: CardDTO? = null,
    val bonuses: BonusesDTO? = null,
    val enteredEmail: String? = null,
    val cardNumber: String? = null,
) : Parcelable

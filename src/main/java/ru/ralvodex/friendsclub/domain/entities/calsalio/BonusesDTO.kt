/*
 * Parcelable bonus state; every field is nullable, so callers must handle absent values.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusesDTO(
    val isActivated: Boolean?,
    val enteredBonuses: Double?,
    val availableBonuses: Double?
) : Parcelable

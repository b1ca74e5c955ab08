/*
 * A Parcelable set of three payment kinds, named apart from PaymentType.
 */
package ru.ralvodex.friendsclub.domain.entities.calsalio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentTypeDTO : Parcelable {
    NewCard, Sbp, Card
}

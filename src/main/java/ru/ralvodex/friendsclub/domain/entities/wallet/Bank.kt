/*
 * Bank entry that can be passed as a Parcelable, with nullable image link and link status, and
 * flags defaulting to false.
 */
package ru.ralvodex.friendsclub.domain.entities.wallet

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class Bank(
    val id: Int,
    val linkType: BankLinkType,
    val name: String,
    val imageLink: String?,
    val isLinked: Boolean = false,
    val isDefault: Boolean = false,
    val linkStatus: BankLinkageStatus?,
    val isRetryPossible: Boolean = false,
    val instructionUrl: String
): Parcelable

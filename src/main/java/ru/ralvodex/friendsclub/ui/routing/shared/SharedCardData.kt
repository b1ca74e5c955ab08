/*
 * Bundles a card's display values so the CardDetails route can carry them as one argument;
 * @Parcelize generates the Parcelable code, so each property's type must be one the parcelize
 * plugin can write.
 */
package ru.ralvodex.friendsclub.ui.routing.shared

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.ralvodex.friendsclub.domain.entities.account.SharedAccountState
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo

@Parcelize
data class SharedCardData(
    val balance: CharSequence,
    val shortCardNumber: String,
    val status: String?,
    val levelExternal: ProfileInfo.LevelExternal,
    val discount: String?,
    val isVirtual: Boolean,
    val cardStatusCode: Profile.CardStatusCode,
    val cardId: String,
    val sharedAccountState: SharedAccountState,
    val isSharedAccountReady: Boolean
) : Parcelable

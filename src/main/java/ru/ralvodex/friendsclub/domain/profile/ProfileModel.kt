/*
 * Declares the profile model as Rx observables plus commands, and adds extension helpers that push
 * requests into ProfileModelImpl. Most commands return Unit; only loadCard returns a result, as a
 * Single.
 */
package ru.ralvodex.friendsclub.domain.profile

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile

interface ProfileModel {
    val cardState: Observable<LceStateGeneric<Card, Throwable>>
    val profileState: Observable<LceStateGeneric<Profile, Throwable>>
    val userMajorityState: Observable<UserMajority>
    val userPassedAgeVerificationState: Observable<Boolean>
    val messagingTokenChange: Observable<String>
    val updateProfileState: Observable<LceStateGeneric<Unit, Throwable>>
    fun setUserMajority(isAdult: UserMajority)
    fun fetchUserPassedAgeVerificationState()
    fun updateUserPassedAgeVerificationState()
    fun fetchProfile(fromCache: Boolean)
    fun loadCard(): Single<Card>
    fun saveCard(card: Card)
    fun blockCard(cardId: String)
}

/**
 * Needs a ProfileModelImpl receiver, because the cast throws ClassCastException for any other
 * type. It calls fetchProfile with fromCache set to true.
 */
fun ProfileModel.refresh() {
    (this as ProfileModelImpl).fetchProfile(true)
}

/**
 * Loads what the age check reads: the profile and the stored age verification.
 */
fun ProfileModel.refreshAgeCheck() {
    // The profile fetch is triggered first, then the fetch of the stored age verification.
    refresh()
    fetchUserPassedAgeVerificationState()
}

/**
 * Asks the server for the profile and its card again, so cardState brings the new balance.
 */
fun ProfileModel.refreshProfile() = getCard(fromCache = false)

/**
 * Wraps both flags into a GetCard request for scheduleRequest, so it also needs a ProfileModelImpl
 * receiver. The defaults are fromCache true and fullCard false, so refreshProfile sends fromCache
 * false and fullCard false.
 */
fun ProfileModel.getCard(fromCache :Boolean = true, fullCard:Boolean = false) {
    (this as ProfileModelImpl).scheduleRequest(ProfileModelImpl.Request.GetCard(fromCache, fullCard))
}

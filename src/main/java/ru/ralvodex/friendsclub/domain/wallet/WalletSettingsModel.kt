/*
 * Declares the contract for wallet settings: commands such as set, mark, toggle and request return
 * nothing, while state is read back through RxJava Observable streams. The interface holds no
 * state and fixes no order of calls. Implementations decide how each command shows up in the
 * streams.
 */
package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

interface WalletSettingsModel {
    fun setTermsAgreed(value: Boolean)
    /**
     * Emits LceStateGeneric with Throwable as its second type argument, unlike the plain Boolean
     * streams elsewhere here.
     */
    fun observeTermsAgreed(): Observable<LceStateGeneric<KdPayProfile, Throwable>>

    fun observeOperations(): Observable<Boolean>

    fun observeVersionInfo(): Observable<Boolean>
    /**
     * Returns nothing, so any effect has to be seen through one of the Observable methods.
     */
    fun markVersionInfoShown()
    fun getUserInfo(): Observable<UserInfo>
    /**
     * Returns nothing; getUserInfo is the method here that yields UserInfo.
     */
    fun requestUserInfo()
    fun updateUserExperiments(phone: String, loyalty: String)

    fun observeWalletInfoShown(): Observable<Boolean>

    fun markWalletInfoShown()

    fun refresh()

    fun observeStories(): Observable<VersionInfo>
    fun toggleStories()

    fun logout()

    fun observePhoneNumber(): Observable<LceStateGeneric<KdPayProfileDetails, Throwable>>

    fun observeFundingState(): Observable<Boolean>

    fun toggleFunding()

    fun requestSnacks()

    fun dismissVersionInfo()

    fun observeProfile(): Observable<Boolean>

    fun observeProfileDetails(): Observable<Boolean>

    fun observeSnacks(): Observable<Boolean>

    fun markSnacksShown(snacks: List<Snack>)

    // Card tab
    fun versionInfo(): Observable<VersionInfo>

    fun isUpdateDismissed(): Observable<Boolean>

    /**
     * Write side of isUpdateDismissed, which reads the same flag as an Observable.
     */
    fun setUpdateDismissed(dismissed: Boolean)

    fun isAuthorized(): Observable<Boolean>

    fun registrationProgress(): Observable<RegistrationProgress>
}

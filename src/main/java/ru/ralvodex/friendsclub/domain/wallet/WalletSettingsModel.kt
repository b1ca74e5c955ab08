package ru.ralvodex.friendsclub.domain.wallet

import androidx.paging.PagingData
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo

/**
 * Observe methods expose streams. The request, mark and toggle methods return nothing, so callers
 * get no direct result from them.
 */
interface WalletSettingsModel {
    fun setTermsAgreed(value: Boolean)
    fun observeTermsAgreed(): Observable<Boolean>

    /**
     * Star-projected, so subscribers cannot rely on a specific item type.
     */
    fun observeOperations(): Observable<PagingData<*>>

    fun observeVersionInfo(): Observable<VersionInfo>
    fun markVersionInfoShown()
    /**
     * The emitted value is nullable, so subscribers must handle a missing user.
     */
    fun getUserInfo(): Observable<UserInfo?>
    fun requestUserInfo()
    fun updateUserExperiments(phone: String, loyalty: String)

    fun observeWalletInfoShown(): Observable<Boolean>

    fun markWalletInfoShown()

    fun refresh()

    fun observeStories(): Observable<Boolean?>
    fun toggleStories()

    fun logout()

    fun observePhoneNumber(): Observable<String?>

    fun observeFundingState(): Observable<Boolean?>

    fun toggleFunding()

    fun requestSnacks()

    fun dismissVersionInfo()

    fun observeProfile():  Observable<LceState<*>>

    fun observeProfileDetails():  Observable<LceState<*>>

    fun observeSnacks(): Observable<List<*>>

    fun markSnacksShown(snacks: List<*>)
}

/*
 * Contract for shared-account data. Callers submit ModelSharedAccountImpl.Request values through
 * scheduleRequest, then read Rx streams of account and SMS-confirmation load states and the unread
 * notification count, and can mark a notification as read by id.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.shared.accounts.model.AccountModel

/**
 * DomainSharedAccountModule binds it to ModelSharedAccountImpl.
 */
interface ModelSharedAccount {
    fun scheduleRequest(request: ModelSharedAccountImpl.Request)
    val observeSmsConfitmState: Observable<LceStateGeneric<Unit, Throwable>>
    fun observeAccount(): Observable<LceStateGeneric<AccountModel, Throwable>>
    fun observeUnreadNotificationsCount(): Observable<Int>
    fun markNotificationRead(id: String)
}

/*
 * Declares the bonus transfer calls as RxJava types: list past transfers, send one by method,
 * target and amount, check a recipient by phone or card number, resend a code for a transfer id
 * and confirm a transfer with a code.
 */
package ru.ralvodex.friendsclub.repository.profile

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.friendsclub.domain.entities.bonuses.BalanceResponse
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferMethod

interface BonusesRepository {
    fun getTransfers(): Single<List<TransferItem>>
    fun sendTransfer(transferMethod: TransferMethod, transferValue: String, value: Float): Single<BonusesTransferResult>
    fun checkContact(phoneNumber: String?, cardNumber: String?): Completable
    fun resendCode(transferId: String): Single<BonusesTransferResult>
    fun confirmTransfer(transferId: String, code: String): Single<BalanceResponse>
}

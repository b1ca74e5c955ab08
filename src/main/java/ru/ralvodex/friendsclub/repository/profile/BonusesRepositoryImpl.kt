/*
 * Adapts the middleware server's bonus transfer endpoints to domain types. Each method wraps its
 * arguments in a request model, calls the server and copies the reply field by field into a domain
 * entity. checkContact passes the server's Completable through unchanged. sendTransfer and
 * resendCode both map to BonusesTransferResult, which carries the reply's Transfer_id alongside
 * status, confirmation flag and balance.
 */
package ru.ralvodex.friendsclub.repository.profile

import io.reactivex.Completable
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferBonusesRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferConfirmRequestNM
import ru.ralvodex.friendsclub.data.network.models.bonuses.TransferResendCodeRequestNM
import ru.ralvodex.friendsclub.domain.entities.bonuses.BalanceResponse
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferMethod
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem

class BonusesRepositoryImpl @Inject constructor(
    val middlewareServer: MiddlewareServer
) : BonusesRepository {

    override fun getTransfers(): Single<List<TransferItem>> {
        return middlewareServer.getTransfers()
            .map { nm ->
                nm.items.map {
                    TransferItem(
                        id = it.id,
                        name = it.name,
                        date = it.date,
                        sum = it.sum,
                        type = TransferItem.Type.valueOf(it.type)
                    )
                }
            }
    }

    /**
     * The method goes to the server by its name, "phone" or "card".
     */
    override fun sendTransfer(transferMethod: TransferMethod, transferValue: String, value: Float): Single<BonusesTransferResult> {
        // The request takes the recipient text first, then the amount, then the method's enum
        // name.
        return middlewareServer.sendTransfer(TransferBonusesRequestNM(transferValue, value, transferMethod.name))
            .map { BonusesTransferResult(it.Status, it.WaitingConfirm, it.Balance, it.Transfer_id) }
    }

    override fun checkContact(phoneNumber: String?, cardNumber: String?): Completable =
        middlewareServer.checkContact(phoneNumber, cardNumber)

    override fun resendCode(transferId: String): Single<BonusesTransferResult> {
        return middlewareServer.resendCode(TransferResendCodeRequestNM(transferId))
            .map { BonusesTransferResult(it.Status, it.WaitingConfirm, it.Balance, it.Transfer_id) }
    }

    override fun confirmTransfer(transferId: String, code: String): Single<BalanceResponse> {
        // Only the status and balance of the reply reach the caller.
        return middlewareServer.confirmTransfer(TransferConfirmRequestNM(transferId, code))
            .map { BalanceResponse(it.Status, it.Balance) }
    }
}

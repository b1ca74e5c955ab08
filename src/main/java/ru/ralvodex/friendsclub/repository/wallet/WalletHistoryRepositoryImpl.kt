/*
 * Reads operation history and cashback info from WalletRx and maps each reply into domain
 * entities. Domain filters, types and statuses are translated into their SDK counterparts before
 * each call, and every wallet call is subscribed on the IO scheduler. loadOperations sits on top
 * of getOperations to give a paging source its pages, reusing the same filtering and threading.
 */
package ru.ralvodex.friendsclub.repository.wallet

import androidx.paging.PagingSource
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.rx.WalletRx
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.entities.wallet.Operation
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationType
import ru.ralvodex.friendsclub.domain.entities.wallet.Operations
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationsFilter
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource
import ru.ralvodex.friendsclub.repository.datamappers.kdPay.parseCashbackInfo
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toOperation
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toOperations
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toSdkOperationType

class WalletHistoryRepositoryImpl @Inject constructor(
    private val wallet: WalletRx,
    private val appSchedulers: AppSchedulers
) : WalletHistoryRepository {

    /**
     * A null filter sends null for every filter argument; otherwise each property is passed on
     * separately, so a filter with only a partner set sends just that partner.
     */
    override fun getOperations(id: String?, filter: OperationsFilter?): Single<Operations> =
        wallet.getOperations(
            id,
            filter?.type?.toSdkOperationType(),
            filter?.partner,
            filter?.datetimeStart,
            filter?.datetimeFinish,
            filter?.status?.let {
                // The status mapping is one to one and exhaustive over the four domain statuses.
                when (it) {
                    OperationStatus.Success -> OperationElement.Status.Success
                    OperationStatus.Canceled -> OperationElement.Status.Canceled
                    OperationStatus.InProcess -> OperationElement.Status.InProcess
                    OperationStatus.Unknown -> OperationElement.Status.Unknown
                }
            }
        ).map { it.toOperations() }
            .subscribeOn(appSchedulers.ioScheduler)

    /**
     * One page for the paging source, keyed by the wallet's cursors, paired with the cursor
     * before it.
     */
    fun loadOperations(cursor: String?, filter: OperationsFilter?): Single<Pair<PagingSource.LoadResult.Page<String, Operation>, String?>> =
        getOperations(cursor, filter).map {
            // Page takes the data, the previous key and the next key. Example: a reply with
            // prevCursor "a" and nextCursor null gives Page(ops, "a", null), and a null next key
            // tells the paging library there is nothing more to append. This method is not part of
            // WalletHistoryRepository, so callers need the implementation type.
            PagingSource.LoadResult.Page(it.operations, it.prevCursor, it.nextCursor) to it.prevCursor
        }

    /**
     * Looks up one operation by id together with its type, translated by the same
     * toSdkOperationType mapper that getOperations uses for filters.
     */
    override fun loadOperation(id: Int, type: OperationType): Single<Operation> =
        wallet.getOperation(id, type.toSdkOperationType())
            .map { it.toOperation() }
            .subscribeOn(appSchedulers.ioScheduler)

    /**
     * Sends the month's value and the item names of scenario and source, then parses the reply
     * with parseCashbackInfo, the same parser the map overload uses.
     */
    override fun loadCashbackInfo(
        prevMonth: CashbackMonth,
        scenario: CashbackScenario,
        collapsed: Boolean,
        source: CashbackSource
    ): Single<CashbackInfo> =
        wallet.getCashbackInfo(prevMonth.value, scenario.itemName, collapsed, source.itemName)
            .map { parseCashbackInfo(it) }
            .subscribeOn(appSchedulers.ioScheduler)

    /**
     * Keys and values are sent as their strings.
     */
    override fun loadCashbackInfo(parameters: Map<*, *>): Single<CashbackInfo> =
        wallet.getCashbackInfo(parameters.entries.associate { (key, value) -> key.toString() to value.toString() })
            .map { parseCashbackInfo(it) }
            .subscribeOn(appSchedulers.ioScheduler)
}

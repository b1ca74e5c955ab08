package ru.ralvodex.friendsclub.repository.wallet

import app.dispatch5.MappingFunction
import app.dispatch5.RxFunctionAdapter
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.rx.WalletRx
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationStatus
import ru.ralvodex.friendsclub.domain.entities.wallet.OperationsFilter
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toSdkOperationType

class WalletHistoryRepositoryImpl @Inject constructor(
    private val wallet: WalletRx,
    private val appSchedulers: AppSchedulers
) : WalletHistoryRepository {

    /**
     * A null filter sends every criterion as null. Each field of a non-null filter may also be
     * null on its own. The mapped result is subscribed on the IO scheduler.
     */
    fun getOperations(id: String?, filter: OperationsFilter?) =
        wallet.getOperations(
            id,
            filter?.type?.toSdkOperationType(),
            filter?.partner,
            filter?.datetimeStart,
            filter?.datetimeFinish,
            filter?.status?.let {
                // This when is exhaustive and maps each app status to the SDK status of the same
                // name. Adding a status breaks compilation here until it is mapped.
                when (it) {
                    OperationStatus.Success -> OperationElement.Status.Success
                    OperationStatus.Canceled -> OperationElement.Status.Canceled
                    OperationStatus.InProcess -> OperationElement.Status.InProcess
                    OperationStatus.Unknown -> OperationElement.Status.Unknown
                }
            }
        ).map(RxFunctionAdapter(MappingFunction(9), 16))
            .subscribeOn(appSchedulers.ioScheduler)
}

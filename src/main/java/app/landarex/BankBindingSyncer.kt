/*
 * Picks one of two bank-binding steps by id. Id 0 stores a WalletAccountResult tagged DEFAULT_BANK
 * and returns Unit. Any other id takes a bank list and builds a Single chain. The chain reads the
 * stored entry, merges the banks in with WalletBanksUpdater(banks, 0) and saves the merged result
 * through a new id-0 BankBindingSyncer. It then swaps the value for the bank list through
 * WalletBanksUpdater(banks, 1).
 */
package app.landarex

import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import app.dispatch5.MappingFunction
import app.dispatch5.RxFunctionAdapter
import ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.repository.wallet.BankBindingRepositoryImpl

class BankBindingSyncer(private val repository: BankBindingRepositoryImpl, private val id: Int) : (Any?) -> Any? {

    override fun invoke(src: Any?): Any? {
        return when (id) {
            0 -> {
                val result = src as WalletAccountResult
                repository.appDatabase.walletAccountResults
                        .replace(result, WalletAccountResultDB.CacheFrom.DEFAULT_BANK)
                Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val banks = src as List<Bank>
                // обновляем banks в сохранённом walletAccountResult, пишем его в db и отдаём список банков
                val single = repository.appDatabase.walletAccountResults.fetch()
                val accounts = SingleMap<Any?, Any?>(single, RxFunctionAdapter(MappingFunction(6), 7))
                val updated = SingleMap<Any?, Any?>(accounts, RxFunctionAdapter(WalletBanksUpdater(banks, 0), 8))
                // The save runs in doOnSuccess, so it finishes before the final map. If the save
                // throws, the chain ends in an error instead of emitting the banks.
                val saved = SingleDoOnSuccess<Any?>(updated, RxFunctionAdapter(BankBindingSyncer(repository, 0), 9))
                SingleMap<Any?, Any?>(saved, RxFunctionAdapter(WalletBanksUpdater(banks, 1), 10))
            }
        }
    }

}

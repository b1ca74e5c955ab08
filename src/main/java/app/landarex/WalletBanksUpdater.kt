/*
 * Id 0 merges a bank list into a WalletAccountResult according to its bankLinkType, and any other
 * id returns the list itself. BankBindingSyncer uses both ids, one for the merge step and one for
 * the final value.
 */
package app.landarex

import ru.ralvodex.friendsclub.domain.entities.wallet.Bank
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult

class WalletBanksUpdater(private val banks: List<Bank>, private val id: Int) : (Any?) -> Any? {

    override fun invoke(src: Any?): Any? {
        return when (id) {
            0 -> {
                val result = src as WalletAccountResult
                // при привязке ME_2_ME банки кладём в кошелёк, иначе в сам результат
                when (result.bankLinkType) {
                    // wallet?.copy leaves a null wallet null, so in that case the banks are not
                    // stored anywhere.
                    BankLinkType.ME_2_ME -> result.copy(wallet = result.wallet?.copy(banks = banks))
                    BankLinkType.RECURRENT -> result.copy(recurrentBanks = banks)
                }
            }
            else -> banks
        }
    }
}

/*
 * When run, replaces the repository's stored account with a copy whose shareCheckDetails equals
 * the enabled flag given at construction.
 */
package app.accounts.sync

import io.reactivex.functions.Action
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepositoryImpl

class AccountFlagUpdater(
    val repository: SharedAccountsRepositoryImpl, val enabled: Boolean
) : Action {
    override fun run() {
        repository.accountPersistence.run {
            account = account.copy(shareCheckDetails = enabled)
        }
    }
}

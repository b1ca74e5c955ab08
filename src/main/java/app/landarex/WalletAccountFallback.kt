/*
 * Runs one wallet-account step chosen by id. Id 0 chooses between a cached banner and an
 * authorized API call. Ids 1 and 2 cache a result as USER_PREVIEW, and any id other than 0 to 3
 * caches it as ACCOUNT; both return Unit. Id 3 turns load errors into results or errors a user can
 * read.
 */
package app.landarex

import io.reactivex.Single
import retrofit2.HttpException
import java.net.HttpURLConnection
import app.ui.viewactions.ViewActionFunction
import ru.ralvodex.friendsclub.data.storage.db.models.WalletAccountResultDB
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.repository.wallet.WalletRepositoryImpl
import unnamed.ErrorMessage
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.data.network.api.SparApi

class WalletAccountFallback(private val repository: WalletRepositoryImpl, private val id: Int) : (Any?) -> Any? {

    override fun invoke(src: Any?): Any? {
        return when (id) {
            0 -> {
                val result = src as WalletAccountResultDB
                val banner = result.walletAccountResult.banner
                // Only a USER_PREVIEW entry serves its banner directly, and banner!! throws if
                // that entry has none. Any other CacheFrom goes to the API through onlyAuthorized.
                if (result.cacheFrom == WalletAccountResultDB.CacheFrom.USER_PREVIEW) {
                    Single.just(banner!!)
                } else {
                    repository.api.onlyAuthorized(ViewActionFunction(repository, 4) as (AuthorizedState, SparApi) -> Single<Any>)
                }
            }
            1, 2 -> {
                val result = src as WalletAccountResult
                repository.appDatabase
                        .walletAccountResults
                        .replace(result, WalletAccountResultDB.CacheFrom.USER_PREVIEW)
                Unit
            }
            3 -> {
                val error = src as Throwable
                // NotAuthorized and NoAccount errors become successful ME_2_ME results with a
                // NOT_AUTHORIZED or NOT_FOUND response. Each result is written as ACCOUNT before
                // it is emitted, so the chain goes on without an error.
                if (error is ErrorMessage.Client.NotAuthorized) {
                    val accountNotAuth = WalletAccountResult(null, WalletAccountResponse.NOT_AUTHORIZED, null, null, null,
                            bankLinkType = BankLinkType.ME_2_ME)
                    repository.appDatabase
                            .walletAccountResults
                            .replace(accountNotAuth, WalletAccountResultDB.CacheFrom.ACCOUNT)
                    Single.just(accountNotAuth)
                } else if (error is ErrorMessage.Client.NoAccount) {
                    val account404 = WalletAccountResult(null, WalletAccountResponse.NOT_FOUND, null, null, null,
                            bankLinkType = BankLinkType.ME_2_ME)
                    repository.appDatabase
                            .walletAccountResults
                            .replace(account404, WalletAccountResultDB.CacheFrom.ACCOUNT)
                    Single.just(account404)
                } else if (error is HttpException && error.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    // ошибку 500 подменяем понятным пользователю сообщением
                    val message = "Не удалось загрузить данные кошелька"
                    // Only HTTP 500 is replaced with AccessDenied. Other HTTP codes and all other
                    // errors pass through unchanged; for example, an HttpException with code 404
                    // is emitted as is.
                    Single.error<Any>(ErrorMessage.Client.AccessDenied(message))
                } else {
                    Single.error<Any>(error)
                }
            }
            else -> {
                // Stores the result under the ACCOUNT tag; the flow is the same as ids 1 and 2,
                // which use USER_PREVIEW.
                val result = src as WalletAccountResult
                repository.appDatabase
                        .walletAccountResults
                        .replace(result, WalletAccountResultDB.CacheFrom.ACCOUNT)
                Unit
            }
        }
    }
}

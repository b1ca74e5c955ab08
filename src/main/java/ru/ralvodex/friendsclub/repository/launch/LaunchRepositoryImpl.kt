/*
 * Tells the middleware server that the device's messaging token is logged out and never lets that
 * fail the caller. The stored token is read first. Each value it yields is wrapped in
 * MiddlewareLoggedOutNM and sent through loggedOut. Any error from reading or sending is logged at
 * debug level and then dropped, so the result always completes and callers can chain it without
 * error handling.
 */
package ru.ralvodex.friendsclub.repository.launch

import com.galnedex.wallet.rx.WalletRx
import io.reactivex.Completable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.config.ConfigApp
import ru.ralvodex.friendsclub.data.messaging.MessagingTokenPersistence
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareLoggedOutNM
import ru.ralvodex.friendsclub.data.network.servers.KdPayServer
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServer
import ru.ralvodex.friendsclub.data.network.servers.SparApiGate
import ru.ralvodex.friendsclub.data.storage.persistence.InstallReferrerPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.LaunchPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountPersistence
import timber.log.Timber

/**
 * The ten injected dependencies are public vals; the factory passes them in this order.
 */
class LaunchRepositoryImpl @Inject constructor(
    val appSchedulers: AppSchedulers,
    val middlewareServer: MiddlewareServer,
    val kdPayServer: KdPayServer,
    val sparApiGate: SparApiGate,
    val launchPersistence: LaunchPersistence,
    val accountPersistence: AccountPersistence,
    val messagingTokenPersistence: MessagingTokenPersistence,
    val installReferrerPersistence: InstallReferrerPersistence,
    val configApp: ConfigApp,
    val walletRx: WalletRx
) : LaunchRepository {

    /**
     * The messaging token persistence must be a TokenPersistenceImpl for this cast to succeed. The
     * returned Completable finishes only after the request does.
     */
    fun clearMessagingToken(): Completable {
        return (messagingTokenPersistence as TokenPersistenceImpl).getToken()
            .flatMapCompletable {
                // Each token value is sent as MiddlewareLoggedOutNM.
                middlewareServer.loggedOut(MiddlewareLoggedOutNM(it))
            }
            .doOnError {
                // Logs only the stack frames, one per line, and not the exception message.
                Timber.d("other error on removing messaging token: ${it.stackTrace.joinToString(separator = "\n")}")
            }
            .onErrorComplete()
    }
}

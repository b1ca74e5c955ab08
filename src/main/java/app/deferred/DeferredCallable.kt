/*
 * Holds a deferred piece of work as a Callable, so it runs on whatever thread later calls call().
 * Each constructor fills target, argument and extra, and kind then decides how those fields are
 * cast and which call is made on them.
 */
package app.deferred

import kotlinx.coroutines.runBlocking
import com.galnedex.wallet.domain.BankLinkType
import com.galnedex.wallet.domain.OperationElement
import com.galnedex.wallet.rx.WalletRx
import ru.ralvodex.friendsclub.domain.stories.Request
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import ru.ralvodex.friendsclub.domain.stories.services.ForcedStoriesSyncService
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class DeferredCallable : Callable<Any> {
    val kind: Int
    val target: Any?
    val argument: Int
    val extra: Any?

    constructor(rx: WalletRx, argument: Int, type: Enum<*>, kind: Int) {
        this.kind = kind
        target = rx
        this.argument = argument
        extra = type
    }

    /**
     * Always sets kind 0, the stories branch; storyId is kept in argument.
     */
    constructor(service: ForcedStoriesSyncService, reason: String?, storyId: Int) {
        kind = 0
        target = service
        extra = reason
        argument = storyId
    }

    override fun call(): Any =
            when (kind) {
                0 -> {
                    val forcedStoriesSyncService = target as ForcedStoriesSyncService
                    val reason = extra as String?
                    val storyId = argument
                    val storiesModel = forcedStoriesSyncService.storiesModel
                    // A null reason falls back to main_screen.
                    val forcedStoriesSyncReason = reason ?: "main_screen"
                    val second = storiesModel as StoriesModelImpl
                    // The stop signal is sent before the new fetch request is scheduled.
                    second.stopSignal.accept(Unit)
                    second.scheduleRequest(Request.FetchStory(storyId, forcedStoriesSyncReason, true, true))
                    Unit
                }
                // runBlocking blocks the calling thread until the suspend call returns, and the !!
                // throws NullPointerException if that call returned null.
                1 -> runBlocking { (target as WalletRx).wallet.setDefaultBank(argument, extra as BankLinkType) }!!
                else -> runBlocking { (target as WalletRx).wallet.getOperation(argument, extra as OperationElement.OperationType) }!!
            }

}

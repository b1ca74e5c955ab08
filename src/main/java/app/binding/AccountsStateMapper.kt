/*
 * Turns one input into either a countdown stream or an accounts screen state, depending on mode.
 * For mode 0, the stream's takeWhile, filter and map steps wrap ConfigurableMapper,
 * TimerTickFilter and TickMapper in ScreenActionAdapter. The adapter ids 5, 14 and 22 pick the
 * matching branches there.
 */
package app.binding

import app.mapping4.ConfigurableMapper
import app.orderdetail.rx.TimerTickFilter
import app.ticks.TickMapper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.ScreenAction

// Mode 0 builds a per-second countdown stream, any other mode maps a load state to an accounts state.
class AccountsStateMapper(val op: AccountsPresenter, val mode: Int) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (mode) {
            0 -> {
                // Expects a Pair of numbers read as (count, seconds); any other value throws
                // ClassCastException.
                val pair = value as Pair<*, *>
                val count = (pair.first as Number).toInt()
                val seconds = (pair.second as Number).toLong()
                // Emits seconds + 1 ticks, starting at once and then one per second. For seconds =
                // 5 it emits 0, 1, 2, 3, 4, 5.
                Observable.intervalRange(0L, seconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                    .takeWhile(ScreenActionAdapter(ConfigurableMapper(count, 2, op), 5))
                    .filter(ScreenActionAdapter(TimerTickFilter(seconds, 1), 14))
                    .map(ScreenActionAdapter(TickMapper(count, 7), 22))
            }
            else -> ScreenAction.AccountsState((value as LceStateGeneric<*, Throwable>).localizeErrorState(op.resourceReader))
        }
    }
}

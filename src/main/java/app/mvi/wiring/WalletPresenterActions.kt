/*
 * Runs presenter-backed steps for the wallet screen: building a per-second tick stream, localizing
 * errors in LCE states, and logging analytics before returning a screen action. The branch is
 * fixed by the constructor type, and the presenter supplies the resource reader and the analytics
 * service.
 */
package app.mvi.wiring

import app.rx.RxFunction as RxMapFunction
import app.mapping4.ConfigurableMapper as TickCondition
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletPresenter
import app.ticks.TickMapper
import app.orderdetail.rx.TimerTickFilter as TickFilter

class WalletPresenterActions(
    val presenter: WalletPresenter,
    val type: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (type) {
            0 -> {
                val (first, second) = value as Pair<*, *>
                val key = (first as Number).toInt()
                // Adding 1 to seconds below makes the count inclusive: a value of 3 gives four
                // ticks, 0, 1, 2 and 3, the last after three seconds.
                val seconds = (second as Number).toLong()
                // One tick per second, from 0 up to and including the given number of seconds.
                val ticks = Observable.intervalRange(0L, seconds + 1L, 0L, 1L, TimeUnit.SECONDS)
                val tickCondition = TickCondition(key, 8, presenter)
                // takeWhile runs before filter, so the condition sees every tick and ends the
                // whole stream at its first false, even on ticks the filter would drop. Adapter
                // type 19 routes test to TickCondition, and type 28 routes it to TickFilter.
                val limitedTicks = ticks.takeWhile(WalletFunctionAdapter(tickCondition, 19))
                val tickFilter = TickFilter(seconds, 2)
                val filteredTicks = limitedTicks.filter(WalletFunctionAdapter(tickFilter, 28))
                val tickMapper = TickMapper(key, 11)
                filteredTicks.map(RxMapFunction(tickMapper, 6))
            }
            1 -> {
                val generic = value as LceStateGeneric<*, *>
                (generic as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            }
            // Same as type 1: the error side is localized through the presenter's resource reader.
            2 -> {
                val generic = value as LceStateGeneric<*, *>
                (generic as LceStateGeneric<*, Throwable>).localizeErrorState(presenter.resourceReader)
            }
            3 -> {
                val (first, second) = value as Pair<*, *>
                val step = (first as Number).toInt()
                // A null text is logged as an empty string, so the analytics property always has a
                // value.
                val buttonText = second as String?
                presenter.analyticsService.logEvent(
                    Event.EVENT_KD_PAY_REGISTRATION_STEP_BUTTON,
                    mapOf("text" to (buttonText ?: ""))
                )
                ScreenAction.RegistrationStepClicked(step)
            }
            4 -> {
                value as Unit
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_SWITCH_TO_QR_PAY)
                ScreenAction.GoPayClicked
            }
            else -> {
                // Any type above 4 lands here.
                value as Unit
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_KDPAY_SETTINGS_SCREEN)
                ScreenAction.Settings
            }
        }
    }
}

/*
 * Builds the account-binding screen's timer streams, phone masking and analytics side effects,
 * chosen by kind. Each timer kind takes a token and checks it on every tick through TickMatcher. A
 * stream stops emitting as soon as presenter.timerCounter no longer equals its token, so moving
 * the counter silences older timers.
 */
package app.orderdetail.rx

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import mapping.MappingFunction
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatterImpl
import ru.ralvodex.friendsclub.ui.core.utils.applyMask
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.CountDownTimeCombiner
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.ScreenAction

class BindingActionMapper(val presenter: AccountBindingPresenter, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // The pair holds the timer token first and the countdown length in seconds second.
                val numbers = o as Pair<Int, Long>
                val token = numbers.component1()
                val time = numbers.component2()

                // Emits 0 through time, one value per second, starting at once; for time 3 that is
                // 0, 1, 2, 3 over three seconds.
                val delayObservable = Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)

                val checkTimer = TickMatcher(presenter, token, 1)
                val takeObservable = delayObservable.takeWhile { checkTimer(it) as Boolean }
                val timeObservable = Observable.just(time)

                // Observable.just emits time at subscription, so every tick finds a latest value
                // and withLatestFrom drops none.
                return takeObservable.withLatestFrom(timeObservable, CountDownTimeCombiner())
            }
            1 -> {
                val hasFocus = o as Boolean
                // Only gaining focus logs the search event; losing focus just yields DoNothing.
                if (hasFocus) {
                    val analyticsService: AnalyticsService = presenter.analyticsService
                    analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_CHOICE_BANK_FIND)
                }
                return ScreenAction.DoNothing
            }
            2 -> {
                val numbers = o as Pair<Int, Long>
                val token = numbers.component1()
                val time = numbers.component2()

                val delayObservable = Observable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)

                // This is the kind 0 matcher, so a token of -1 completes the stream before its
                // first tick.
                val checkTimer = TickMatcher(presenter, token, 0)
                val takeObservable = delayObservable.takeWhile { checkTimer(it) as Boolean }

                // Keeps tick 0, multiples of 3 and the final tick; with time 10 the survivors are
                // 0, 3, 6, 9 and 10.
                val filterObservable = takeObservable.filter { num ->
                    val checkNeeded = TimerTickFilter(time, 0)
                    checkNeeded(num) as Boolean
                }

                return filterObservable.map { num ->
                    val counterView = MappingFunction(token, 6)
                    counterView(num)
                }
            }
            3 -> {
                val value = o as Pair<Int, String>
                val token = value.component1()

                // Emits a single 0 after six seconds, kept only if the token is still current;
                // otherwise the stream completes empty. The pair's string is not read.
                val delayObservable = Observable.timer(6, TimeUnit.SECONDS)
                val checkTimer = TickMatcher(presenter, token, 2)
                val takeObservable = delayObservable.takeWhile { checkTimer(it) as Boolean }

                return takeObservable.map { num ->
                    val replace = MappingFunction(token, 5)
                    replace(num)
                }
            }
            4 -> {
                val phone = o as String
                // Throws ClassCastException if the presenter holds another PhoneFormatter
                // implementation.
                val formatter = presenter.phoneFormatter as PhoneFormatterImpl
                return formatter.phoneMask.applyMask(phone)
            }
            5 -> {
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_CHOICE_BANK_BACK)
                return ScreenAction.BackPressed
            }
            else -> {
                // Every kind other than 0 to 5 lands here and needs a String input.
                presenter.analyticsService.logEventWithoutProperties(Event.EVENT_KD_PAY_FLOW_TAP_BANK_TRY_AGAIN)
                return ScreenAction.InstructionClicked(o as String)
            }
        }
    }
}

/*
 * Turns raw values from UI and network streams into screen actions or derived values, with the
 * constructor's kind choosing one conversion for each instance. Each branch casts its input to the
 * type that conversion expects, so an instance must only receive values of that type, or a
 * ClassCastException is thrown. Most branches map a Unit event to a fixed action object, while
 * others wrap strings, numbers, pairs or LceState values.
 */
package app.card.bonuses

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.bonuses.BonusesTransferResult
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.ScreenAction
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PageFinished
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PageStarted
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.ReceivedError
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.ReceivedSslError
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.Retry
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.ShareClear
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.ShareClicked

class ScreenActionMapper(val kind: Int) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any? = when (kind) {
        0 -> (p1 as Unit).let { ScreenAction.BackPressed }
        1 -> (p1 as Unit).let { ScreenAction.DialogDismissed }
        2 -> (p1 as Unit).let { ScreenAction.DialogConfirmButtonPressed }
        3 -> ScreenAction.TransfersState(p1 as LceState<BonusesTransferResult>)
        4 -> (p1 as Unit).let { ScreenAction.DialogAdditionalButtonPressed }
        5 -> (p1 as Unit).let { ScreenAction.DialogBackPressed }
        // Expects a Pair of a String and a Boolean, which are passed in that order to
        // DialogNumberChanged.
        6 -> (p1 as Pair<*, *>).let {
            ScreenAction.DialogNumberChanged(it.first as String, it.second as Boolean)
        }
        7 -> ScreenAction.DialogNumberTabChanged(p1 as Int)
        // Yields a Boolean rather than an action: true only when the state is content and its
        // content is non-null.
        8 -> (p1 as LceState<BonusesTransferResult>).let { it.isContent && it.content != null }
        9 -> (p1 as Unit).let { ScreenAction.DialogDigitRemoved }
        10 -> (p1 as Unit).let { ScreenAction.DialogSmsResend }
        // Ignores the event and returns an Observable that emits 1 through 30, the first at once
        // and then one per second, so the last value arrives after about 29 seconds.
        11 -> (p1 as Unit).let { Observable.intervalRange(1, 30, 0, 1, TimeUnit.SECONDS) }
        12 -> ScreenAction.UpdateSmsTimeoutState(p1 as Long)
        13 -> ScreenAction.PhoneNumberPicked(p1 as String)
        14 -> ScreenAction.SmsReceived(p1 as String)
        15 -> (p1 as Unit).let { ScreenAction.OnContactPick }
        16 -> ScreenAction.DialogBonusAmountInput(p1 as String)
        17 -> (p1 as Unit).let { ScreenAction.ClearSnack }
        18 -> ScreenAction.CheckContactState(p1 as LceState<BonusesTransferResult>)
        19 -> ScreenAction.SendTransfersState(p1 as LceState<BonusesTransferResult>)
        // Same test as kind 8, under a separate kind.
        20 -> (p1 as LceState<BonusesTransferResult>).let { it.isContent && it.content != null }
        // Returns null when the state carries no content, and the transferId otherwise.
        21 -> (p1 as LceState<BonusesTransferResult>).content?.transferId
        22 -> (p1 as Int).let { Unit }
        23 -> PageStarted(p1 as String)
        24 -> (p1 as Unit).let { ShareClicked }
        25 -> (p1 as Unit).let { ShareClear }
        26 -> PageFinished(p1 as String)
        27 -> ReceivedError(p1 as Boolean)
        28 -> (p1 as Unit).let { ReceivedSslError }
        else -> (p1 as Unit).let { Retry }
    }
}

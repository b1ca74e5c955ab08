/*
 * Wraps one Kotlin function value so RxJava can use it as a three-argument combiner, a
 * one-argument mapper or a predicate. The integer kind chooses which function type the value is
 * cast to and which type its result is cast to. Every call casts the function first, so a kind
 * paired with the wrong function type fails with ClassCastException only when it is called, not
 * when the adapter is built. The adapter holds nothing beyond its two constructor values.
 */
package app.mvi.mapping2

import android.graphics.Bitmap
import app.card.listeners.TicketUiMapper
import app.pelmedor.BucketActionFactory
import app.functions.ScreenStateMapper
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.AddAccountButtonClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ApplyTicketAlertDialogDeclineButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ApplyTicketState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.BankSelected
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.CardState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ClearSnackbar
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.DialogDismissed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.GotoGames
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.InvalidClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.MessageServerDismissed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.RetryLinkBank
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.RetryLinkBankUpdateState
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.TickedDialogDismissed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.TicketDialogButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateTicketsInfo
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateTimer
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpreadDialogClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpreadDialogDismissed

/**
 * The same instance implements all three RxJava interfaces, so the operator it is passed to
 * decides which method runs. kind is read only by test and by the one-argument apply.
 */
class FunctionAdapter(val function: kotlin.Function<*>, val kind: Int) : Function3<Any, Any, Any, Pair<*, *>>,
    Function<Any, Any>,
    Predicate<Any> {
    /**
     * Ignores kind. The wrapped function must be a ScreenStateMapper and must return a Pair, or
     * one of the two casts throws.
     */
    override fun apply(first: Any, second: Any, third: Any): Pair<*, *> {
        return (function as ScreenStateMapper).invoke(first, second, third) as Pair<*, *>
    }

    /**
     * Every kind casts the function to QrCodeStateMapper. Its result must be a Boolean; any other
     * result throws ClassCastException instead of counting as false.
     */
    override fun test(next: Any): Boolean {
        return when (kind) {
            2 -> (function as QrCodeStateMapper).invoke(next) as Boolean
            else -> (function as QrCodeStateMapper).invoke(next) as Boolean
        }
    }

    /**
     * kind chooses both the function type and the result cast. For example, kind 3 needs a
     * TicketUiMapper and a Bitmap input and returns a TicketUi, while kind 21 needs a
     * BucketActionFactory and returns an LceState.
     */
    override fun apply(next: Any): Any {
        return when (kind) {
            // Kinds 9 and 16 must return an ObservableSource; kinds 23 and 26 share the same
            // function type but must return an LceState.
            9 -> (function as QrCodeActions).invoke(next) as ObservableSource<*>
            16 -> (function as QrCodeActions).invoke(next) as ObservableSource<*>
            23 -> (function as QrCodeActions).invoke(next) as LceState<*>
            26 -> (function as QrCodeActions).invoke(next) as LceState<*>
            // From here through kind 8 the wrapped function is still invoked, so any work it does
            // or exception it throws still happens. Its result is discarded, and the fixed object
            // below is returned for every input.
            0 -> {
                (function as QrCodeStateMapper).invoke(next)
                DialogDismissed
            }
            1 -> {
                (function as QrCodeStateMapper).invoke(next)
                GotoGames
            }
            4 -> {
                (function as QrCodeStateMapper).invoke(next)
                ApplyTicketAlertDialogDeclineButton
            }
            5 -> {
                (function as QrCodeStateMapper).invoke(next)
                TickedDialogDismissed
            }
            11 -> {
                (function as QrCodeStateMapper).invoke(next)
                AddAccountButtonClicked
            }
            12 -> {
                (function as QrCodeStateMapper).invoke(next)
                MessageServerDismissed
            }
            15 -> {
                (function as QrCodeStateMapper).invoke(next)
                ClearSnackbar
            }
            18 -> {
                (function as QrCodeStateMapper).invoke(next)
                UpreadDialogDismissed
            }
            8 -> {
                (function as QrCodeStateMapper).invoke(next)
                InvalidClicked
            }
            // These kinds pass the function's result through, cast to the named type, so a result
            // of the wrong type throws here rather than further down the stream.
            6 -> (function as QrCodeStateMapper).invoke(next) as TicketDialogButton
            17 -> (function as QrCodeStateMapper).invoke(next) as UpreadDialogClicked
            10 -> (function as QrCodeStateMapper).invoke(next) as UpdateTimer
            13 -> (function as QrCodeStateMapper).invoke(next) as RetryLinkBank
            14 -> (function as QrCodeStateMapper).invoke(next) as RetryLinkBankUpdateState
            24 -> (function as QrCodeStateMapper).invoke(next) as BankSelected
            25 -> (function as QrCodeStateMapper).invoke(next) as UpdateTicketsInfo
            27 -> (function as QrCodeStateMapper).invoke(next) as ApplyTicketState
            28 -> (function as QrCodeStateMapper).invoke(next) as CardState
            7 -> (function as QrCodeStateMapper).invoke(next) as String
            // This is the only branch that casts the input itself: next must be a Bitmap.
            3 -> (function as TicketUiMapper).invoke(next as Bitmap) as TicketUi
            21 -> (function as BucketActionFactory<Any?>).invoke(next) as LceState<*>
            // Kinds 7 and 19, and the default, all expect a String. Any kind not listed falls
            // through to StateMapper, whose own kind then chooses the conversion.
            19 -> (function as QrCodeStateMapper).invoke(next) as String
            else -> (function as StateMapper).invoke(next) as String
        }
    }
}

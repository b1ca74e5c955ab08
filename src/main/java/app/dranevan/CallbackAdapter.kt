/*
 * Wraps one Kotlin callback so RxJava can use it as a Function, Consumer or Predicate, with the
 * integer kind choosing what apply returns. Each method calls the callback once per call: accept
 * drops the result, test casts it to Boolean, and apply either passes the result on or swaps in a
 * fixed event object.
 */
package app.dranevan

import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.ScanAgain
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.shop.mvi.help.ReceivedSslError
import ru.ralvodex.friendsclub.ui.shop.mvi.help.Retry
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.ApplyTicketAlertDialogConfirmButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.Attach
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.BackPressed
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.GotoGames
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.GotoShowcase
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.GotoTickets
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrToBarcodeButton
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.UpdateWallet

// Adapts a Kotlin function to the Rx Function, Consumer and Predicate interfaces.
class CallbackAdapter<T : Any, R : Any>(val callback: (T) -> R, val kind: Int) : Function<T, Any>, Consumer<T>, Predicate<T> {
    /**
     * Every kind runs the same call here, so kind has no effect on accept.
     */
    override fun accept(t: T) {
        when (kind) {
            4 -> callback(t)
            5 -> callback(t)
            else -> callback(t)
        }
    }

    /**
     * Kinds 0, 1, 3, 9–11, 14–16, 18, 19, 23 and 24 return the callback's own result. Kinds 2, 12,
     * 13, 20–22 and 25–28 run the callback and then return the named object. Any other kind, such
     * as 4 or 17, returns QrToBarcodeButton.
     */
    override fun apply(t: T): Any = when (kind) {
        0  -> callback(t)
        1  -> callback(t)
        2  -> { callback(t); ScanAgain }
        3  -> callback(t)
        9  -> callback(t)
        10 -> callback(t)
        11 -> callback(t)
        12 -> { callback(t); ReceivedSslError }
        13 -> { callback(t); Retry }
        14 -> callback(t)
        15 -> callback(t)
        16 -> callback(t)
        18 -> callback(t)
        19 -> callback(t)
        20 -> { callback(t); GotoGames }
        21 -> { callback(t); GotoShowcase }
        22 -> { callback(t); GotoTickets }
        23 -> callback(t)
        24 -> callback(t)
        25 -> { callback(t); UpdateWallet }
        26 -> { callback(t); Attach }
        27 -> { callback(t); ApplyTicketAlertDialogConfirmButton }
        28 -> { callback(t); BackPressed }
        else -> { callback(t); QrToBarcodeButton }
    }

    /**
     * For every kind the result is cast to Boolean, so a callback that returns anything else
     * throws ClassCastException here.
     */
    override fun test(t: T): Boolean = when (kind) {
        7 -> callback(t) as Boolean
        8 -> callback(t) as Boolean
        else -> callback(t) as Boolean
    }
}

/*
 * Turns an event payload into a rating screen action, with the mode fixed at construction choosing
 * both the expected payload shape and the resulting action.
 */
package app.history.rating

import kotlin.Triple
import kotlin.Unit
import kotlin.jvm.functions.Function1
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDialogDismissed
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.SendRatingClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.ScreenAction

class RatingEventMapper(
    val mode: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any = when (mode) {
        0 -> {
            // Rating may be any Number; toInt truncates, so a rating of 4.7 becomes 4.
            val (chequeId, externalChequeId, rating) = p1 as Triple<*, *, *>
            SendRatingClicked(chequeId as String, externalChequeId as String, (rating as Number).toInt())
        }
        1 -> {
            // The payload must be Unit; any other value makes this cast throw.
            p1 as Unit
            ProductRatingDialogDismissed
        }
        else -> {
            p1 as Unit
            ScreenAction.Close
        }
    }
}

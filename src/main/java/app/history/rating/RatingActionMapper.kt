package app.history.rating

import io.reactivex.functions.Function
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.BannerClicked
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDialogDismissed
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.SendRatingClicked
import ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.ScreenAction

class RatingActionMapper(
    val viewActionMapper: (Any?) -> Any,
    val mode: Int
) : Function<Any, Any> {

    // The mapper is always run; only mode 1 passes its result on, the other modes emit a fixed action.
    override fun apply(view: Any): Any = when (mode) {
        // The mapper's result is discarded here.
        0 -> {
            viewActionMapper(view)
            BannerClicked
        }
        // Throws ClassCastException unless the mapper yields a SendRatingClicked.
        1 -> viewActionMapper(view) as SendRatingClicked
        2 -> {
            viewActionMapper(view)
            ProductRatingDialogDismissed
        }
        else -> {
            viewActionMapper(view)
            ScreenAction.Close
        }
    }
}

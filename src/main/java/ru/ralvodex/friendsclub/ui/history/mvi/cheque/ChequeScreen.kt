/*
 * Defines the cheque screen contract: its input params, the view state it renders, the
 * bottom-dialog variants it can show, and the user-event streams its view exposes.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.history.Cheque

class ChequeScreen {

    data class Params(val chequeId: String, val evaluation: Boolean)

    data class ViewState(
            val cheque: Cheque?,
            val isLoading: Boolean,
            val error: String?,
            val dialogBottom: DialogBottom?,
            val errorSnackbar: String?
    )

    /**
     * Sealed, so a when over the dialog state must cover every variant; only DialogDefault carries
     * data.
     */
    sealed class DialogBottom {

        object DialogClear : DialogBottom()

        object DialogFeedBackForm : DialogBottom()

        object DialogIsLoading : DialogBottom()

        object DialogEnabled : DialogBottom()

        object DialogDisabled : DialogBottom()

        data class DialogDefault(val evaluationDialogBottom: EvaluationDialogBottom) : DialogBottom()
    }

    data class EvaluationDialogBottom(
            val chequeId: String,
            val rating: Int?
    )

    /**
     * Every method returns an RxJava Observable; ratingChanged and sendRatingClicked emit an Int,
     * pelmeDorClicked emits a String, and the rest emit Unit.
     */
    interface View : MviView<ViewState> {
        fun clearError(): Observable<Unit>
        fun refreshCheque(): Observable<Unit>
        fun ratingChanged(): Observable<Int>
        fun sendRatingClicked(): Observable<Int>
        fun ratingDialogFeedbackClicked(): Observable<Unit>
        fun ratingDialogDismissed(): Observable<Unit>
        fun pelmeDorClicked(): Observable<String>
        fun bannerClick(): Observable<Unit>
        fun bannerEvaluationClicked(): Observable<Unit>
    }
}

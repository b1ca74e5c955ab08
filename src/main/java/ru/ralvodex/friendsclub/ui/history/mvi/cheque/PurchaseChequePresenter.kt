/*
 * Drives the purchase cheque screen. It maps view intents, plus the history model's chequeState
 * and evaluationServiceState streams, into ScreenAction values and reduces each one against the
 * previous ViewState. Every handler returns the new state paired with an optional side-effect
 * lambda; navigation, deeplinks, loading and rating requests run inside that lambda, and each
 * lambda here returns null rather than a further action. Loading of params.chequeId is attached to
 * the chequeState stream, and its results come back as UpdateLceState, while rating submissions go
 * through scheduleRequest and return as UpdateEvaluationService. Most handlers write dialogBottom,
 * the single state slot that tracks which step of the evaluation bottom sheet is shown.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque

import io.reactivex.Observable
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.deeplinks.DeeplinksModel
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.domain.entities.history.anniversary.Anniversary
import ru.ralvodex.friendsclub.domain.history.HistoryModel
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl
import ru.ralvodex.friendsclub.domain.history.range1To3
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.util.AndroidResourceReader

/**
 * historyModel is typed as the interface but is cast to HistoryModelImpl wherever its streams or
 * loading methods are used, so the injected instance must be that implementation or a
 * ClassCastException is thrown; params supplies chequeId and the evaluation flag that asks for the
 * rating dialog on load.
 */
class PurchaseChequePresenter @Inject constructor(
    schedulers: AppSchedulers,
    val historyModel: HistoryModel,
    val resourceReader: ResourceReader,
    val params: ChequeScreen.Params,
    private val router: Router<SparRoute, RouteContext>,
    private val deeplinksModel: DeeplinksModel,
    private val analyticsService: AnalyticsService
) : BaseDispatchingMviPresenter<ChequeScreen.View, ChequeScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Starts in loading with no cheque so the screen shows progress until the first chequeState
     * emission is reduced.
     */
    override fun initialState() = ChequeScreen.ViewState(
        isLoading = true, cheque = null, error = null,
        dialogBottom = null, errorSnackbar = null
    )

    override fun getIntents(): List<Observable<out ScreenAction>> {
        val model = historyModel as HistoryModelImpl
        // The chequeState entry is combined via mergeWithAction with
        // loadChequeInfo(params.chequeId), so the first load is tied to this stream rather than to
        // a view intent.
        return listOf(
            intent(ChequeScreen.View::clearError).map { ClearError },
            intent(ChequeScreen.View::refreshCheque).map { RefreshCheque },
            intent(ChequeScreen.View::ratingChanged).map { RatingChanged(it) },
            intent(ChequeScreen.View::sendRatingClicked).map { SendRatingClicked(it) },
            intent(ChequeScreen.View::ratingDialogFeedbackClicked).map { RatingDialogFeedbackClicked },
            intent(ChequeScreen.View::ratingDialogDismissed).map { RatingDialogDismissed },
            intent(ChequeScreen.View::pelmeDorClicked).map { PelmeDorClicked(it) },
            intent(ChequeScreen.View::bannerClick).map { BannerClick },
            // upstream states
            model.evaluationServiceState
                .map { it.localizeErrorState(resourceReader) }
                .map { UpdateEvaluationService(it) },
            model.chequeState
                .map { UpdateLceState(it.localizeErrorState(resourceReader)) }
                .mergeWithAction { (historyModel as HistoryModelImpl).loadChequeInfo(params.chequeId) },
            intent(ChequeScreen.View::bannerEvaluationClicked).map { BannerEvaluationClicked }
        )
    }

    /**
     * Any ScreenAction subtype not listed here reaches the else branch and throws.
     */
    override fun reduce(previousState: ChequeScreen.ViewState, action: ScreenAction) = when (action) {
        is BannerClick -> processBannerClick(previousState, action)
        is BannerEvaluationClicked -> processBannerEvaluationClicked(previousState, action)
        is ClearError -> processClearError(previousState, action)
        is PelmeDorClicked -> processPelmeDorClicked(previousState, action)
        is RatingChanged -> processRatingChanged(previousState, action)
        is RatingDialogDismissed -> processRatingDialogDismissed(previousState, action)
        is RatingDialogFeedbackClicked -> processRatingDialogFeedbackClicked(previousState, action)
        is RefreshCheque -> processRefreshCheque(previousState, action)
        is SendRatingClicked -> processSendRatingClicked(previousState, action)
        is UpdateEvaluationService -> processUpdateEvaluationService(previousState, action)
        is UpdateLceState -> processUpdateLceState(previousState, action)
        else -> throw NoWhenBranchMatchedException()
    }

    private fun processBannerClick(
        previousState: ChequeScreen.ViewState,
        action: BannerClick
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // The router is popped to AuthorizedTabs before Anniversary.link is handed to
        // deeplinksModel, so the deeplink is handled from that tab root; the state itself is
        // unchanged.
        return previousState to {
            (router as ConductorAppRouter).popTo(SparRoute.AuthorizedTabs).invoke()
            deeplinksModel.handleDeeplink(Anniversary.link)
            null
        }
    }

    private fun processBannerEvaluationClicked(
        previousState: ChequeScreen.ViewState,
        action: BannerEvaluationClicked
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // Without a loaded cheque the click does nothing; otherwise the default dialog opens,
        // seeded with the cheque's id and current evaluation.
        val cheque = previousState.cheque ?: return previousState to null
        return previousState.copy(
            dialogBottom = ChequeScreen.DialogBottom.DialogDefault(
                ChequeScreen.EvaluationDialogBottom(cheque.id, cheque.evaluation)
            )
        ) to null
    }

    private fun processClearError(
        previousState: ChequeScreen.ViewState,
        action: ClearError
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // Only the snackbar is cleared; the screen-level error field is left as it is.
        return previousState.copy(errorSnackbar = null) to null
    }

    private fun processPelmeDorClicked(
        previousState: ChequeScreen.ViewState,
        action: PelmeDorClicked
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // Analytics is logged during reduce, and the push command is built here, but navigation
        // only happens when the returned lambda runs; fd and date are null if no cheque has
        // loaded.
        analyticsService.logEventWithoutProperties(Event.EVENT_ELECTRONIC_CHECK_VIEW)
        val pushCommand = router.push(
            SparRoute.PelmeDor(action.pelmeDorUrl, previousState.cheque?.fd, previousState.cheque?.date)
        )
        return previousState to {
            pushCommand.invoke()
            null
        }
    }

    private fun processRatingChanged(
        previousState: ChequeScreen.ViewState,
        action: RatingChanged
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // An evaluation of 0 gives DialogDisabled and any other value, for example 4, gives
        // DialogEnabled, replacing whatever dialog state was there.
        return previousState.copy(
            dialogBottom = if (action.evaluation == 0) {
                ChequeScreen.DialogBottom.DialogDisabled
            } else {
                ChequeScreen.DialogBottom.DialogEnabled
            }
        ) to null
    }

    private fun processRatingDialogDismissed(
        previousState: ChequeScreen.ViewState,
        action: RatingDialogDismissed
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        return previousState.copy(dialogBottom = null) to null
    }

    private fun processRatingDialogFeedbackClicked(
        previousState: ChequeScreen.ViewState,
        action: RatingDialogFeedbackClicked
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // The dialog is closed in the same state update that schedules navigation to the
        // send-message route.
        val newState = previousState.copy(dialogBottom = null)
        val pushCommand = router.push(SparRoute.AuthorizedSendMessage())
        return newState to {
            pushCommand.invoke()
            null
        }
    }

    private fun processRefreshCheque(
        previousState: ChequeScreen.ViewState,
        action: RefreshCheque
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // State is left untouched; the loading indicator appears only once chequeState emits a
        // loading state, which processUpdateLceState turns into isLoading.
        return previousState to {
            (historyModel as HistoryModelImpl).loadChequeInfo(params.chequeId)
            null
        }
    }

    private fun processSendRatingClicked(
        previousState: ChequeScreen.ViewState,
        action: SendRatingClicked
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        // A rating sent before the cheque loads is ignored; otherwise the dialog shows
        // DialogIsLoading until UpdateEvaluationService reports the outcome.
        val chequeId = previousState.cheque?.id
        if (chequeId != null) {
            return previousState.copy(dialogBottom = ChequeScreen.DialogBottom.DialogIsLoading) to {
                (historyModel as HistoryModelImpl).scheduleRequest(
                    HistoryModelImpl.Request.SetServiceEvaluation(chequeId, action.evaluation)
                )
                null
            }
        }
        return previousState to null
    }

    private fun processUpdateEvaluationService(
        previousState: ChequeScreen.ViewState,
        action: UpdateEvaluationService
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        val state = action.state
        // On success, an evaluation within range1To3 switches to the feedback form; any other
        // value, or null, closes the dialog.
        if (state.isContent) {
            val evaluation = state.requireContent() as Int?
            return previousState.copy(
                dialogBottom = if (evaluation in range1To3) ChequeScreen.DialogBottom.DialogFeedBackForm else null,
                errorSnackbar = null
            ) to null
        }
        // On failure the dialog is set to DialogClear and the snackbar shows the localized message
        // read from resources.
        if (state.isError) {
            // 2131953076 is a string resource id
            val message = (resourceReader as AndroidResourceReader).getString(2131953076)
            return previousState.copy(
                dialogBottom = ChequeScreen.DialogBottom.DialogClear,
                errorSnackbar = message
            ) to null
        }
        // Any remaining state, such as loading, keeps the dialog in DialogIsLoading.
        return previousState.copy(
            dialogBottom = ChequeScreen.DialogBottom.DialogIsLoading,
            errorSnackbar = null
        ) to null
    }

    private fun processUpdateLceState(
        previousState: ChequeScreen.ViewState,
        action: UpdateLceState
    ): Pair<ChequeScreen.ViewState, (() -> ScreenAction?)?> {
        val state = action.lceState
        // The dialog check runs on every content emission, including after a refresh: with
        // params.evaluation true and cheque.evaluation 0 or null it opens DialogDefault, while
        // with evaluation 5 the previous dialogBottom is kept.
        if (state.isContent) {
            val cheque = state.content as Cheque?
            // open the evaluation dialog when requested and the cheque has not been rated yet
            val dialogBottom = if (params.evaluation && (cheque?.evaluation == 0 || cheque?.evaluation == null)) {
                ChequeScreen.DialogBottom.DialogDefault(ChequeScreen.EvaluationDialogBottom(params.chequeId, null))
            } else {
                previousState.dialogBottom
            }
            return previousState.copy(
                cheque = cheque,
                isLoading = false,
                error = null,
                dialogBottom = dialogBottom
            ) to null
        }
        if (state.isLoading) {
            // Loading drops the current cheque so stale data is not shown alongside the progress
            // state.
            return previousState.copy(cheque = null, isLoading = true, error = null) to null
        }
        if (state.isError) {
            // The error is cast to String, relying on localizeErrorState having already turned it
            // into display text.
            return previousState.copy(cheque = null, isLoading = false, error = state.error as String?) to null
        }
        // Any other LCE state leaves the view state unchanged.
        return previousState to null
    }
}

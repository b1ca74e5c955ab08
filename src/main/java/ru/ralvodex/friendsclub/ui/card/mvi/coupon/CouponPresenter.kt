/*
 * Drives the coupon screen as an MVI presenter: coupon-info and coupon responses from the tickets
 * model, plus close, next and snackbar-dismiss clicks from the view, become ScreenAction values
 * that reduce folds into a new ViewState. Each branch returns the next state paired with an
 * optional deferred effect, which either schedules a fetch on the tickets model or runs the
 * router's back function, and never yields a follow-up action. The flow is ordered: info is
 * fetched first, Next then fetches the coupon, and Next again once a status exists closes the
 * screen. Errors go to the snackbar or the screen error depending on connectivity.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ConnectivityService
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel
import ru.ralvodex.friendsclub.domain.tickets.ModelTickets
import ru.ralvodex.friendsclub.domain.tickets.ModelTicketsImpl
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class CouponPresenter @Inject constructor(
    private val params: CouponScreen.Params,
    val modelTickets: ModelTickets,
    private val connectivityService: ConnectivityService,
    private val router: Router<SparRoute, RouteContext>,
    schedulers: AppSchedulers,
    val resourceReader: ResourceReader
) : BaseDispatchingMviPresenter<CouponScreen.View, CouponScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * reducer holds a reference back to this presenter, and reduce only reads its presenter
     * property, so dispatch still reaches the process methods below.
     */
    private val reducer = ActionsReducer(this)

    override fun getIntents(): List<Observable<out ScreenAction>> {
        // The cast requires the injected ModelTickets to be a ModelTicketsImpl, since responses
        // and scheduleRequest come from that class; any other implementation throws
        // ClassCastException here.
        val model = modelTickets as ModelTicketsImpl
        // Each response stream drops emissions where its own part is null and skips repeats, so a
        // change to one part does not re-dispatch the other part's unchanged state. The first
        // stream also schedules FetchCouponInfo through mergeWithAction, which is how the info
        // request is made without a click.
        return listOf(
            model.responses
                .filter { it.couponInfoState != null }
                .map { it.couponInfoState!! }
                .distinctUntilChanged()
                .map { state -> state.localizeErrorState(resourceReader) }
                .map { UpdateCouponInfo(it) }
                .mergeWithAction {
                    (modelTickets as ModelTicketsImpl).scheduleRequest(ModelTicketsImpl.Request.FetchCouponInfo)
                },
            model.responses
                .filter { it.couponState != null }
                .map { it.couponState!! }
                .distinctUntilChanged()
                .map { state -> state.localizeErrorState(resourceReader) }
                .map { UpdateCoupon(it) },
            intent { view -> view.closeButtonClickIntent() }
                .map { CloseButtonClicked },
            intent { view -> view.nextButtonClickIntent() }
                .map { NextButtonClicked },
            intent { view -> view.errorSnackbarDismissIntent() }
                .map { ClearErrorSnackbar }
        )
    }

    /**
     * Starts in loading mode with the shimmer on and no models, while requestedCouponId keeps
     * params.id for the later FetchCoupon request.
     */
    override fun initialState(): CouponScreen.ViewState {
        return CouponScreen.ViewState(
            couponModel = null,
            couponInfoModel = null,
            requestedCouponId = params.id,
            couponTitle = resourceReader.getString(R.string.friends_club_coupon_defalut_text),
            couponImage = null,
            couponDescription = null,
            buttonText = resourceReader.getString(R.string.friends_club_coupon_button_length),
            error = null,
            networkError = null,
            shimmerVisible = true,
            buttonLoader = false
        )
    }

    override fun reduce(
        previousState: CouponScreen.ViewState,
        action: ScreenAction
    ): Pair<CouponScreen.ViewState, (() -> ScreenAction?)?> {
        val presenter = reducer.presenter
        // The when is used as a value and has no else, so it must cover every ScreenAction type; a
        // new action type needs a branch here.
        return when (action) {
            is ClearErrorSnackbar -> presenter.processClearErrorSnackbar(previousState, action)
            is CloseButtonClicked -> presenter.processCloseButtonClicked(previousState, action)
            is NextButtonClicked -> presenter.processNextButtonClicked(previousState, action)
            is UpdateCoupon -> presenter.processUpdateCoupon(previousState, action)
            is UpdateCouponInfo -> presenter.processUpdateCouponInfo(previousState, action)
        }
    }

    fun processClearErrorSnackbar(
        previousState: CouponScreen.ViewState,
        action: ClearErrorSnackbar
    ): Pair<CouponScreen.ViewState, (() -> ScreenAction?)?> {
        // Only the snackbar error is cleared; networkError stays, so an offline error keeps
        // showing.
        return previousState.copy(error = null) to null
    }

    fun processCloseButtonClicked(
        previousState: CouponScreen.ViewState,
        action: CloseButtonClicked
    ): Pair<CouponScreen.ViewState, (() -> ScreenAction?)?> {
        // router.back() only returns a function here; invoking it is deferred into the effect
        // lambda, which returns null so nothing further is dispatched.
        val exit: () -> Unit = router.back()
        return previousState to { exit(); null }
    }

    fun processNextButtonClicked(
        previousState: CouponScreen.ViewState,
        action: NextButtonClicked
    ): Pair<CouponScreen.ViewState, (() -> ScreenAction?)?> {
        // Null and empty count alike in both checks. Example: description "Text" and status null
        // schedules FetchCoupon with buttonLoader on; a null description schedules FetchCouponInfo
        // again, which also acts as a retry after an info error.
        val status = previousState.couponModel?.status
        val description = previousState.couponDescription
        // Coupon info is requested first, then the coupon itself; once both are there the screen closes
        if (!description.isNullOrEmpty()) {
            if (!status.isNullOrEmpty()) {
                val exit: () -> Unit = router.back()
                return previousState to { exit(); null }
            }
            // The coupon id is read from the state at reduce time, so it is params.id unless
            // another reducer changed it.
            return previousState.copy(buttonLoader = true) to {
                (modelTickets as ModelTicketsImpl).scheduleRequest(
                    ModelTicketsImpl.Request.FetchCoupon(previousState.requestedCouponId)
                )
                null
            }
        }
        // The shimmer returns while info is refetched, and any old snackbar error is dropped.
        return previousState.copy(error = null, shimmerVisible = true) to {
            (modelTickets as ModelTicketsImpl).scheduleRequest(ModelTicketsImpl.Request.FetchCouponInfo)
            null
        }
    }

    fun processUpdateCoupon(
        previousState: CouponScreen.ViewState,
        action: UpdateCoupon
    ): Pair<CouponScreen.ViewState, (() -> ScreenAction?)?> {
        // If the state is neither content nor error, the previous state is returned unchanged.
        val state = action.coupon
        var newState = previousState
        if (state.isContent) {
            val model = state.content
            // Title, description, button text and image are overwritten with fixed values,
            // replacing what processUpdateCouponInfo set; as long as that description is non-empty
            // and the model carries a status, the next Next click closes the screen.
            newState = previousState.copy(
                couponModel = model as CouponModel?,
                couponTitle = resourceReader.getString(2131952206),
                couponImage = "EXTRA_IMAGE_LINK",
                couponDescription = resourceReader.getString(2131952204),
                buttonText = resourceReader.getString(2131952205),
                error = null,
                networkError = null,
                shimmerVisible = false,
                buttonLoader = false
            )
        } else if (state.isError) {
            val message = state.error as String?
            // Shown in a snackbar while online, as a screen error while offline
            newState = previousState.copy(
                error = if (connectivityService.isNetworkConnected) message else null,
                networkError = if (!connectivityService.isNetworkConnected) message else null,
                shimmerVisible = false,
                buttonLoader = false
            )
        }
        return newState to null
    }

    fun processUpdateCouponInfo(
        previousState: CouponScreen.ViewState,
        action: UpdateCouponInfo
    ): Pair<CouponScreen.ViewState, (() -> ScreenAction?)?> {
        val state = action.couponInfo
        var newState = previousState
        if (state.isContent) {
            // Unlike the coupon branch, this leaves buttonLoader, title and button text untouched.
            val model = state.content as CouponInfoModel
            val text = model.text
            newState = previousState.copy(
                couponInfoModel = model,
                couponImage = model.image,
                couponDescription = text,
                error = null,
                networkError = null,
                shimmerVisible = false
            )
        } else if (state.isError) {
            val message = state.error as String?
            // Shown in a snackbar while online, as a screen error while offline
            newState = previousState.copy(
                error = if (connectivityService.isNetworkConnected) message else null,
                networkError = if (!connectivityService.isNetworkConnected) message else null,
                shimmerVisible = false,
                buttonLoader = false
            )
        }
        return newState to null
    }
}

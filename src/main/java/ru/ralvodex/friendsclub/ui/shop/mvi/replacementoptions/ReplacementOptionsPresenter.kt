/*
 * Drives the shop's replacement-options screen by folding events from the model and the view into
 * one ViewState. getIntents merges three model state streams (cart, replacement options, submit)
 * with view callbacks into a single Action stream. reduce turns each Action into a new ViewState
 * and an optional command. A command runs a side effect, such as scheduling a model request or
 * navigating, and may return a follow-up Action. In this presenter, OpenNextScreen is emitted only
 * after a submit state whose content is true, so the cart detail screen opens only after a
 * successful submit.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.toEvent
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModel
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModelImpl
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsRequest
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService
import ru.ralvodex.friendsclub.ui.core.utils.Oneshot
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsScreen.ErrorState
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsScreen.ViewState

/**
 * Dependencies are injected. replacementOptionsModel is a public field and is also cast to its
 * implementation type below.
 */
class ReplacementOptionsPresenter @Inject constructor(
    @JvmField
    val replacementOptionsModel: ReplacementOptionsModel,
    val resourceReader: ResourceReader,
    private val analyticsService: AnalyticsService,
    private val router: Router<SparRoute, RouteContext>,
    schedulers: AppSchedulers
) : BaseDispatchingMviPresenter<ReplacementOptionsScreen.View, ViewState, Action>(schedulers) {

    private val reducer = ActionsReducer(this)

    /**
     * Both loading flags start true and content is hidden, so the screen shows progress until the
     * first cart and options states arrive. The form stays invalid until a selected type matches
     * the loaded list.
     */
    override fun initialState(): ViewState {
        return ViewState(
            isValidForm = false,
            replacementOptionList = emptyList(),
            replacementOptionType = null,
            description = null,
            newsError = null,
            error = null,
            isLoading = true,
            isContentVisible = false,
            isReplacementOptionsLoading = true,
            isNextProgress = false,
            packageInfo = null,
            isInfoDialogVisible = false
        )
    }

    /**
     * The state streams and scheduleRequest below are reached through this cast, which runs during
     * construction. If the injected model is not a ReplacementOptionsModelImpl, constructing the
     * presenter throws ClassCastException.
     */
    private val optionsModel = replacementOptionsModel as ReplacementOptionsModelImpl

    override fun getIntents(): List<Observable<out Action>> {
        // Error Throwables are turned into message strings before wrapping. mergeWithAction
        // attaches a RefreshShoppingCart request to this stream.
        val cartActions = optionsModel.shoppingCartStates
            .map(::mapShoppingCartState)
            .map { lceState -> ShoppingCartUpdated(lceState) }
            .mergeWithAction { optionsModel.scheduleRequest(ReplacementOptionsRequest.RefreshShoppingCart) }

        // Handled the same way as the cart stream, but with a RefreshReplacementOptions request
        // attached.
        val replacementOptionsActions = optionsModel.replacementOptionsStates
            .map(::mapReplacementOptionsState)
            .map { lceState -> ReplacementOptionsUpdated(lceState) }
            .mergeWithAction { optionsModel.scheduleRequest(ReplacementOptionsRequest.RefreshReplacementOptions) }

        // No request is attached here; submit states change only after ChangeShoppingCart is
        // scheduled from NextClicked.
        val submitActions = optionsModel.submitStates
            .map(::mapSubmitState)
            .map { lceState -> Submitted(lceState) }

        // Each view callback maps to exactly one Action. Description text is converted to String
        // before it enters the state.
        val uiActions = listOf<Observable<Action>>(
            intent { it.onNextClicked }.map { NextClicked },
            intent { it.onDescriptionTextChanged }.map { message -> DescriptionChanged(message.toString()) },
            intent { it.onReplacementOptionSelected }.map { selectedOption -> ReplacementOptionsSelected(selectedOption) },
            intent { it.onNewsErrorShown }.map { NewsErrorClear },
            intent { it.onShowInfoDialog }.map { isVisible -> ShowInfoDialog(isVisible) },
            intent { it.onMinimalPackageSwitchClicked }.map { isSelected -> UpdateMinimalPackageValue(isSelected) },
            intent { it.onErrorRetryClick }.map { OnErrorRetry }
        )

        return listOf(cartActions, replacementOptionsActions, submitActions) + uiActions
    }

    /**
     * Each branch returns the next state paired with either null or a lambda. The lambda performs
     * a side effect and returns the next Action, or null to stop.
     */
    override fun reduce(previousState: ViewState, action: Action): Pair<ViewState, Command<Action>?> = when (action) {
        is DescriptionChanged -> {
            val newState = previousState.copy(description = action.description)
            newState to null
        }
        is NewsErrorClear -> {
            val newState = previousState.copy(newsError = null)
            newState to null
        }
        is NextClicked -> {
            // Only the presence of a selected type is checked here, not isValidForm. Without a
            // selection, a one-shot default_error_no_options message is shown instead of
            // submitting.
            if (previousState.replacementOptionType != null) {
                // Typed as Action? so the lambda's result matches the command's nullable return
                // type.
                val action: Action? = null
                // The state is left unchanged; the progress indicator is driven later by the
                // Submitted loading state.
                previousState to {
                    optionsModel.scheduleRequest(
                        ReplacementOptionsRequest.ChangeShoppingCart(
                            previousState.replacementOptionType,
                            previousState.description,
                            // the minimal package flag is sent as "1"/"0"
                            if (previousState.packageInfo?.minPackage == true) "1" else "0"
                        )
                    )
                    action
                }
            } else {
                val newState = previousState.copy(
                    newsError = Oneshot(resourceReader.getString(R.string.default_error_no_options))
                )
                newState to null
            }
        }
        is ValidateForm -> {
            // The form is valid only if the selected type exists in the currently loaded list. For
            // example, selection "2" with loaded types ["1","3"] gives false, so reloading options
            // can invalidate an earlier selection.
            val isValidForm = previousState.replacementOptionType != null &&
                    previousState.replacementOptionList.any { it.type == previousState.replacementOptionType }

            val newState = previousState.copy(isValidForm = isValidForm)
            newState to null
        }
        is ReplacementOptionsSelected -> {
            val newState = previousState.copy(replacementOptionType = action.type)
            // The follow-up ValidateForm recomputes validity against the new selection.
            newState to { ValidateForm }
        }
        is ReplacementOptionsUpdated -> {
            val isLoading = action.state.isLoading
            // content is null while loading or on error, so the list becomes empty and the
            // following ValidateForm marks the form invalid. An options error itself is not shown.
            val data = action.state.content
            val newState = previousState.copy(
                isReplacementOptionsLoading = isLoading,
                replacementOptionList = data ?: emptyList()
            )
            newState to { ValidateForm }
        }
        is ShoppingCartUpdated -> {
            val newState = when {
                // Loading is checked before error, so a state flagged as both is shown as loading.
                action.state.isLoading -> previousState.copy(
                    isLoading = true,
                    isContentVisible = false,
                    error = null
                )
                action.state.isError -> previousState.copy(
                    isLoading = false,
                    isContentVisible = false,
                    error = ErrorState(action.state.error)
                )
                else -> {
                    // Package info appears only when the cart's package has active equal to "Y".
                    val orderPackage = action.state.content?.orderPackage?.takeIf { it.active == "Y" }

                    // Each cart load replaces any typed description with the cart's description.
                    // It also resets minPackage to false, so the switch value does not survive a
                    // refresh.
                    previousState.copy(
                        isLoading = false,
                        isContentVisible = true,
                        error = null,
                        description = action.state.content?.description,
                        packageInfo = orderPackage?.copy(minPackage = false)
                    )
                }
            }

            newState to null
        }
        is OnErrorRetry -> {
            val action: Action? = null
            // Retry reloads only the shopping cart; replacement options are not re-requested here.
            previousState to {
                optionsModel.scheduleRequest(ReplacementOptionsRequest.RefreshShoppingCart)
                action
            }
        }
        is Submitted -> when {
            action.state.isLoading -> {
                val newState = previousState.copy(isNextProgress = true)
                newState to null
            }
            action.state.isError -> {
                val newState = previousState.copy(
                    isNextProgress = false,
                    newsError = action.state.error?.let { Oneshot(it) }
                )
                newState to null
            }
            // The model is told the submit state was consumed before OpenNextScreen is dispatched
            // as the follow-up action.
            action.state.content == true -> {
                val newState = previousState.copy(
                    isNextProgress = false
                )
                newState to {
                    optionsModel.scheduleRequest(ReplacementOptionsRequest.SubmitStateConsumed)
                    OpenNextScreen
                }
            }
            else -> {
                previousState to null
            }
        }
        is OpenNextScreen -> {
            // A type that is not numeric becomes null before it is mapped with toEvent.
            val replacementOptionType = previousState.replacementOptionType?.toIntOrNull()
            analyticsService.logEvent(
                Event.EVENT_SHOP_CREATE_ORDER_STEP_3, mapOf("assembly_type" to replacementOptionType.toEvent())
            )
            // push only builds a route command here; navigation happens when the returned lambda
            // runs it.
            val routeCommand = router.push(SparRoute.ShoppingCartDetail)
            val action: Action? = null
            previousState to {
                routeCommand()
                action
            }
        }
        is ShowInfoDialog -> {
            val newState = previousState.copy(
                isInfoDialogVisible = action.isVisible
            )
            newState to null
        }
        is UpdateMinimalPackageValue -> {
            // When packageInfo is null (no package, or one not marked "Y"), toggling the switch
            // changes nothing.
            val newState = previousState.copy(
                packageInfo = previousState.packageInfo?.copy(
                    minPackage = action.minimalPackage
                )
            )
            newState to null
        }
    }

    /**
     * The error message is kept only when isError is true; otherwise the error is null. A
     * Throwable with no message becomes "" rather than null, so the error branches still trigger.
     */
    private fun mapShoppingCartState(lceState: LceStateGeneric<ShoppingCart, Throwable>): LceStateGeneric<ShoppingCart, String> =
        LceStateGeneric(lceState.isLoading, lceState.content, lceState.error?.message.orEmpty().takeIf { lceState.isError })

    /**
     * The same conversion as for the cart, applied to the options list.
     */
    private fun mapReplacementOptionsState(lceState: LceStateGeneric<List<ReplacementOption>, Throwable>): LceStateGeneric<List<ReplacementOption>, String> =
        LceStateGeneric(lceState.isLoading, lceState.content, lceState.error?.message.orEmpty().takeIf { lceState.isError })

    /**
     * The same conversion, applied to the Boolean submit result that the Submitted branches check
     * against true.
     */
    private fun mapSubmitState(lceState: LceStateGeneric<Boolean, Throwable>): LceStateGeneric<Boolean, String> =
        LceStateGeneric(lceState.isLoading, lceState.content, lceState.error?.message.orEmpty().takeIf { lceState.isError })
}

/*
 * Turns the injected Params into the screen's one ViewState and turns the controller's numbered
 * taps into navigation. initialState() picks texts by result type and payment method; reduce()
 * never changes the state and only returns commands. Code 0 becomes FirstButtonClicked, whose
 * command goes back or pops to the root. Codes 1 and 2 become SecondButtonClicked, whose command
 * yields FirstButtonClicked.
 */
package go

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.Command
import ru.ralvodex.base.ui.mvi.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class GoPaymentResultPresenter @Inject constructor(
        schedulers: AppSchedulers,
        private val router: Router<SparRoute, RouteContext>,
        private val resourceReader: ResourceReader,
        private val params: GoPaymentResultScreen.Params
) : BaseDispatchingMviPresenter<GoPaymentResultScreen.View, GoPaymentResultScreen.ViewState, Action>(schedulers) {

    private val actionsReducer = ActionsReducer(this)

    /**
     * Builds the title, description and status text per result type, then the button labels, then
     * packs them into the ViewState; a null field hides its view in the controller. Example:
     * PRELIMINARY_SUCCESS with CARD_ON_DELIVERY gets a status line and one button, while ERROR
     * gets no title, no status and both buttons.
     */
    override fun initialState(): GoPaymentResultScreen.ViewState {
        return with(params) {
            val (title, message, statusMessage) = when (resultType) {
                SparRoute.GoPaymentResult.ResultType.FINAL_SUCCESS -> {
                    // Several methods share one string here; any other method, or a null type,
                    // falls to else and leaves the status line hidden.
                    val paymentMethod = when (type) {
                        PaymentMethodType.CARD -> 2131952926
                        PaymentMethodType.GOOGLE_PAY -> 2131952927
                        PaymentMethodType.WALLET -> 2131952927
                        PaymentMethodType.SBP -> 2131952928
                        PaymentMethodType.BINDED_CARD -> 2131952927
                        PaymentMethodType.CARD_ON_DELIVERY -> 2131952929
                        else -> null
                    }
                    Triple(
                            resourceReader.getString(2131952478),
                            resourceReader.getString(2131952479),
                            paymentMethod?.let { resourceReader.getString(it) }
                    )
                }
                SparRoute.GoPaymentResult.ResultType.PRELIMINARY_SUCCESS -> {
                    val paymentMethod = when (type) {
                        PaymentMethodType.CARD -> 2131952915
                        PaymentMethodType.WALLET -> 2131952915
                        PaymentMethodType.GOOGLE_PAY -> 2131952916
                        PaymentMethodType.SBP -> 2131952916
                        PaymentMethodType.BINDED_CARD -> 2131952916
                        PaymentMethodType.CARD_ON_DELIVERY -> 2131952914
                        else -> null
                    }
                    Triple(
                            resourceReader.getString(2131952476),
                            resourceReader.getString(2131953478),
                            paymentMethod?.let { resourceReader.getString(it) }
                    )
                }
                SparRoute.GoPaymentResult.ResultType.ERROR -> {
                    Triple(null, resourceReader.getString(2131953253), null)
                }
            }

            // Only ERROR gets a second label, so only then is the back button shown;
            // firstButtonTitle is never null.
            val (firstButtonTitle, secondButtonTitle) = when (resultType) {
                SparRoute.GoPaymentResult.ResultType.FINAL_SUCCESS -> {
                    Pair(resourceReader.getString(2131952930), null)
                }
                SparRoute.GoPaymentResult.ResultType.PRELIMINARY_SUCCESS -> {
                    Pair(resourceReader.getString(2131952475), null)
                }
                SparRoute.GoPaymentResult.ResultType.ERROR -> {
                    Pair(resourceReader.getString(2131952477), resourceReader.getString(2131953251))
                }
            }

            // Note the renames: message fills description and statusMessage fills operation.
            GoPaymentResultScreen.ViewState(
                    total = total,
                    title = title,
                    type = resultType,
                    description = message,
                    operation = statusMessage,
                    firstButtonTitle = firstButtonTitle,
                    secondButtonTitle = secondButtonTitle
            )
        }
    }

    /**
     * Each stream casts the view to GoPaymentResultController and keeps one event code; codes 2
     * and 1 both map to SecondButtonClicked, so the back button, close icon and system back act
     * the same.
     */
    override fun getIntents(): List<Observable<out Action>> {
        return listOf(
            intent { view -> (view as GoPaymentResultController).events.filterEvents(0) }.map { FirstButtonClicked },
            intent { view -> (view as GoPaymentResultController).events.filterEvents(2) }.map { SecondButtonClicked },
            intent { view -> (view as GoPaymentResultController).events.filterEvents(1) }.map { SecondButtonClicked }
        )
    }

    override fun reduce(previousState: GoPaymentResultScreen.ViewState, action: Action): Pair<GoPaymentResultScreen.ViewState, Command<Action>?> {
        // actionsReducer.presenter is this presenter, so router and command below resolve to its
        // own members.
        return with(actionsReducer.presenter) {
            when (action) {
                is FirstButtonClicked -> {
                    // The navigation is built here but runs only when the command runs. The command
                    // then yields null. After a card payment the order history stands right under
                    // this screen and Done lands on it; elsewhere it goes back to the root screen.
                    val backstack = (router as ConductorAppRouter).conductorRouter.backstack
                    // The entry under the top one is at size - 2: with backstack [root, history,
                    // result] of size 3 it checks index 1. With fewer than two entries getOrNull
                    // gives null, the test is false, and the screen pops to root.
                    val overHistory = backstack.getOrNull(backstack.size - 2)?.tag() == SparRoute.GoShopOrdersHistory().path
                    val navigation = if (overHistory) router.back() else router.popToRoot()
                    Pair(previousState, command { navigation.invoke() })
                }
                is SecondButtonClicked -> Pair(previousState, { FirstButtonClicked })
            }
        }
    }
}

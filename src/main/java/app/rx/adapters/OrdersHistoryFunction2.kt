/*
 * Packs many unrelated two-argument callbacks into one Function2 class, with caseIndex choosing
 * the callback and target holding the object it acts on. Arguments arrive untyped, and each case
 * casts target, p1 and p2 to the types it needs, so a mismatched index or argument throws
 * ClassCastException. Most cases fall into a few groups: relaying a clicked position to a
 * controller's events, clearing focus on the back key, reducing presenter state by reflection,
 * configuring an ErrorView, and building RxJava requests for the middleware and Spar APIs. Cases
 * that only have side effects return Unit.
 */
package app.rx.adapters

import android.view.KeyEvent
import app.accountsettings.listeners.AccountSettingsClickListener
import app.dispatch3.ClickDispatcher
import app.launch.LambdaAdapter
import app.launch.LaunchRepositoryMapper
import app.registration.RegistrationStateMapper
import app.relay.RelayEvents
import app.purchases.sync.TaskCallable
import intents.ShopsFilterClickListener
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import go.favorites.GoFavoritesController
import go.order.GoOrderHistoryController
import go.productlist.GoProductListController
import go.evrevel.GoEvreVelPresenter
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.internal.operators.completable.CompletableToSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleMap
import kotlin.jvm.functions.Function0
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.api.MiddlewareApi
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.data.network.models.authentification.LoginRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareAppOpenedNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFriendhipRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareLoggedInNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareLoggedOutNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareOpenedRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewarePointsRequestNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUseEventNM
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingRequestNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.domain.entities.authentication.AuthCredentials
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.lib.analytics.Event
import ru.ralvodex.friendsclub.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.friendsclub.repository.launch.LaunchRepositoryImpl
import ru.ralvodex.friendsclub.ui.core.common.ErrorView
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.views.CustomTextInputEditText
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsController
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoritesController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchController
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.CancelDialogPositiveButton
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryController
import ru.ralvodex.friendsclub.ui.shop.mvi.orders.history.OrdersHistoryPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.shipping.ShippingController
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponInputItemView
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterController
import story.pager.SlidePagerPresenter
import timber.log.Timber

/**
 * Each instance is bound to one target and one case for its whole life, so the index given at
 * construction must match the target's class or the first call fails on a cast.
 */
class OrdersHistoryFunction2(private val target : Any, private val caseIndex : Int): Function2<Any?, Any?, Any?> {
    /**
     * Only caseIndex picks the branch. Every index not listed, including negative ones, falls into
     * the final branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> { //OrdersHistoryController
                // p1 is the clicked position, forwarded unchanged to the controller's events, and
                // p2 is ignored. Cases 3, 24, 25, 26 and 28 follow the same pattern with their own
                // controllers and event codes.
                RelayEvents.emit(5, p1 as Int, (target as OrdersHistoryController).events)
                return Unit
            }
            1 -> { //OrdersHistoryPresenter
                // These bare casts check types without using the values, so wrong arguments fail
                // here rather than later. p1 must be Unit, and the Int in p2 becomes the
                // CancelDialogPositiveButton payload once the cancel analytics event is logged.
                target as OrdersHistoryPresenter
                p1 as Unit
                p2 as Int
                target.analyticsService.logEventWithoutProperties(Event.EVENT_SHOP_MY_ORDER_CANCEL_FROM_LIST)
                return CancelDialogPositiveButton(p2)
            }
            2 -> { //CustomTextInputEditText
                // p1 is a key code. Only KEYCODE_BACK removes focus from the field; other keys
                // leave it focused, and Unit is returned in both cases.
                if ((p1 as Int) == KeyEvent.KEYCODE_BACK) {
                    (target as CustomTextInputEditText).clearFocus()
                }
                return Unit
            }
            3 -> { //FavoritesController
                RelayEvents.emit(1005, p1 as Int, (target as FavoritesController).events)
                return Unit
            }
            4 -> { //BaseDispatchingMviPresenter
                target as BaseDispatchingMviPresenter<Any, Any, Any>
                // p1 is the previous state and effect pair, and only its state is reduced with
                // action p2. The result must itself be a pair whose effect may be null.
                // reduce and enabled are protected in the presenter base, so they are reached by
                // reflection.
                val (state, maybeEffect) = protectedMember(BaseDispatchingMviPresenter::class.java, "reduce", 2)
                    .invoke(target, ((p1 as Pair<*, *>).first) as Any, p2 as Any) as Pair<Any, Function0<*>?>
                // Logs every reduction when logging is enabled
                if (protectedMember(BaseDispatchingMviPresenter::class.java, "getEnabled", 0).invoke(target) as Boolean) {
                    // A Timber tag applies only to the next log call, so it must stay directly
                    // before Timber.d for the message to carry the presenter's class name.
                    Timber.tag(target.javaClass.simpleName)
                    // trimIndent runs on the whole concatenated string, removing the shared
                    // leading indentation and the blank first and last lines.
                    Timber.d(("\n                            \n            \u250c\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n            \u2502 Reduce "
                            + p2 + ":\n            \u2502 New state is: " + state
                            + "\n            \u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\n            ").trimIndent())
                }
                // The effect returned by reduce goes out unchanged, so when reduce returns no
                // effect the pair carries null.
                return Pair(state, maybeEffect)
            }
            5 -> { //BaseMviPresenter
                target as BaseMviPresenter<Any, Any, Any>
                // Unlike case 4, the previous state must not be null here, because the !! throws.
                // The result pairs the new state with a reducer rather than with an effect.
                val lastState = (p1 as Pair<*, *>).first!!
                val newState = protectedMember(BaseMviPresenter::class.java, "reduce", 2).invoke(target, lastState, p2 as Any)
                // createReducer is found by its three parameters and receives the old state, the
                // new state and the action, in that order.
                val newReducer = protectedMember(BaseMviPresenter::class.java, "createReducer", 3).invoke(target, lastState, newState, p2)
                return Pair(newState, newReducer)
            }
            6 -> { //ShippingController
                // Behaves like case 2, but clears focus from the binding's third input. The !!
                // throws if the back key arrives while the binding is unset.
                if ((p1 as Int) == KeyEvent.KEYCODE_BACK) {
                    (target as ShippingController).shippingAddressBinding!!.thirdInput.clearFocus()
                }
                return Unit
            }
            7 -> { //SlidePagerPresenter
                val storyState = p1 as LceState<Story?>
                val storyId = p2 as Int
                // For example, if the loaded story has id 42 and p2 is 42, then -1 is pushed to
                // slideIndexRelay, while p2 of 7 changes nothing. A state with no content never
                // matches, because an Int never equals null.
                if (storyId == storyState.content?.id) {
                    (target as SlidePagerPresenter).slideIndexRelay.accept(-1)
                }
                // The state and id are handed back unchanged whether or not the relay fired.
                return Pair(storyState, storyId)
            }
            8 -> { //CouponInputItemView
                // Same back-key rule as case 2, applied to the item view's edit text.
                if ((p1 as Int) == KeyEvent.KEYCODE_BACK) {
                    (target as CouponInputItemView).binding.editText.clearFocus()
                }
                return Unit
            }
            9 -> { //PagedListEpoxyController
                // Delegates model building for the item at position p1 to the Epoxy controller. p2
                // is the item itself and may be null. Case 10 does the same for the PagingData
                // variant.
                return (target as PagedListEpoxyController<Any>).buildItemModel(p1 as Int, p2)
            }
            10 -> { //PagingDataEpoxyController
                return (target as PagingDataEpoxyController<Any>).buildItemModel(p1 as Int, p2)
            }
            11 -> { //AccountSettingsController
                val controller = target as AccountSettingsController
                val errorView = p1 as ErrorView
                // Shows the message from p2, replaces the button's label with a string resource,
                // and routes the button's click to AccountSettingsClickListener case 1.
                errorView.textView.text = (p2 as String)
                errorView.button.setText(2131953189)
                errorView.button.setOnClickListener(AccountSettingsClickListener(controller, 1))
                return Unit
            }
            12 -> { //MiddlewareAppOpenedNM
                // Cases 12 to 19 take the authorized session in p1 and the API in p2 and return
                // the API call keyed by its sessionId and contactId. Cases 12, 15 and 17 wrap
                // target's token in a MiddlewareUseEventNM with codes 3, 2 and 1; the other
                // request cases send target itself as the body.
                return (p1 as AuthorizedState).let { (p2 as MiddlewareApi).event(it.sessionId, it.contactId, MiddlewareUseEventNM((target as MiddlewareAppOpenedNM).token, 3)) }
            }
            13 -> { //MiddlewareFriendhipRequestNM
                return (p1 as AuthorizedState).let { (p2 as MiddlewareApi).friendhip(it.sessionId, it.contactId, target as MiddlewareFriendhipRequestNM) }
            }
            14 -> { //MiddlewareOpenedRequestNM
                return (p1 as AuthorizedState).let { (p2 as MiddlewareApi).opened(it.sessionId, it.contactId, target as MiddlewareOpenedRequestNM) }
            }
            15 -> { //MiddlewareLoggedOutNM
                return (p1 as AuthorizedState).let { (p2 as MiddlewareApi).event(it.sessionId, it.contactId, MiddlewareUseEventNM((target as MiddlewareLoggedOutNM).token, 2)) }
            }
            16 -> { //MiddlewareUserSettingRequestNM
                return (p1 as AuthorizedState).let { (p2 as MiddlewareApi).setting(it.sessionId, it.contactId, target as MiddlewareUserSettingRequestNM) }
            }
            17 -> { //MiddlewareLoggedInNM
                return (p1 as AuthorizedState).let { (p2 as MiddlewareApi).event(it.sessionId, it.contactId, MiddlewareUseEventNM((target as MiddlewareLoggedInNM).token, 1)) }
            }
            18 -> { //MiddlewareServerImpl
                // Here target is only type-checked, because removeAccount needs nothing beyond the
                // session ids.
                return (p1 as AuthorizedState).let { target as MiddlewareServerImpl; (p2 as MiddlewareApi).removeAccount(it.sessionId, it.contactId) }
            }
            19 -> { //MiddlewarePointsRequestNM
                return (p1 as AuthorizedState).let { (p2 as MiddlewareApi).points(it.sessionId, it.contactId, target as MiddlewarePointsRequestNM) }
            }
            20 -> { //AuthenticationRepositoryImpl
                val repository = target as AuthenticationRepositoryImpl
                val lastState = p1 as AuthorizedState
                val api = p2 as SparApi
                // Both the launch repository and its token persistence are cast to their concrete
                // classes, so injecting another implementation throws here.
                val launchRepository = repository.launchRepository as LaunchRepositoryImpl
                val token = (launchRepository.messagingTokenPersistence as TokenPersistenceImpl).getToken()
                // The messaging token Single is flat-mapped into the Completable built by
                // LaunchRepositoryMapper case 6. Nothing runs until the returned Single is
                // subscribed.
                val completable: Completable = SingleFlatMapCompletable(token, LambdaAdapter(LaunchRepositoryMapper(launchRepository, 6), 13) as io.reactivex.functions.Function<String, Completable>)
                // doOnError comes before onErrorComplete, so the RegistrationStateMapper case 17
                // hook sees a token failure before the failure is swallowed.
                val peek = completable.doOnError(LambdaAdapter(RegistrationStateMapper(17), 14))
                val complete = peek.onErrorComplete()
                // Once the Completable finishes, successfully or through the swallowed error, the
                // Single emits the value supplied by TaskCallable with api and lastState.
                return CompletableToSingle(complete, TaskCallable(1, api, lastState), null)
            }
            21 -> { //AuthCredentials
                val credentials = target as AuthCredentials
                p1 as AuthState
                val api = p2 as SparApi
                // p1 is only type-checked, and the login request is built from the phone and
                // password stored in target.
                return api.login(LoginRequestNM(credentials.phone, credentials.password))
            }
            22 -> { //ShopsFilterController
                val controller = target as ShopsFilterController
                val errorView = p1 as ErrorView
                // Unlike case 11, the message in p2 is neither written to the view nor used. Only
                // the retry button's click handler is replaced, here and in case 23.
                p2 as String
                errorView.button.setOnClickListener(ShopsFilterClickListener(controller, 1))
                return Unit
            }
            23 -> { //ProfileController
                val controller = target as ProfileController
                val errorView = p1 as ErrorView
                p2 as String
                errorView.button.setOnClickListener(ClickDispatcher(controller, 16))
                return Unit
            }
            24 -> { //GoFavoritesController
                RelayEvents.emit(1005, p1 as Int, (target as GoFavoritesController).events)
                return Unit
            }
            25 -> { //GoSearchController
                RelayEvents.emit(3005, p1 as Int, (target as GoSearchController).events)
                return Unit
            }
            26 -> { //GoOrderHistoryController
                RelayEvents.emit(7, p1 as Int, (target as GoOrderHistoryController).events)
                return Unit
            }
            27 -> { //LaunchRepositoryImpl
                val repository = target as LaunchRepositoryImpl
                val authState = p1 as AuthorizedState
                val api = p2 as SparApi
                // Requests the profile and then maps the response with RegistrationStateMapper
                // case 12. Because the map comes first, the LaunchRepositoryMapper case 4 hook
                // receives the mapped value on each success.
                val profile = api.getProfile(authState.sessionId, authState.contactId)
                val mapped = SingleMap(profile, LambdaAdapter(RegistrationStateMapper(12), 6))
                return SingleDoOnSuccess(mapped, LambdaAdapter(LaunchRepositoryMapper(repository, 4), 7))
            }
            28 -> { //GoProductListController
                RelayEvents.emit(1005, p1 as Int, (target as GoProductListController).events)
                return Unit
            }
            else -> { //GoEvreVelPresenter
                // Every unlisted index lands here, so target must be a GoEvreVelPresenter. p2
                // is only type-checked.
                val presenter = target as GoEvreVelPresenter
                val event = (p1 as LceState<*>)
                p2 as Unit
                // Returns the state with its error localized through the presenter's resource
                // reader.
                return event.localizeErrorState(presenter.resourceReader)
            }
        }
    }

    /** A protected member of a presenter base class, callable from here. */
    private fun protectedMember(base: Class<*>, name: String, arity: Int): java.lang.reflect.Method =
        base.declaredMethods.first { it.name == name && it.parameterCount == arity }.apply { isAccessible = true }

}

/*
 * Routes one Function1 to one of many small callbacks, chosen by caseIndex, casting the captured
 * target and the incoming value to the types that case expects. Each instance pairs one target
 * object with one fixed case, so this one class can stand in for lambdas across presenters,
 * models, controllers and data sources. Some cases compute a value, such as a filter type, a
 * masked phone string, a match result or mapped shops. Others perform a side effect, such as
 * pushing into a relay, and return that call's result. If the target or value has the wrong type
 * for the chosen case, invoke throws ClassCastException.
 */
package app.dispatch3

import androidx.appcompat.app.AlertDialog
import app.accountsettings.listeners.AccountDeleteConfirmListener
import app.mappers2.ActionMapperFunction
import app.rx.adapters.LambdaAdapter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.galnedex.wallet.di.Core
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.friendsclub.data.messaging.TokenPersistenceImpl
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM
import ru.ralvodex.friendsclub.data.storage.persistence.StoriesInMemoryPersistenceImpl
import ru.ralvodex.friendsclub.domain.entities.history.filter.FilterType
import ru.ralvodex.friendsclub.domain.entities.pagination.Pageable
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.DeliveryShop
import ru.ralvodex.friendsclub.domain.entities.shops.Shop
import ru.ralvodex.friendsclub.domain.entities.stories.Story
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResponse
import ru.ralvodex.friendsclub.domain.entities.wallet.WalletAccountResult
import ru.ralvodex.friendsclub.domain.keyboard.KeyboardModelImpl
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel
import ru.ralvodex.friendsclub.domain.shops.DeliveryShopsModelImpl
import ru.ralvodex.friendsclub.domain.shops.ShopsModel
import ru.ralvodex.friendsclub.domain.shops.ShopsModelImpl
import ru.ralvodex.friendsclub.domain.stories.Action
import ru.ralvodex.friendsclub.domain.stories.StoriesModelImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingModelImpl
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsAction
import ru.ralvodex.friendsclub.domain.wallet.WalletSettingsRequest
import ru.ralvodex.friendsclub.domain.wallet.interceptor.BaseInterceptor
import ru.ralvodex.friendsclub.repository.shops.ShopsRepositoryImpl
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl
import ru.ralvodex.friendsclub.ui.card.mvi.carddetails.CardDetailsPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.more.MorePresenter
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController
import ru.ralvodex.friendsclub.ui.core.phone.PhoneFormatterImpl
import ru.ralvodex.friendsclub.ui.core.utils.applyMask
import ru.ralvodex.friendsclub.ui.core.utils.createAlertDialogBuilder
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.ui.core.views.scan_and_go.ScanGoBottomSheetDialog
import ru.ralvodex.friendsclub.ui.history.mvi.tabs.HistoryTabsController
import ru.ralvodex.friendsclub.ui.payment.mvi.status.PaymentStatusPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.account.members.MembersEpoxyController
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.AccountSettingsController
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.MembersPresenter
import ru.ralvodex.friendsclub.ui.profile.mvi.account.settings.members.UpdateMembers
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.GoCategoryPresenter
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsController
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponInputItemView
import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.webview.KdPayWebViewPresenter
import ru.ralvodex.friendsclub.util.AndroidConnectivityService
import story.SlidePresenter
import story.touch.TouchUserEvent
import unnamed.ErrorMessage

/**
 * The target is captured once at construction and the case never changes, so invoke is the only
 * entry point. Indices 0 through 28 are matched explicitly, and any other index falls to the
 * members-update branch at the end.
 */
class DispatchFunction(val target: Any, val caseIndex: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        // The value is ignored. Page 0 gives PURCHASES and page 1 gives BONUSES, while any other
        // index, such as 2 or 5, gives ANNIVERSARY.
        0 -> run {
            // selected tab index -> filter type
            when ((target as HistoryTabsController).binding.viewPager.currentItem) {
                0 -> FilterType.PURCHASES
                1 -> FilterType.BONUSES
                else -> FilterType.ANNIVERSARY
            }
        }

        // Applies the formatter's phone mask to the raw string. A non-String value fails the cast.
        1 -> run {
            ((target as WalletActionsPresenter).phoneFormatter as PhoneFormatterImpl).phoneMask.applyMask(value as String)
        }

        // Returns true only for the shop whose id equals the shopId carried by the GetShopById
        // wish.
        2 -> run {
            (value as Shop).id == (target as ShopsModel.Wish.GetShopById).shopId
        }

        3 -> run {
            (value as List<DeliveryShop>).map {
                // The second argument is always true and the partner constant comes from
                // DeliveryShopsModelImpl. Opening hours are optional, so start and end become null
                // when openingHours is null, but address and location are dereferenced directly.
                Shop(
                    it.id,
                    true,
                    it.name,
                    DeliveryShopsModelImpl.sparPartner,
                    it.description,
                    it.address.fullAddress,
                    it.phone,
                    it.location.latitude,
                    it.location.longitude,
                    it.openingHours?.start,
                    it.openingHours?.end,
                    it.address.city,
                    it.iconUrl
                )
            }
        }

        // Reloads shops with the flag false and maps each result through ActionMapperFunction case
        // 19, asserting it is non-null. It then maps through a LambdaAdapter wrapping case 5 of
        // this class, which replaces the result with the shop captured here.
        4 -> run {
            // The incoming shop becomes the target of the nested case 5, which keeps it available
            // for the later map step.
            val shop = value as Shop
            ((target as ShopsModelImpl.ShopByIdExecutor).repository as ShopsRepositoryImpl).loadShops(false)
                .map { ActionMapperFunction(19)(it)!! }
                .map(LambdaAdapter(DispatchFunction(shop, 5), 22))
        }

        // Acts as a constant function: whatever value arrives, the captured Shop is returned.
        5 -> run {
            target as Shop
        }

        6 -> run {
            (target as StoriesModelImpl).run {
                // The story is force-unwrapped, so a null value throws before anything is cached
                // or emitted.
                val story = (value as Story?)!!
                val persistence = (repository as StoriesRepositoryImpl).storiesInMemoryPersistence as StoriesInMemoryPersistenceImpl
                val id = story.id
                // Only stories with a non-null id are cached in memory. A story without an id is
                // still emitted as content.
                if (id != null) {
                    persistence.stories.put(id, story)
                }
                // Emits exactly one UpdateStory action, wrapping the story as content.
                Observable.just(
                    Action.UpdateStory(LceStateGeneric.content(story))
                )
            }
        }

        // Localizes an error state using this presenter's resource reader. Cases 12, 22 and the
        // default branch do the same with other presenters' readers.
        7 -> run {
            with(target as CardDetailsPresenter) { (value as LceState<*>).localizeErrorState(resourceReader) }
        }

        // Pushes the string to the controller's event relay, paired with the tag 2.
        8 -> run {
            (target as ReplacementOptionsController).events.accept(Pair(2, value as String))
        }

        // Dismisses the bottom sheet whatever the value is.
        9 -> run {
            (target as ScanGoBottomSheetDialog).dismiss()
        }

        10 -> run {
            with(target as BaseDispatchingMviPresenter<*, *, Any>) {
                // The pair's second element is an optional factory. It is called only if present,
                // and an action is dispatched only when the factory returns non-null, so a missing
                // factory or a null result dispatches nothing.
                val action = ((value as Pair<*, *>).second as (() -> Any?)?)?.invoke()
                if (action != null) {
                    dispatchAction(action)
                }
            }
        }

        11 -> run {
            with(target as BaseMviPresenter<*, *, Any>) {
                // Unwraps the pair the same way as case 10, but the produced intent goes into the
                // presenter's intents relay instead of being dispatched.
                val intent = ((value as Pair<*, *>).second as (() -> Any?)?)?.invoke()
                if (intent != null) {
                    intents.accept(intent)
                }
            }
        }

        12 -> run {
            // Does the same localization as case 7, using the payment status presenter's reader.
            with(target as PaymentStatusPresenter) { (value as LceState<*>).localizeErrorState(resourceReader) }
        }

        // Reads the current connectivity flag. Case 20 does the same for MorePresenter.
        13 -> run {
            ((target as KdPayWebViewPresenter).connectivityService as AndroidConnectivityService).isNetworkConnected
        }

        14 -> run {
            (target as WalletSettingModelImpl).scheduleRequest(WalletSettingsRequest.VersionInfo)
            // The real work is the scheduled version-info request. The returned action is a no-op.
            WalletSettingsAction.DoNothing
        }

        // Passes the throwable to the core error handler. A value that is not a Throwable fails
        // the cast.
        15 -> run {
            (target as Core).handleError(value as Throwable)
        }

        16 -> run {
            // A null key passes this nullable cast, but the !! below throws before the relay is
            // reached.
            val key = value as Int?
            ((target as KeyboardModelImpl).keyEvents as PublishRelay<Int>).accept(key!!)
        }

        // Logs out in two situations: content holding a WalletAccountResult whose response is
        // NOT_AUTHORIZED, or an error that is LibraryVersionDeprecated or NotAuthorized. Any other
        // content, any other error and any loading state do nothing.
        17 -> run {
            val interceptor = target as BaseInterceptor
            val state = value as LceState<*>
            when {
                state.isContent -> {
                    val account = state.content
                    if (account is WalletAccountResult) {
                        when (account.response) {
                            WalletAccountResponse.NOT_AUTHORIZED -> interceptor.logoutIfUnauthorized()
                            else -> {
                            }
                        }
                    }
                }
                state.isError -> {
                    when (state.error) {
                        is ErrorMessage.Server.LibraryVersionDeprecated, is ErrorMessage.Client.NotAuthorized -> interceptor.logoutIfUnauthorized()
                    }
                }
            }
            // Unit is returned on every path, so the caller receives no result from this case.
            Unit
        }

        // Matches a pair whose first element is the slide this presenter was opened with, by
        // comparing ids.
        18 -> run {
            ((value as Pair<*, *>).first as Story.Slide).id == (target as SlidePresenter).params.id
        }

        // Stores the token by pushing the string into the persistence relay.
        19 -> run {
            (target as TokenPersistenceImpl).relay.accept(value as String)
        }

        20 -> run {
            ((target as MorePresenter).connectivityService as AndroidConnectivityService).isNetworkConnected
        }

        // Emits the member, paired with the tag 1, to the controller's events relay.
        21 -> run {
            (target as MembersEpoxyController).eventsRelay.accept(
                1 to value as MemberModel
            )
        }

        22 -> run {
            with(target as GoCategoryPresenter) { (value as LceState<*>).localizeErrorState(resourceReader) }
        }

        23 -> run {
            // The touch callback fires only when the tick count is exactly 100. A null count or
            // any other value, such as 99 or 101, does nothing.
            val ticks = value as Long?
            if (ticks != null && ticks == 100L) {
                (target as TouchUserEvent).touchCallback()
            }
            Unit
        }

        24 -> run {
            // Copies only the page number, page size and total element count into a new Pageable,
            // then publishes it as content on the state relay. The rest of the response is not
            // passed on.
            val response = value as MiddlewareShowcaseResponseNM
            (target as ShowcaseDataSource).stateRelay.accept(LceStateGeneric.content(Pageable(response.pageable.pageNumber, response.pageable.pageSize, response.pageable.totalElements)))
        }

        25 -> run {
            (target as CouponInputItemView).onCouponChangeListener?.invoke()
            Unit
        }

        // The dialog is built and shown only when no rebind is pending, with listener case 0 on
        // the positive button and case 1 on the negative. In both cases, the current pendingRebind
        // flag is returned.
        26 -> run {
            val controller = target as AccountSettingsController
            if (!controller.pendingRebind) {
                // The activity is force-unwrapped, so reaching this while the controller has no
                // activity throws.
                val activity = controller.activity!!
                (createAlertDialogBuilder(activity) as AlertDialog.Builder).setTitle(2131953530)
                    .setMessage(2131952709)
                    .setPositiveButton(2131951702, AccountDeleteConfirmListener(controller, 0))
                    .setNegativeButton(2131951685, AccountDeleteConfirmListener(controller, 1))
                    .show()
            }
            // The flag is read after the dialog is shown, so the result is its value at that
            // moment.
            controller.pendingRebind
        }

        27 -> run {
            (target as TicketController).events.accept(Pair(10, value as TicketType))
        }

        // Here the target itself is the relay, and the Boolean becomes its latest held value.
        28 -> run {
            (target as BehaviorRelay<Boolean>).accept(
                value as Boolean
            )
        }

        else -> run {
            // Any caseIndex outside 0 to 28 lands here. It localizes errors in the members list
            // state with MembersPresenter's reader and wraps the result in UpdateMembers.
            @Suppress("UNCHECKED_CAST")
            UpdateMembers((value as LceState<List<MemberModel>>).localizeErrorState((target as MembersPresenter).resourceReader))
        }
    }
}
